package com.lw.commonsdk.models;

/**
 * What the watch says about custom faces: code 200 supported, 201 not; its screen and tool version.
 */
public class DialInfoModel {
    private int code;
    private int lcd;
    private String toolVersion;

    public DialInfoModel(int code, int lcd, String toolVersion) {
        this.code = code;
        this.lcd = lcd;
        this.toolVersion = toolVersion;
    }

    public int getCode() {
        return code;
    }

    public int getLcd() {
        return lcd;
    }

    public String getToolVersion() {
        return toolVersion;
    }
}
