package com.vellario.wear.sdk.ifs;

/**
 * The result is a string id for the queried feature. Errors come through failed(msg).
 */
public interface OnFssCallback extends BaseCallback {
    /**
     * 查看手表是否支持该功能
     * @param xmlId 该功能xml
     */
    void success(String xmlId);
}
