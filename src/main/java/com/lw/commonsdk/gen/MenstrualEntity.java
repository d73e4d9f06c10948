/*
 * Holds one row of the MENSTRUAL_ENTITY table: a nullable key, a long time and an int type.
 * MenstrualEntityDao reads and writes it.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MenstrualEntity {
    /**
     * Null until inserted; the DAO then sets it to the new row id, and a null id lets SQLite
     * assign the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int type;

    public MenstrualEntity(Long id, long time, int type) {
        this.id = id;
        this.time = time;
        this.type = type;
    }

    public MenstrualEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
