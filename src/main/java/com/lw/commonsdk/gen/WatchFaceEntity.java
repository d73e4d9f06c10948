/*
 * Read-only holder for a watch face's id, name and two URL strings. It has no setters, no value
 * constructor and no @Entity annotation.
 */
package com.lw.commonsdk.gen;

/**
 * One watch face of the server's platePush list.
 */
public class WatchFaceEntity {
    private Long id;
    private String name;
    private String imageUrl;
    private String binUrl;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBinUrl() {
        return binUrl;
    }
}
