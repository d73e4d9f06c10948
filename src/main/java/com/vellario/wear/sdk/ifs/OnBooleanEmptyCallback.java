package com.vellario.wear.sdk.ifs;

/**
 * 空字段回调
 */
public interface OnBooleanEmptyCallback extends BaseCallback{
    /**
     * 若某个设置项,只需要一个 boolean 值即可,则使用此接口
     */
    void success();
}
