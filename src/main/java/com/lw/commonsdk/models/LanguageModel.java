/*
 * Id and name are fixed at construction; only the selected flag can change, so a list can move the
 * selection without rebuilding its items.
 */
package com.lw.commonsdk.models;

/**
 * A language that the watch offers.
 */
public class LanguageModel {
    private int id;
    private String name;
    private boolean select;

    public LanguageModel(int id, String name, boolean select) {
        this.id = id;
        this.name = name;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
