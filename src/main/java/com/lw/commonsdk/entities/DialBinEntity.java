package com.lw.commonsdk.entities;

/**
 * A custom watch-face file for the watch's screen.
 */
public class DialBinEntity {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
