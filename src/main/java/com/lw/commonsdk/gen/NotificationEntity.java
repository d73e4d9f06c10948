/*
 * Holds one on/off flag plus an optional key as a greenDAO entity; NotificationEntityDao writes it
 * to and reads it from the NOTIFICATION_ENTITY table.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class NotificationEntity {
    /**
     * Stays null until insert, when the DAO writes the new row id here.
     */
    @Id(autoincrement = true)
    private Long id;
    private boolean open;

    public NotificationEntity(Long id, boolean open) {
        this.id = id;
        this.open = open;
    }

    public NotificationEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getOpen() {
        return this.open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
