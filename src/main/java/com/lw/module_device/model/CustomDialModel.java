package com.lw.module_device.model;

/**
 * One choice of the custom watch face: a colour (a colour resource) or a named option (a string
 * resource; its index is its place in the list), and whether it is the chosen one.
 */
public class CustomDialModel {
    private int color;
    private int text;
    private boolean select;

    public CustomDialModel(int color, boolean select) {
        this.color = color;
        this.select = select;
    }

    public CustomDialModel(int text, int index, boolean select) {
        this.text = text;
        this.select = select;
    }

    public int getColor() {
        return color;
    }

    public int getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
