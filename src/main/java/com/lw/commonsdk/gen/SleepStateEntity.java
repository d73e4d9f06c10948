/*
 * Holds one state segment, a status code with start and end times, as a greenDAO entity. Its
 * sleepId ties it to a SleepEntity, whose getState loads all rows sharing that id.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SleepStateEntity {
    @Id(autoincrement = true)
    private Long id;
    /**
     * Nullable join key matching SleepEntity.id. The to-many query in SleepStateEntityDao selects
     * on this column, which is stored in the nullable SLEEP_ID column.
     */
    private Long sleepId;
    private int status;
    private long startTime;
    private long endTime;

    public SleepStateEntity(Long id, Long sleepId, int status, long startTime, long endTime) {
        this.id = id;
        this.sleepId = sleepId;
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public SleepStateEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getSleepId() {
        return this.sleepId;
    }

    public void setSleepId(Long sleepId) {
        this.sleepId = sleepId;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
