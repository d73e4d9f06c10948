package com.vellario.wear.sdk.ifs;

/**
 * 包含 boolean 类型字段回调
 */
public interface OnBooleanCallback extends BaseCallback {
    /**
     * Single boolean result. Failures still arrive through failed(msg).
     */
    void success(boolean result);
}
