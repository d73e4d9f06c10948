/*
 * Delivers an LBAlarm list, plus inherited empty-data and failure outcomes.
 */
package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.LBAlarm;

import java.util.List;

/**
 * @Description 提醒内容回调
 */
public interface OnAlarmCallBack extends BaseBigDataCallback {

    void success(List<LBAlarm> list);
}
