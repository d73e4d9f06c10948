package com.lw.commonsdk.event;

/**
 * A feature row of the device tab (DeviceEntity id) got a new value.
 */
public class DeviceEvent {
    private int id;
    private int notes;
    private String notesStr;

    public DeviceEvent(int id, int notes) {
        this.id = id;
        this.notes = notes;
    }

    public DeviceEvent(int id, int notes, String notesStr) {
        this.id = id;
        this.notes = notes;
        this.notesStr = notesStr;
    }

    public int getId() {
        return id;
    }

    public int getNotes() {
        return notes;
    }

    public String getNotesStr() {
        return notesStr;
    }
}
