package com.lw.commonsdk.entities;

/**
 * A firmware package newer than the watch's version; otaName is null when there is none.
 */
public class OtaEntity {
    private String otaName;
    private String otaVersion;
    private String otaUrl;

    public String getOtaName() {
        return otaName;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public String getOtaUrl() {
        return otaUrl;
    }
}
