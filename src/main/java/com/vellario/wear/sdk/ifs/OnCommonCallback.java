package com.vellario.wear.sdk.ifs;

import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.bean.HoursReport;
import com.vellario.wear.sdk.bean.LBAlarm;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.bean.Spo2Record;

import java.util.List;

/**
 * @Description 闹钟、服务、手表信息、心率、睡眠 报告
 */
public interface OnCommonCallback extends BaseBigDataCallback {

    /**
     * 体下下课、未读信息设置回调
     * @param state true 成功
     */
    void OnCcsCallback(boolean state);

    /**
     * 勿扰模式 设置回调
     * @param startHour
     * @param endHour
     * @param is_on
     */
    void OnNotDisturbParaCallback(int startHour, int endHour, boolean is_on);

    /**
     * 获取硬件信息回调
     * @param watch_type    手表型号
     * @param sw_version    固件版本，NOR版本
     * @param hw_version    手表硬件版本
     * @param gpos_version  GPS版本
     * @param ui_version    手表显示资源版本
     * @param bl_version    手表引导版本
     * @param code_version  手表代码版本
     * @param bat           电量【注意，有0x80表示手表正在充电】
     * @param schema        【目前无用】
     * @param ic_num        【目前无用】
     * @param migic         【目前无用】
     */
    void OnHardwareInfoCallback(int watch_type, String sw_version, String hw_version, String gpos_version, String ui_version,
                               String bl_version, String code_version, int bat, String schema, String ic_num, String migic);

    /**
     * 请求电量
     * @param bat   电量，0-100
     */
    void OnRequestBattery(int bat, int state);


    /**
     * 心跳测量设置回调
     * @param measureInfo   测量设置信息
     */
    void OnMeasureInfoCallback(MeasureInfo measureInfo);

    /**
     * HearRate数据回调
     * @param rawList   数据
     */
    void OnHeartRateRecordCallback(List<HeartRateRecord> rawList);

    /**
     * 血压 数据回调
     * @param rawList   数据
     */
    void OnBloodPressureRecordCallback(List<BloodPressureRecord> rawList);

    /**
     * 运动报告回调
     * @param rawList
     */
    void OnExerciseReportCallback(List<ExerciseReport> rawList);

    /**
     * 血氧 数据回调
     * @param rawList   数据
     */
    void OnSpo2RecordCallback(List<Spo2Record> rawList);

    /**
     * 历史睡眠数据回调
     * @param rawList   数据
     */
    void OnSleepRecordCallback(List<SleepRecord> rawList);

    /**
     * 当前睡眠数据回调
     * @param sleepRecord 当前睡眠数据
     */
    void OnCurSleepRecordCallback(SleepRecord sleepRecord);

    /**
     * 历史小时报告 数据回调
     * @param rawList   数据
     */
    void OnHoursReportCallback(List<HoursReport> rawList);

    /**
     * 设置闹钟列表回调
     * @param rawList   数据
     */
    void OnAlarmCallBack(List<LBAlarm> rawList);

    /**
     * 设置抬腕亮屏回调
     * @param startHour     开始时间
     * @param endHour       结束时间
     * @param is_on         是否开启
     */
    void OnLiftWristParaCallback(int startHour, int endHour, boolean is_on);

    /**
     * 清空闹钟回调
     */
    void OnClearLoop();

}
