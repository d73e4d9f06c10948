package com.lw.commonsdk.gen;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

@Entity
public class SleepEntity {
    @Id(autoincrement = true)
    private Long id;
    private long time;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;
    @ToMany(referencedJoinProperty = "sleepId")
    private List<SleepStateEntity> state;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient SleepEntityDao myDao;

    public SleepEntity(Long id, long time, int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.time = time;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public SleepEntity() {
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

    public int getDeviceFirm() {
        return this.deviceFirm;
    }

    public void setDeviceFirm(int deviceFirm) {
        this.deviceFirm = deviceFirm;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<SleepStateEntity> getState() {
        if (state == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SleepStateEntityDao targetDao = daoSession.getSleepStateEntityDao();
            List<SleepStateEntity> stateNew = targetDao._querySleepEntity_State(id);
            synchronized (this) {
                if (state == null) {
                    state = stateNew;
                }
            }
        }
        return state;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetState() {
        state = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSleepEntityDao() : null;
    }
}
