/*
 * A mutable holder for one questionnaire answer, filled through setters after the no-argument
 * constructor. It holds the answer's position, the chosen options as one string, free text and a
 * link, and each starts unset (0 or null).
 */
package com.lw.commonsdk.models;

/**
 * One answer of the connection-problem questionnaire.
 */
public class ConnectFeedbackModel {
    private int order;
    private String selects;
    private String content;
    private String url;

    public ConnectFeedbackModel() {
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getSelects() {
        return selects;
    }

    public void setSelects(String selects) {
        this.selects = selects;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
