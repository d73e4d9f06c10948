/*
 * Holds one sport record as a greenDAO entity: its type, time, totals and the device it came from,
 * plus a to-many link to its SportDetailsEntity rows. The scalar fields are plain state.
 * sportDetails is filled on the first call to getSportDetails, through the DaoSession set by
 * __setDaoSession. The loaded list is then reused until resetSportDetails clears it.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;

import java.util.List;

@Entity
public class SportEntity {
    @Id(autoincrement = true)
    private Long id;
    private int type;
    private long time;
    private float distance;
    private float calories;
    private int steps;
    private int duration;
    private int deviceFirm;
    private String deviceName;
    private String deviceMac;
    /**
     * Joins on SportDetailsEntity.sportId: the details are the rows whose sportId equals this
     * entity's id.
     */
    @ToMany(referencedJoinProperty = "sportId")
    private List<SportDetailsEntity> sportDetails;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient SportEntityDao myDao;

    /**
     * Takes only the column-backed fields; sportDetails and the session stay null until set later.
     */
    public SportEntity(Long id, int type, long time, float distance, float calories, int steps, int duration, int deviceFirm, String deviceName, String deviceMac) {
        this.id = id;
        this.type = type;
        this.time = time;
        this.distance = distance;
        this.calories = calories;
        this.steps = steps;
        this.duration = duration;
        this.deviceFirm = deviceFirm;
        this.deviceName = deviceName;
        this.deviceMac = deviceMac;
    }

    public SportEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getCalories() {
        return this.calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getSteps() {
        return this.steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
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
    public List<SportDetailsEntity> getSportDetails() {
        // Checked without a lock, so the common case of an already loaded list avoids locking.
        if (sportDetails == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity, such as one built with new and never given a session, cannot load
            // its details.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SportDetailsEntityDao targetDao = daoSession.getSportDetailsEntityDao();
            // The query runs outside the lock, so two threads may both query; the re-check below
            // keeps the first list stored.
            List<SportDetailsEntity> sportDetailsNew = targetDao._querySportEntity_SportDetails(id);
            // Only the first thread to arrive assigns the field; a later thread's result is
            // discarded, and that thread returns the stored list.
            synchronized (this) {
                if (sportDetails == null) {
                    sportDetails = sportDetailsNew;
                }
            }
        }
        return sportDetails;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSportDetails() {
        // Synchronised like the assignment in getSportDetails, so a reset cannot interleave with a
        // store; the next get queries again.
        sportDetails = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session detaches the entity: myDao becomes null too, and a later getSportDetails
        // with no list loaded throws.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getSportEntityDao() : null;
    }
}
