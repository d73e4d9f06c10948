package com.lw.commonsdk.entities;

/**
 * Where an uploaded file can be read.
 */
public class FileEntity {
    private String url;

    public String getUrl() {
        return url;
    }
}
