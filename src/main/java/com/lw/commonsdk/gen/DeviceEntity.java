/*
 * Holds one row of the DEVICE_ENTITY table. DeviceEntityDao writes it through the getters and
 * rebuilds it from cursors through the six-argument constructor or the setters.
 */
package com.lw.commonsdk.gen;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DeviceEntity {
    /**
     * Null until the row is inserted, when DeviceEntityDao sets it to the new row id; a null id
     * lets SQLite's AUTOINCREMENT choose the key.
     */
    @Id(autoincrement = true)
    private Long id;
    private int notes;
    private String notesStr;
    private int isSwitch;
    /**
     * Kept in an INTEGER NOT NULL column as 1 for true and 0 for false; any nonzero stored value
     * reads back as true.
     */
    private boolean isOpen;
    private int type;

    public DeviceEntity(Long id, int notes, String notesStr, int isSwitch, boolean isOpen, int type) {
        this.id = id;
        this.notes = notes;
        this.notesStr = notesStr;
        this.isSwitch = isSwitch;
        this.isOpen = isOpen;
        this.type = type;
    }

    public DeviceEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNotes() {
        return this.notes;
    }

    public void setNotes(int notes) {
        this.notes = notes;
    }

    public String getNotesStr() {
        return this.notesStr;
    }

    public void setNotesStr(String notesStr) {
        this.notesStr = notesStr;
    }

    public int getIsSwitch() {
        return this.isSwitch;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean getIsOpen() {
        return this.isOpen;
    }

    public void setIsOpen(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
