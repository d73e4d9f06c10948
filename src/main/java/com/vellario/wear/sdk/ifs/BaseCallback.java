package com.vellario.wear.sdk.ifs;

/**
 * Root callback. Every request reports failure through failed(msg) with a text reason.
 */
public interface BaseCallback {
    /**
     * 表示请求失败的回调
     * @param msg
     */
    void failed(String msg);
}
