/*
 * Holds one row of the COMMON_CONFIG_ENTITY table: an adapterNum string, an sdkType number and
 * three boolean support flags. CommonConfigEntityDao stores each flag as INTEGER 1 or 0 and turns
 * it back into a boolean when reading.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class CommonConfigEntity {
    /**
     * Null until the row is inserted. The DAO then writes SQLite's row id back here through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    private String adapterNum;
    private int sdkType;
    /**
     * With the no-arg constructor, this flag and the two below it default to false. An entity
     * saved without setting them stores 0 in each flag column.
     */
    private boolean isSupportBp;
    private boolean isSupportSpo;
    private boolean isSupportMenstrual;

    /**
     * Parameters follow the table's column order, which CommonConfigEntityDao.readEntity passes in
     * position by position.
     */
    public CommonConfigEntity(Long id, String adapterNum, int sdkType, boolean isSupportBp, boolean isSupportSpo, boolean isSupportMenstrual) {
        this.id = id;
        this.adapterNum = adapterNum;
        this.sdkType = sdkType;
        this.isSupportBp = isSupportBp;
        this.isSupportSpo = isSupportSpo;
        this.isSupportMenstrual = isSupportMenstrual;
    }

    public CommonConfigEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAdapterNum() {
        return this.adapterNum;
    }

    public void setAdapterNum(String adapterNum) {
        this.adapterNum = adapterNum;
    }

    public int getSdkType() {
        return this.sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public boolean getIsSupportBp() {
        return this.isSupportBp;
    }

    public void setIsSupportBp(boolean isSupportBp) {
        this.isSupportBp = isSupportBp;
    }

    public boolean getIsSupportSpo() {
        return this.isSupportSpo;
    }

    public void setIsSupportSpo(boolean isSupportSpo) {
        this.isSupportSpo = isSupportSpo;
    }

    public boolean getIsSupportMenstrual() {
        return this.isSupportMenstrual;
    }

    public void setIsSupportMenstrual(boolean isSupportMenstrual) {
        this.isSupportMenstrual = isSupportMenstrual;
    }
}
