/*
 * A greenDAO entity holding a nullable Long id, a long time and the weight kept as a String.
 * WeightEntityDao builds and refreshes it through the constructor and setters.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class WeightEntity {
    @Id(autoincrement = true)
    private Long id;
    private long time;
    /**
     * The weight is kept as text and may be null, matching the nullable WEIGHT TEXT column.
     */
    private String weight;

    public WeightEntity(Long id, long time, String weight) {
        this.id = id;
        this.time = time;
        this.weight = weight;
    }

    public WeightEntity() {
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

    public String getWeight() {
        return this.weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
