/*
 * A read-only record with getters only. The id is a boxed Long, so it can be null, while unset
 * times read as 0.
 */
package com.lw.commonsdk.models;

/**
 * One sent feedback and the answer to it; times in seconds.
 */
public class FeedbackRecordModel {
    private Long id;
    private String title;
    private String content;
    private String reply;
    private long createdAt;
    private long updatedAt;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }
}
