package com.vellario.wear.sdk.ifs;

/**
 * 接收取数据流回调 值回调
 */
public interface OnIntDataStreamCallback extends BaseCallback {
    /**
     *
     * @param isRecover     是否恢复，false-未恢复  true-恢复
     * @param newVersion    新版本标志
     */
    void success(boolean isRecover, int newVersion);
}
