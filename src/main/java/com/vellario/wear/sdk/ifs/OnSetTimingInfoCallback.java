/*
 * Delivers an LBAlarm list; empty-data and failure callbacks are inherited as well.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.LBAlarm;

import java.util.List;

/**
 * @Description 闹钟提醒监听回调
 */
public interface OnSetTimingInfoCallback extends BaseBigDataCallback {

    void success(List<LBAlarm> list);

}
