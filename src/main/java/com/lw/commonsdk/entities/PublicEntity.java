/*
 * A plain row model with one empty constructor and three filling ones. The base one sets the
 * display fields, the second adds an int id, and the third adds a database id and time. Only the
 * display fields, id and type have setters, so dataId and dataTime keep the values the third
 * constructor gave them.
 */
package com.lw.commonsdk.entities;

/**
 * One row of a settings or record list (PublicAdapter): an icon, a title, a value text and an
 * optional switch; records also carry their database id and time.
 */
public class PublicEntity {
    /**
     * An in-list id, separate from the database dataId.
     */
    private int id;
    /**
     * Boxed, so it is null in rows made by any other constructor.
     */
    private Long dataId;
    private long dataTime;
    private int icon;
    private String title;
    private String notes;
    /**
     * Held as an int, separate from the boolean open.
     */
    private int isSwitch;
    private boolean open;
    private int type;

    public PublicEntity() {
    }

    public PublicEntity(int icon, String title, String notes, int isSwitch, boolean open, int type) {
        this.icon = icon;
        this.title = title;
        this.notes = notes;
        this.isSwitch = isSwitch;
        this.open = open;
        this.type = type;
    }

    public PublicEntity(int id, int icon, String title, String notes, int isSwitch, boolean open, int type) {
        // Chains to the base constructor, so every variant sets the display fields the same way.
        this(icon, title, notes, isSwitch, open, type);
        this.id = id;
    }

    public PublicEntity(Long dataId, long dataTime, int icon, String title, String notes, int isSwitch, boolean open, int type) {
        this(icon, title, notes, isSwitch, open, type);
        this.dataId = dataId;
        this.dataTime = dataTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Long getDataId() {
        return dataId;
    }

    public long getDataTime() {
        return dataTime;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getIsSwitch() {
        return isSwitch;
    }

    public void setIsSwitch(int isSwitch) {
        this.isSwitch = isSwitch;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
