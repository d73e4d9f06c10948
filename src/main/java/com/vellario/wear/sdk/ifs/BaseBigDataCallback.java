/*
 * Adds an empty-data outcome to the inherited failure callback.
 */
package com.vellario.wear.sdk.ifs;

public interface BaseBigDataCallback extends BaseCallback{
    /**
     * 表示返回回调为空，即空数据回调
     * @param msg
     */
    void empty(String msg);
}
