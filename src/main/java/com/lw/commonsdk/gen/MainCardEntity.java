/*
 * Holds one row of the MAIN_CARD_ENTITY table. MainCardEntityDao writes it through the getters and
 * builds it from cursors through the six-argument constructor or the setters.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class MainCardEntity {
    /**
     * Null until inserted, when the DAO fills it with the row id; a null id leaves SQLite to pick
     * the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private int sort;
    /**
     * Written with bindLong into a 64-bit INTEGER column, so any long value is kept as is.
     */
    private long time;
    private int sportType;
    /**
     * data and label may be null, because their TEXT columns allow NULL; sort, time and sportType
     * are NOT NULL.
     */
    private String data;
    private String label;

    public MainCardEntity(Long id, int sort, long time, int sportType, String data, String label) {
        this.id = id;
        this.sort = sort;
        this.time = time;
        this.sportType = sportType;
        this.data = data;
        this.label = label;
    }

    public MainCardEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
