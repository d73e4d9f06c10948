/*
 * Acts as a static facade that turns app requests into byte commands for a connected BLE wearable.
 * Requests take one of two paths: short commands built by CMDHelper go through
 * AtCommandQueue.enqueue, while larger payloads are packed at fixed offsets into a byte array,
 * wrapped by CMDHelper with a four-character code, and passed to BigDataSender.send, or to
 * sendWithTime with a begin and end time in seconds. The state they share is held in public static
 * fields. init must run first, since connect needs the stored context, and read methods that take
 * no callback report to the onCommonCallback that init stores. resetCmd drops pending work on both
 * paths.
 */
package com.vellario.wear.sdk;

import app.ble.queue.AtCommandQueue;
import app.ble.queue.BigDataSender;
import app.ble.queue.BleConfig;
import app.ble.queue.BleConnector;
import app.ble.queue.ByteConverter;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import app.wear.callback.PacketCodes;
import app.wear.callback.ResultListener;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.vellario.wear.sdk.bean.LBAlarm;
import com.vellario.wear.sdk.bean.param.WeatherParam;
import com.vellario.wear.sdk.ifs.BleConnectCallback;
import com.vellario.wear.sdk.ifs.OnAlarmCallBack;
import com.vellario.wear.sdk.ifs.OnAppsMessCallback;
import com.vellario.wear.sdk.ifs.OnBooleanCallback;
import com.vellario.wear.sdk.ifs.OnBooleanEmptyCallback;
import com.vellario.wear.sdk.ifs.OnCheckOtaCallback;
import com.vellario.wear.sdk.ifs.OnCommonCallback;
import com.vellario.wear.sdk.ifs.OnCurSleepReportCallback;
import com.vellario.wear.sdk.ifs.OnDaysReportCallback;
import com.vellario.wear.sdk.ifs.OnDrinkWaterParaCallback;
import com.vellario.wear.sdk.ifs.OnExerGpsDetailCallback;
import com.vellario.wear.sdk.ifs.OnExerciseDetailCallback;
import com.vellario.wear.sdk.ifs.OnFssCallback;
import com.vellario.wear.sdk.ifs.OnGPVVersionCallback;
import com.vellario.wear.sdk.ifs.OnHardwareInfoCallback;
import com.vellario.wear.sdk.ifs.OnHrCheckParaCallback;
import com.vellario.wear.sdk.ifs.OnHrlevAlgoParaCallback;
import com.vellario.wear.sdk.ifs.OnIntDataStreamCallback;
import com.vellario.wear.sdk.ifs.OnMtuCallback;
import com.vellario.wear.sdk.ifs.OnMusicControlCallback;
import com.vellario.wear.sdk.ifs.OnMusicProgressCallback;
import com.vellario.wear.sdk.ifs.OnMusicVolumeCallback;
import com.vellario.wear.sdk.ifs.OnPersonalInfoCallback;
import com.vellario.wear.sdk.ifs.OnSedentaryParaCallback;
import com.vellario.wear.sdk.ifs.OnSleepReportCallback;
import com.vellario.wear.sdk.ifs.OnStepsRecordCallback;
import com.vellario.wear.sdk.ifs.OnStreamListener;
import com.vellario.wear.sdk.ifs.OnStringCallback;
import com.vellario.wear.sdk.ifs.OnTargetSetCallback;
import com.vellario.wear.sdk.ifs.OnTimeCallback;
import com.vellario.wear.sdk.ifs.OnTimeZoneCallback;
import com.vellario.wear.sdk.ifs.OnVersionCallback;
import com.vellario.wear.sdk.util.LogUtil;
import com.vellario.wear.sdk.util.RxTimerUtil;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class AnyWear implements PacketCodes {

    /**
     * Public flag read by isDebug; it starts true and is not changed anywhere in this class.
     */
    public static boolean debug = true;

    /**
     * Receives the second argument given to init.
     */
    public static BleConnectCallback bleConnectCallback;

    /**
     * Set by init. connect refuses to run while it is null, and disConnect passes it to
     * BleConnector.disconnect.
     */
    public static Context context;

    /**
     * Set by init, and shared by every request method that takes no callback of its own
     * (getAlarm(), getBattery, the record and report reads, getExerciseList and
     * setHighSpeedConnect). If init was not called, these requests are handed a null listener.
     */
    public static OnCommonCallback onCommonCallback;

    public static OperationCallback onBleResultCallback;

    /**
     * Replaced by each call to setMtu, after that call's command has been queued.
     */
    public static OnMtuCallback onMtuCallback;

    public static OnFssCallback onFssCallback;

    public static OnBooleanEmptyCallback findPhoneCallback;

    public static OnBooleanEmptyCallback resetCallback;

    public static OnBooleanEmptyCallback onclearLoop;

    public static OnBooleanEmptyCallback takePhotoCallback;

    public static OnStreamListener onStreamListener;

    public static OnMusicProgressCallback musicProgressCallback;

    public static OnMusicVolumeCallback musicVolumeCallback;

    public static OnMusicControlCallback musicControlCallback;

    public static OnBooleanCallback onBooleanCallback;

    public static OnBooleanCallback onGpsCallback;

    /**
     * Logs only. It is the tick action given to the timer that disConnect creates.
     */
    private static void onCountdownFinished(long aLong) {
        LogUtil.d("倒计时结束");
    }

    /**
     * 方法说明：发送断连和配对接口
     */
    public static void breakDevice(OnBooleanEmptyCallback booleanEmptyCallback) {
        // disConnect calls this with a null callback, so it does not wait for any reply.
        AtCommandQueue.enqueue(CMDHelper.getCDCBytes(), booleanEmptyCallback);
    }

    /**
     * 方法说明：断开服务
     */
    public static void breakService() {

    }

    /**
     * 方法说明：发送外部消息给手环
     */
    public static void callData(int mode, String title, String mess, OnBooleanEmptyCallback emptyCallback) {

        // Fixed 76-byte layout: bytes 0-4 hold the mode, 4-6 the message length, byte 6 the title
        // length, 8-28 the message (at most 20 bytes) and 28-76 the title (at most 48 bytes).
        byte[] value1 = new byte[76];

        //信息
        String otherMess = mess;
        // Text is measured and copied in the platform default charset (UTF-8 on Android), so
        // limits count bytes, not characters.
        byte[] messInfo = otherMess.getBytes();
        if (messInfo.length > 20) {
            try {
                // A message over 20 bytes is cut to a 16-byte prefix and gets "...\0", 4 more
                // bytes, so it fits the 20-byte slot. Example: a 30-letter ASCII message becomes
                // 16 letters plus the suffix, which is exactly 20 bytes.
                otherMess = cutStr(otherMess, 16) + "...\0";
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] cutMess = otherMess.getBytes();
            // The min keeps subBytes inside the cut array when the cut text comes out shorter than
            // 20 bytes.
            messInfo = subBytes(cutMess, 0, Math.min(cutMess.length, 20));
        }
        // BytesReader.putValue writes a number into the byte range from its second argument up to
        // its third, so mode takes 4 bytes and the message length takes 2.
        BytesReader.putValue(value1, 0, 4, mode);
        BytesReader.putValue(value1, 4, 6, messInfo.length);

        String phoe = title;
        byte[] phone = phoe.getBytes();
        // Only the first byte of the converted title length is written. A cut title below
        // writes its own length again.
        System.arraycopy(ByteConverter.toBytes(phone.length), 0, value1, 6, 1);

        // Copied at 8. Because messInfo is at most 20 bytes here, it ends by 28, where the title
        // slot starts.
        System.arraycopy(messInfo, 0, value1, 8, messInfo.length);
        // A title over 48 bytes gets the same treatment as the message, cut to 44 bytes plus the
        // 4-byte suffix, which fills the 48 bytes up to the end of the buffer.
        if (phone.length > 48) {
            try {
                phoe = cutStr(phoe, 44) + "...\0";
            } catch (Exception e) {
                e.printStackTrace();
            }
            byte[] cutPhone = phoe.getBytes();
            byte[] sub_phone = subBytes(cutPhone, 0, Math.min(cutPhone.length, 48));
            System.arraycopy(ByteConverter.toBytes(sub_phone.length), 0, value1, 6, 1);
            System.arraycopy(sub_phone, 0, value1, 28, sub_phone.length);
        } else {
            // A title of 48 bytes or fewer is copied as is and ends within the 76-byte buffer.
            System.arraycopy(phone, 0, value1, 28, phone.length);
        }
        // Wraps the payload with its command code and sends it on the big-data path instead of the
        // command queue.
        byte[] sendValues = CMDHelper.getSendBigDataBytes("0403", value1);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * Copies count bytes starting at begin. The range must lie inside src, or System.arraycopy
     * throws IndexOutOfBoundsException.
     */
    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * 方法说明：发送相机 指令
     */
    public static void camera(OnBooleanEmptyCallback booleanEmptyCallback) {
        // Queues the camera command; the callback receives the queue's result.
        AtCommandQueue.enqueue(CMDHelper.getSetCameraBytes(), booleanEmptyCallback);
    }

    /**
     * 方法说明：发送拍照模式设置指令
     *
     * @param isTakeMode 是否打开拍照模式
     */
    public static void cameraModel(OnBooleanEmptyCallback onBooleanEmptyCallback, boolean isTakeMode) {
        // The boolean is passed to the command builder, and the callback receives the reply.
        AtCommandQueue.enqueue(CMDHelper.getCPMBytes(isTakeMode), onBooleanEmptyCallback);
    }

    /**
     * 方法说明： OTA检测
     */
    public static void checkOTA(String version, OnCheckOtaCallback check) {
        // The version string goes into the command, and the result goes to the OTA check callback.
        AtCommandQueue.enqueue(CMDHelper.getCheckOtaBytes(version), check);
    }

    /**
     * 方法说明：发送清除运动数据指令
     */
    public static void clearSport(OnBooleanEmptyCallback onBooleanEmptyCallback) {
        AtCommandQueue.enqueue(CMDHelper.getCLSBytes(), onBooleanEmptyCallback);
    }

    /**
     * 方法说明：发送清除用户信息指令
     */
    public static void clearUserInfo(OnBooleanEmptyCallback onBooleanEmptyCallback) {
        AtCommandQueue.enqueue(CMDHelper.getCLUBytes(), onBooleanEmptyCallback);
    }

    /**
     * 方法说明：连接设备
     */
    public static void connect(String mac,boolean isForce) {
        // Logs the MAC address with the force flag appended.
        LogUtils.d("开始连接设备："+mac+isForce);
        // connect depends on init having stored a context. Without one it logs an error and
        // returns without trying to connect.
        if (context == null) {
            LogUtil.e("AnyWear未初始化");
            return;
        }
        BleConnector.connect(context, mac,isForce);
    }


    /**
     * @return 截取过长的内容
     */
    public static String cutStr(String strParam, int bytesnum) {
        // Returns the longest character prefix whose encoded size stays within bytesnum. It
        // returns an empty string when the input is null or shorter than bytesnum bytes; a string
        // of exactly bytesnum bytes never goes past the limit, so that case also returns empty.
        // Callers call it only with text over the limit.
        String result = "";

        if (strParam != null && strParam.getBytes().length >= bytesnum) {

            int bytesCount = 0;// 当前长度
            // Each one-character substring is encoded on its own and added to the running total.
            // Example with bytesnum 16 and a 21-letter ASCII string: at i = 16 the total reaches
            // 17, which exceeds 16, so the first 16 letters are returned.
            for (int i = 0; i < strParam.length(); i++) {
                String it = strParam.substring(i, i + 1);
                int bytelen = it.getBytes().length;
                bytesCount += bytelen;
                if (bytesCount <= bytesnum) {// 满足指定bytes数量
                    continue;
                } else {
                    result = strParam.substring(0, i);
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 方法说明：断开设备
     */
    public static void disConnect() {
        // The disconnect command is queued before the link is closed, and afterwards the static
        // device and GATT references in BleConnector are set to null.
        breakDevice(null);
        BleConnector.disconnect(context);
        BleConnector.currentDevice = null;
        BleConnector.currentGatt = null;
        RxTimerUtil rxTimerUtil = new RxTimerUtil();
        rxTimerUtil.timer(5000L, aLong -> onCountdownFinished(aLong));
        rxTimerUtil.cancelTimer();
    }

    /**
     * 方法说明：寻找设备
     */
    public static void findDevice(OnBooleanEmptyCallback onBooleanEmptyCallback) {
        // Makes the wearable signal its location; the callback receives the result.
        AtCommandQueue.enqueue(CMDHelper.getTFDBytes(), onBooleanEmptyCallback);
    }

    /**
     * 方法说明：寻找手机
     */
    public static void findPhone(OnBooleanEmptyCallback onBooleanEmptyCallback) {
        // Queues the find-phone command with the caller's callback.
        AtCommandQueue.enqueue(CMDHelper.getTFPBytes(), onBooleanEmptyCallback);
    }

    /**
     * 方法说明：同步闹钟信息
     */
    public static void getAlarm() {
        // This overload sends the same code as the callback overload below, but reports to
        // onCommonCallback.
        BigDataSender.send(CMDHelper.getBigDataBytes("0201"), onCommonCallback);
    }

    /**
     * The caller's alarm callback receives the response to code 0201.
     */
    public static void getAlarm(OnAlarmCallBack onAlarmCallBack) {
        BigDataSender.send(CMDHelper.getBigDataBytes("0201"), onAlarmCallBack);
    }

    /**
     * 方法说明：同步电量信息
     */
    public static void getBattery() {
        // The result goes to onCommonCallback, not to a caller-given listener.
        AtCommandQueue.enqueue(CMDHelper.getReadBatteryBytes(), onCommonCallback);

    }

    /**
     * 方法说明：同步血压数据
     */
    public static void getBloodPressureRecord(long beginSeconds) {
        // No request is sent unless beginSeconds is earlier than now.
        if (System.currentTimeMillis() / 1000 > beginSeconds) {
            // The range runs from beginSeconds to the current Unix time in seconds (milliseconds
            // divided by 1000). The range is given both to the packet builder and to sendWithTime.
            BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0183", beginSeconds, System.currentTimeMillis() / 1000), onCommonCallback, beginSeconds, System.currentTimeMillis() / 1000);
        }
    }

    /**
     * 方法说明：同步当前睡眠
     */
    public static void getCurSleepRecord() {
        // Has no time range or callback parameter; the result goes to onCommonCallback.
        BigDataSender.send(CMDHelper.getBigDataBytes("0117"), onCommonCallback);
    }

    /**
     * 方法说明：：同步当前睡眠报表
     */
    public static void getCurSleepReport(OnCurSleepReportCallback report) {
        // Uses the same send path as getCurSleepRecord with code 0116, but reports to the caller's
        // callback.
        BigDataSender.send(CMDHelper.getBigDataBytes("0116"), report);
    }

    /**
     * Reads ts as epoch milliseconds and gives a Calendar in the default time zone and locale.
     * setTimingInfo uses it to split an alarm time into fields.
     */
    public static Calendar getDate(long ts) {
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(ts);
        return cd;
    }

    /**
     * 方法说明：多天分天统计
     */
    public static void getDaysReport(long beginSeconds, long endSeconds, OnDaysReportCallback daysReport) {
        // Unlike the record reads, this one does not compare the range with the current time; the
        // caller sets both ends.
        BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0110", beginSeconds, endSeconds), daysReport, beginSeconds, endSeconds);
    }

    /**
     * 方法说明：获取饮水设置
     */
    public static void getDrinkWaterPara(OnDrinkWaterParaCallback callback) {
        // Read counterpart of setDrinkWaterPara, which writes with code 0305.
        BigDataSender.send(CMDHelper.getBigDataBytes("0205"), callback);
    }

    /**
     * 方法说明：同步户外运动GPS轨迹
     */
    public static void getExerGpsDetail(OnExerGpsDetailCallback exerGpsDetail, long beginSeconds, long endSeconds) {
        // Sends the caller's begin and end seconds unchecked; the GPS callback receives the
        // result.
        BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0185", beginSeconds, endSeconds), exerGpsDetail, beginSeconds, endSeconds);
    }

    /**
     * 方法说明：同步运动详细数据
     */
    public static void getExerciseDetail(long beginSeconds, long endSeconds, OnExerciseDetailCallback exerciseDetail) {
        // Uses code 0184 with a caller-given range and callback.
        BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0184", beginSeconds, endSeconds), exerciseDetail, beginSeconds, endSeconds);
    }

    /**
     * 方法说明：同步运动列表
     */
    public static void getExerciseList(long beginSeconds, long endSeconds) {
        // Both range ends come from the caller, and the result goes to onCommonCallback.
        BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0114", beginSeconds, endSeconds), onCommonCallback, beginSeconds, endSeconds);
    }

    /**
     * 方法说明：同步运动报表
     */
    public static void getExerciseReport(long beginSeconds) {
        // The end is the current time in seconds. Unlike the record reads, there is no check that
        // beginSeconds lies before it.
        BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0115", beginSeconds, System.currentTimeMillis() / 1000), onCommonCallback, beginSeconds, System.currentTimeMillis() / 1000);
    }

    public static void getGPV(OnGPVVersionCallback callback) {
        // Queued as a short command; the callback receives the reply.
        AtCommandQueue.enqueue(CMDHelper.getReadGPVBytes(), callback);
    }

    /**
     * 方法说明：同步硬件信息
     */
    public static void getHardwareInfo() {
        // Overload without a parameter; the response to code 0101 goes to onCommonCallback.
        BigDataSender.send(CMDHelper.getBigDataBytes("0101"), onCommonCallback);
    }

    /**
     * Same request as above, reported to the caller's hardware callback.
     */
    public static void getHardwareInfo(OnHardwareInfoCallback onHardwareInfoCallback) {
        BigDataSender.send(CMDHelper.getBigDataBytes("0101"), onHardwareInfoCallback);
    }

    /**
     * 方法说明：同步心率数据
     */
    public static void getHeartRateRecord(long beginSeconds) {
        // Sends nothing unless beginSeconds is earlier than now. The range then runs up to the
        // current time in seconds.
        if (System.currentTimeMillis() / 1000 > beginSeconds) {
            BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0180", beginSeconds, System.currentTimeMillis() / 1000), onCommonCallback, beginSeconds, System.currentTimeMillis() / 1000);
        }
    }

    /**
     * 方法说明：下发时间点统计
     */
    public static void getHoursReport(long beginSeconds) {
        // Has the same guard and range as getHeartRateRecord, with code 0111.
        if (System.currentTimeMillis() / 1000 > beginSeconds) {
            BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0111", beginSeconds, System.currentTimeMillis() / 1000), onCommonCallback, beginSeconds, System.currentTimeMillis() / 1000);
        }
    }

    /**
     * 方法说明：获取心率跟随检测配置参数
     */
    public static void getHrCheckPara(OnHrCheckParaCallback callback) {
        // Read counterpart of setHrCheckPara, which writes with code 0307.
        BigDataSender.send(CMDHelper.getBigDataBytes("0207"), callback);
    }

    /**
     * 方法说明：获取心率水平算法参数
     */
    public static void getHrlevAlgoPara(OnHrlevAlgoParaCallback callback) {
        // Read counterpart of setHrlevAlgoPara, which writes with code 0304.
        BigDataSender.send(CMDHelper.getBigDataBytes("0204"), callback);
    }

    /**
     * 方法说明：获取字节长度
     */

    public static int getLength(String s) {
        // Counts a display width: a char counts 2 when its value is above 128 and it matches the
        // pattern, and 1 otherwise. Example: "ab北" gives 1 + 1 + 2 = 4. toLength uses this to
        // decide whether a text needs cutting.
        int valueLength = 0;
        String chinese = "[^x00-xff]*";
        for (int i = 0; i < s.length(); i++) {
            String temp = String.valueOf(s.charAt(i));
            if (temp.matches(chinese) && s.charAt(i) > 128) {
                valueLength = valueLength + 2;
            } else {
                valueLength = valueLength + 1;
            }
        }
        return valueLength;
    }

    /**
     * 方法说明：获取抬手亮屏配置参数
     */
    public static void getLiftWristPara() {
        // Read counterpart of setLiftWristPara (code 0308); the result goes to onCommonCallback.
        BigDataSender.send(CMDHelper.getBigDataBytes("0208"), onCommonCallback);
    }

    public static void getMeasureInfo() {
        // Big-data read with code 0102, reported to onCommonCallback.
        BigDataSender.send(CMDHelper.getBigDataBytes("0102"), onCommonCallback);
    }

    /**
     * 方法说明：获取消息类型提醒参数
     */
    public static void getMessageTypePara() {

    }

    /**
     * 方法说明：同步免打扰时段
     */
    public static void getNoUseTimingInfo(OnStringCallback onStringCallback) {
        // Goes through the command queue, not the big-data path; the reply arrives as a string.
        AtCommandQueue.enqueue(CMDHelper.getNoUseTimingBytes(), onStringCallback);
    }

    public static void getNotDisturbPara() {
        // Read counterpart of setNotDisturbPara, which writes with code 0306; the result goes to
        // onCommonCallback.
        BigDataSender.send(CMDHelper.getBigDataBytes("0206"), onCommonCallback);
    }

    /**
     * 方法说明：同步用户信息
     */
    public static void getPersonalInfo(OnPersonalInfoCallback callback) {
        // Read counterpart of setPersonalInfo, which writes with code 0300.
        BigDataSender.send(CMDHelper.getBigDataBytes("0200"), callback);
    }

    public static void getSedentaryPara(OnSedentaryParaCallback callback) {
        // Read counterpart of setSedentaryPara, which writes with code 0303.
        BigDataSender.send(CMDHelper.getBigDataBytes("0203"), callback);
    }

    /**
     * 方法说明：同步睡眠数据
     */
    public static void getSleepRecord(long beginSeconds) {
        // The guard controls just the one statement after it: no request is sent unless
        // beginSeconds is earlier than now.
        if (System.currentTimeMillis() / 1000 > beginSeconds)
            BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0113", beginSeconds, System.currentTimeMillis() / 1000), onCommonCallback, beginSeconds, System.currentTimeMillis() / 1000);
    }

    /**
     * 方法说明：历史睡眠报表
     */
    public static void getSleepReport(OnSleepReportCallback report, long beginSeconds, long endSeconds) {
        // Both range ends come from the caller, and the report callback receives the result.
        BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0112", beginSeconds, endSeconds), report, beginSeconds, endSeconds);
    }

    /**
     * 方法说明：同步血氧数据
     */
    public static void getSpo2Record(long beginSeconds) {
        // Has the same before-now guard and open-ended range as the other record reads.
        if (System.currentTimeMillis() / 1000 > beginSeconds) {
            BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0182", beginSeconds, System.currentTimeMillis() / 1000), onCommonCallback, beginSeconds, System.currentTimeMillis() / 1000);
        }
    }

    /**
     * 方法说明：历史步数记录
     */
    public static void getStepsRecord(OnStepsRecordCallback record, long beginSeconds, long endSeconds) {
        // The caller's range is passed unchecked, and the steps callback receives the result.
        BigDataSender.sendWithTime(CMDHelper.getBigDataBytesWithTime("0181", beginSeconds, endSeconds), record, beginSeconds, endSeconds);
    }

    /**
     * 方法说明：获取目标设置
     */
    public static void getTargetSet(OnTargetSetCallback callback) {
        // Read counterpart of setTargetSet, which writes with code 0309.
        BigDataSender.send(CMDHelper.getBigDataBytes("0209"), callback);
    }

    /**
     * 方法说明：同步系统时间
     */
    public static void getTime(OnTimeCallback onTime) {
        // The time callback receives the reply to the read-time command.
        AtCommandQueue.enqueue(CMDHelper.getReadTimeBytes(), onTime);
    }

    public static void getTimezone(OnTimeZoneCallback onTimeZoneCallback) {
        // Read counterpart of setTimezone; the time zone callback receives the reply.
        AtCommandQueue.enqueue(CMDHelper.getReadTimezoneBytes(), onTimeZoneCallback);
    }

    /**
     * 方法说明：同步固件版本号
     */
    public static void getVersion(OnVersionCallback onVersion) {
        // The version callback receives the reply to the read-version command.
        AtCommandQueue.enqueue(CMDHelper.getReadVersionBytes(), onVersion);
    }

    /**
     * 方法说明：读取腕部亮屏时长
     */
    public static void getWristTime(OnStringCallback onStringCallback) {
        // Reads the screen-on duration that setWristTime writes; the reply arrives as a string.
        AtCommandQueue.enqueue(CMDHelper.getScreenKeep(), onStringCallback);

    }

    public static void init(Context mContext, BleConnectCallback onBleResultCallback, OnCommonCallback onCommonCallback) {

        // A null context returns at once, so the earlier context and callbacks stay as they were.
        if (mContext == null) {
            return;
        }

        context = mContext;
        // The parameter named onBleResultCallback is stored in bleConnectCallback.
        AnyWear.bleConnectCallback = onBleResultCallback;
        AnyWear.onCommonCallback = onCommonCallback;

    }

    public static boolean isChineseChar(char c) throws UnsupportedEncodingException {
        // True when the char encodes to more than one byte in GBK, so 'a' gives false. getBytes
        // throws UnsupportedEncodingException if the runtime lacks GBK.
        return String.valueOf(c).getBytes("GBK").length > 1;
    }

    public static boolean isDebug() {
        // Returns the public debug flag.
        return debug;
    }

    public static int isTrue(boolean isT) {
        // Maps true to 1 and false to 0.
        return isT ? 1 : 0;
    }

    /**
     * 方法说明：发送音乐控制指令
     */
    public static void musicControl(OnMusicControlCallback onMusicControlCallback, int control) {
        // The command text is "c," followed by the control number, so control 3 sends "c,3".
        AtCommandQueue.enqueue(CMDHelper.getMCSBytes("c," + control), onMusicControlCallback);
    }

    /**
     * 方法说明：发送音乐进度
     */
    public static void musicProgress(OnMusicProgressCallback callback, int current, int max) {
        // Sends the text "p,current/max", so 30 of 200 sends "p,30/200".
        AtCommandQueue.enqueue(CMDHelper.getMCSBytes("p," + current + "/" + max), callback);
    }

    /**
     * 方法说明：发送音乐音量指令
     */
    public static void musicVolume(final OnMusicVolumeCallback onMusicVolumeCallback, final int current, final int max) {
        // Uses the same builder as the other music commands with the prefix "v", so 8 of 15 sends
        // "v,8/15".
        AtCommandQueue.enqueue(CMDHelper.getMCSBytes("v," + current + "/" + max), onMusicVolumeCallback);
    }

    /**
     * 方法说明：界面跳转
     */
    public static void pageSkip(OnBooleanEmptyCallback onBooleanEmptyCallback, String menu) {
        // The menu string is passed to the jump command builder unchanged.
        AtCommandQueue.enqueue(CMDHelper.getJMPBytes(menu), onBooleanEmptyCallback);
    }

    /**
     * 方法说明：发送重启
     */
    public static void reboot(OnBooleanEmptyCallback onBooleanEmptyCallback) {
        // Queues the restart command with the caller's callback.
        AtCommandQueue.enqueue(CMDHelper.getRSTBytes(), onBooleanEmptyCallback);
    }

    /**
     * 方法说明：发送拒接电话
     */
    public static void rejectCallByBracelet(OnBooleanEmptyCallback onBooleanEmptyCallback) {
        // Rejects the call from the wearable's side; the callback receives the result.
        AtCommandQueue.enqueue(CMDHelper.getDCCBytes(), onBooleanEmptyCallback);
    }

    /**
     * 方法说明：手机拒接
     */
    public static void rejectCallByPhone(OnBooleanCallback onBooleanCallback, String number) {
        // The phone number is placed into the command; the boolean callback receives the result.
        AtCommandQueue.enqueue(CMDHelper.getPCCBytes(number), onBooleanCallback);
    }

    public static void resetCmd() {
        // Clears the command queue first, then resets the big-data sender, so pending requests on
        // both paths are dropped.
        AtCommandQueue.clear();
        BigDataSender.reset();
    }

    /**
     * 方法说明：发送复位指令
     */
    public static void restoreFactory(OnBooleanEmptyCallback onBooleanEmptyCallback) {
        // Queues the factory-reset command with the caller's callback.
        AtCommandQueue.enqueue(CMDHelper.getRESBytes(), onBooleanEmptyCallback);
    }

    /**
     * 方法说明：安全确认
     */
    public static void safetyConfirm(OnStringCallback callback, String code) {
        // The code string goes into the command, and the reply arrives as a string.
        AtCommandQueue.enqueue(CMDHelper.getCSCBytes(code), callback);
    }

    /**
     * 方法说明：自检模式
     */
    public static void selfInspectionMode(OnBooleanCallback onBooleanCallback, boolean open) {
        // The open flag goes to the command builder; the boolean callback receives the result.
        AtCommandQueue.enqueue(CMDHelper.getAUTBytes(open), onBooleanCallback);
    }

    public static void sendMtu(String mtu) {
        // Strict mode is turned on before the MTU is stored. Integer.parseInt throws
        // NumberFormatException on text that is not a number.
        BleConfig.setStrictMode(true);
        BleConfig.setMtu(Integer.parseInt(mtu));
        // The command carries the value read back from BleConfig, not the parsed number itself,
        // and is queued with no callback.
        AtCommandQueue.enqueue(CMDHelper.getMTUBytes(BleConfig.getMtu()), null);
    }

    /**
     * 方法说明： 设置各App 消息提示
     */
    public static void setAppsMess(OnAppsMessCallback onAppsMessCallback, long eventId, int appId, int msgType, String title, String mess) {


        // Fixed 240-byte layout: bytes 0-4 hold the event id, 4-8 the app id, byte 8 the message
        // type, 16-18 the title length, 18-20 the message length, 20-40 the title and 40-240 the
        // message. Bytes 9-15 stay zero.
        byte[] messdate = new byte[240];
        int appid;
        //事件id
        BytesReader.putValue(messdate, 0, 4, eventId);

        //类型
        appid = appId;
        BytesReader.putValue(messdate, 4, 8, appid);

        //类型
        messdate[8] = (byte) msgType;

        //标题
        byte[] titles = title.getBytes();
        // A title over 20 bytes is copied as its first 20 bytes only, and the length field records
        // that capped count.
        int titleLength = Math.min(titles.length, 20);
        BytesReader.putValue(messdate, 16, 18, titleLength);

        //信息
        byte[] messInfo;
        // A message over 200 bytes is cut to at most 196 bytes and gets "...\0", 4 bytes, so it
        // fits the 200 bytes left after offset 40. Example: a 300-letter ASCII message becomes 196
        // letters plus the suffix, exactly 200 bytes.
        if (mess.getBytes().length > 200) {
            try {
                mess = cutStr(mess, 196);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            mess += "...\0";
            messInfo = mess.getBytes();
            // On the cut path the length field is set to 200, whatever size the cut text actually
            // has.
            BytesReader.putValue(messdate, 18, 20, 200);
        } else {
            messInfo = mess.getBytes();
            BytesReader.putValue(messdate, 18, 20, messInfo.length);
        }

        System.arraycopy(titles, 0, messdate, 20, titleLength);
        // The message copy ends by 240 because it holds at most 200 bytes.
        System.arraycopy(messInfo, 0, messdate, 40, messInfo.length);
        byte[] bytes = CMDHelper.getSendBigDataBytes("0401", messdate);
        BigDataSender.send(bytes, onAppsMessCallback);
    }

    /**
     * 方法说明： 阅读二进制数据流
     */
    public static void setDataStream(OnIntDataStreamCallback onIntDataStreamCallback, boolean enable, int rate) {
        // The enable flag and rate go into one command; the int stream callback receives the
        // result.
        AtCommandQueue.enqueue(CMDHelper.getCFDBytes(enable, rate), onIntDataStreamCallback);

    }

    /**
     * 方法说明：设置饮水时段
     */
    public static void setDrinkWaterPara(long startTimeStamp, long endTimeStamp, int waterInterval, boolean enable, OnBooleanEmptyCallback emptyCallback) {

        // The 8-byte layout gives start, end and interval two bytes each (0-2, 2-4, 4-6), puts the
        // enable flag at byte 6 and leaves byte 7 zero.
        byte[] value = new byte[8];
        BytesReader.putValue(value, 0, 2, startTimeStamp);
        BytesReader.putValue(value, 2, 4, endTimeStamp);
        BytesReader.putValue(value, 4, 6, waterInterval);
        value[6] = (byte) (enable ? 1 : 0);
        value[7] = 0;
        byte[] sendValues = CMDHelper.getSendBigDataBytes("0305", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：设置经期
     */
    public static void setFemalePhysiologys(int cycle, int period, int tipsWay, int pre_duration, Calendar lastTime, int alert, long alarmTime, boolean open, OnBooleanEmptyCallback emptyCallback) {


        int h, m;


        // The 16-byte payload leaves bytes 0-3 zero. Each int below is cast to a single byte,
        // which keeps its low 8 bits.
        byte[] messdate = new byte[16];
        messdate[4] = (byte) (cycle);
        messdate[5] = (byte) (period);
        messdate[6] = (byte) (tipsWay);
        messdate[7] = (byte) (pre_duration);


        // The year is sent as an offset from 2000. Calendar.MONTH counts from 0, so 1 is added: a
        // month value of 2 becomes 3.
        int lay = lastTime.get(Calendar.YEAR) - 2000;
        int lam = lastTime.get(Calendar.MONTH) + 1;
        int lad = lastTime.get(Calendar.DAY_OF_MONTH);

        int y = Calendar.getInstance().get(Calendar.YEAR) - 2000;

        // If the last date's year offset is more than one below the current one, it is replaced by
        // the current offset minus one. A last year three behind becomes one behind; one behind
        // stays as it is.
        lay = y - lay > 1 ? y - 1 : lay;

        messdate[8] = (byte) (lay);

        messdate[9] = (byte) (lam);

        messdate[10] = (byte) (lad);

        messdate[11] = (byte) (alert);

        // The whole alarmTime value, cast to int and then to a byte, goes into the hour byte, and
        // the minute byte is fixed at 0.
        h = (int) (alarmTime);
        m = 0;
        messdate[12] = (byte) (h);
        messdate[13] = (byte) (m);
        // Byte 14 holds the open flag, and byte 15 stays zero.
        if (open) {
            messdate[14] = 1;
        } else {
            messdate[14] = 0;
        }

        // Wraps the payload with code 030A and sends it on the big-data path.
        byte[] sendValues = CMDHelper.getSendBigDataBytes("030A", messdate);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：设置经期
     */
    public static void setFemalePhysiologys(int onOff, OnStringCallback onStringCallback) {
        // This overload sends just an on/off value through the command queue instead of the full
        // big-data payload.
        AtCommandQueue.enqueue(CMDHelper.getSetFemalePhysiology(onOff), onStringCallback);
    }

    /**
     * 方法说明：发送心率开关
     */

    public static void setHeartRate(OnBooleanCallback callback, boolean mode) {
        // The boolean mode goes to the command builder; the callback receives the result.
        AtCommandQueue.enqueue(CMDHelper.getSetCHDBytes(mode), callback);
    }

    public static void setHighSpeedConnect(boolean enable) {
        // The result goes to onCommonCallback, not to a caller-given listener.
        LogUtil.d("添加高速通道");
        AtCommandQueue.enqueue(CMDHelper.getSetCCSBytes(enable), onCommonCallback);
    }

    /**
     * 方法说明：设置心率跟随检测配置参数
     */
    public static void setHrCheckPara(boolean enable, long startTimeStamp, long endTimeStamp, int interval, OnBooleanEmptyCallback emptyCallback) {

        // Uses the same layout as setDrinkWaterPara: two-byte start, end and interval, the enable
        // flag at byte 6, and byte 7 left zero.
        byte[] value = new byte[8];
        BytesReader.putValue(value, 0, 2, startTimeStamp);
        BytesReader.putValue(value, 2, 4, endTimeStamp);
        BytesReader.putValue(value, 4, 6, interval);
        value[6] = (byte) (enable ? 1 : 0);
        byte[] sendValues = CMDHelper.getSendBigDataBytes("0307", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：设置心率水平算法参数
     */
    public static void setHrlevAlgoPara(int sexual, int age, int weight, int height, int level1, int level2, OnBooleanEmptyCallback emptyCallback) {

        // Each of the six values takes one byte, cast down to its low 8 bits, at bytes 0-5; bytes
        // 6 and 7 stay zero.
        byte[] value = new byte[8];
        value[0] = (byte) (sexual);
        value[1] = (byte) (age);
        value[2] = (byte) (weight);
        value[3] = (byte) (height);
        value[4] = (byte) (level1);
        value[5] = (byte) (level2);
        byte[] sendValues = CMDHelper.getSendBigDataBytes("0304", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：设置语言。
     */
    public static void setLang(int index, OnStringCallback onStringCallback) {
        // The language index goes into the command; the reply arrives as a string.
        AtCommandQueue.enqueue(CMDHelper.getSetLangBytes(index), onStringCallback);
    }

    /**
     * 方法说明：设置抬手亮屏配置参数
     */
    public static void setLiftWristPara(boolean enable, long startTimeStamp, long endTimeStamp, OnBooleanEmptyCallback emptyCallback) {

        // Start and end take two bytes each, and the enable flag sits at byte 4; bytes 5-7 stay
        // zero.
        byte[] value = new byte[8];
        BytesReader.putValue(value, 0, 2, startTimeStamp);
        BytesReader.putValue(value, 2, 4, endTimeStamp);
        value[4] = (byte) (enable ? 1 : 0);
        byte[] sendValues = CMDHelper.getSendBigDataBytes("0308", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：发送地理位置信息
     */
    public static void setLocationInfo(float gpsX, float gpsY, OnBooleanEmptyCallback emptyCallback) {
        byte[] value = new byte[8];
        String x = gpsX + "";
        String y = gpsY + "";
        byte[] xb = x.getBytes();
        byte[] yb = y.getBytes();

        // At most the first 4 bytes of each coordinate's decimal text are sent, e.g. 22.543f
        // becomes "22.5"; shorter text, such as "0.0", leaves the rest of its slot zero.
        System.arraycopy(xb, 0, value, 0, Math.min(xb.length, 4));
        System.arraycopy(yb, 0, value, 4, Math.min(yb.length, 4));

        // The payload is wrapped by CMDHelper.sendGps, not getSendBigDataBytes, and then sent on
        // the big-data path.
        byte[] sendValues = CMDHelper.sendGps("0406", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：进入指定网表
     */
    public static void setModelTest(String model, OnStringCallback stringCallback) {
        // The model string goes into the command unchanged; the reply arrives as a string.
        AtCommandQueue.enqueue(CMDHelper.getSetETMBytes(model), stringCallback);
    }

    public static void setMtu(OnMtuCallback onMtuCallback) {
        // The callback is given to the queued request and is also stored in the static field,
        // replacing any earlier one.
        AtCommandQueue.enqueue(CMDHelper.getMtu(), onMtuCallback);
        AnyWear.onMtuCallback = onMtuCallback;
    }

    /**
     * 方法说明：设置免打扰时段
     */
    public static void setNotDisturbPara(boolean isOpen, long startTime, long endTime, OnBooleanEmptyCallback emptyCallback) {

        // Start and end take two bytes each, and the open flag sits at byte 4. The explicit zeros
        // below repeat the array's default values.
        byte[] value = new byte[8];
        BytesReader.putValue(value, 0, 2, startTime);
        BytesReader.putValue(value, 2, 4, endTime);

        value[4] = (byte) (isOpen ? 1 : 0);
        value[5] = 0;
        value[6] = 0;
        value[7] = 0;
        byte[] sendValues = CMDHelper.getSendBigDataBytes("0306", value);
        BigDataSender.send(sendValues, emptyCallback);

    }

    public static void setOnStreamListener(OnStreamListener onStreamListener) {
        // Replaces any listener set before.
        AnyWear.onStreamListener = onStreamListener;
    }

    /**
     * 方法说明：设置用户信息
     */
    public static void setPersonalInfo(int id, String name, int stature, int weight, int age, int sex, int stepGoal, int metric, OnBooleanEmptyCallback emptyCallback) {

        // Fixed 80-byte layout: bytes 0-4 stay zero, 4-8 hold the id and 8-40 the name. Stature
        // and weight take two bytes each at 40 and 42. Age, sex, step goal and metric flag take
        // one byte each at 44-47, and the rest stay zero.
        byte[] value = new byte[80];
        BytesReader.putValue(value, 4, 8, id);

        byte[] nameBytes = name.getBytes();
        // A name over 32 bytes is cut to its first 32 bytes; a shorter one leaves the rest of the
        // slot zero.
        System.arraycopy(nameBytes, 0, value, 8, Math.min(nameBytes.length, 32));

        BytesReader.putValue(value, 40, 42, stature);
        BytesReader.putValue(value, 42, 44, weight);

        value[44] = (byte) (age);
        value[45] = (byte) (sex);

        value[46] = (byte) (stepGoal);
        value[47] = (byte) (metric);

        byte[] sendValues = CMDHelper.getSendBigDataBytes("0300", value);
        BigDataSender.send(sendValues, emptyCallback);
    }


    public static void setPhoneSystem(String type) {
        // Queued with no callback, so no result is reported.
        AtCommandQueue.enqueue(CMDHelper.getPhoneSystem(type), null);
    }

    /**
     * 方法说明：Sedentary remind (sedentary time set)
     */
    public static void setSedentaryPara(boolean enable, long startTimeStamp, long endTimeStamp, int interval, int steps_threshold, OnBooleanEmptyCallback emptyCallback) {

        // 12-byte layout: the enable flag at byte 0, bytes 1-3 zero, then start, end, interval and
        // step threshold in two-byte slots from offset 4 to 12.
        byte[] value = new byte[12];
        value[0] = (byte) (enable ? 1 : 0);


        BytesReader.putValue(value, 4, 6, startTimeStamp);
        BytesReader.putValue(value, 6, 8, endTimeStamp);
        BytesReader.putValue(value, 8, 10, interval);
        BytesReader.putValue(value, 10, 12, steps_threshold);

        byte[] sendValues = CMDHelper.getSendBigDataBytes("0303", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：设置单个天气
     */

    public static void setSingleWeather(int index, int condition, int measureTemp, int currentTemp, String city, OnBooleanEmptyCallback emptyCallback) {

        // The 32-byte payload carries currentTemp at byte 0, a constant 1 at byte 1 and index at
        // byte 2, with the rest zero. It is sent with code 0405, the same code setWeatherDetail
        // uses.
        byte[] value = new byte[32];
        value[0] = (byte) (currentTemp);
        value[1] = (byte) 0x01;
        value[2] = (byte) index;
        byte[] sendValues = CMDHelper.getSendBigDataBytes("0405", value);
        BigDataSender.send(sendValues, emptyCallback);

    }

    /**
     * 方法说明：设置目标设置
     */
    public static void setTargetSet(boolean step_enable, boolean calorie_enable, boolean distance_enable, boolean motionDuration_enable, int stepTarget, int calorieTarget, int distanceTarget, int motionDurationTarget, OnBooleanEmptyCallback emptyCallback) {

        // Layout: four one-byte enable flags at 0-3, bytes 4-7 zero, then the step, calorie,
        // distance and duration targets at offsets 8, 12, 16 and 20, four bytes apart.
        byte[] value = new byte[40];

        value[0] = (byte) (step_enable ? 1 : 0);
        value[1] = (byte) (calorie_enable ? 1 : 0);
        value[2] = (byte) (distance_enable ? 1 : 0);
        value[3] = (byte) (motionDuration_enable ? 1 : 0);

        byte[] stepTargetB = ByteConverter.toBytes(stepTarget);
        byte[] calorieTargetB = ByteConverter.toBytes(calorieTarget);
        byte[] distanceTargetB = ByteConverter.toBytes(distanceTarget);
        byte[] motionDurationTargetB = ByteConverter.toBytes(motionDurationTarget);

        // Each target is copied in full, at the length ByteConverter.toBytes returns.
        System.arraycopy(stepTargetB, 0, value, 8, stepTargetB.length);
        System.arraycopy(calorieTargetB, 0, value, 12, calorieTargetB.length);
        System.arraycopy(distanceTargetB, 0, value, 16, distanceTargetB.length);
        System.arraycopy(motionDurationTargetB, 0, value, 20, motionDurationTargetB.length);

        byte[] sendValues = CMDHelper.getSendBigDataBytes("0309", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：设置温度类型
     */
    public static void setTemType(boolean mode, OnBooleanEmptyCallback emptyCallback) {
        // true sends "0" and false sends "1".
        AtCommandQueue.enqueue(CMDHelper.getSetSTUBytes(mode ? "0" : "1"), emptyCallback);
    }

    public static void setTest() {
        // Sends five raw 20-byte buffers, filled with the values 1 to 5 in turn, straight to
        // BigDataSender, with no command wrapper and no callback.
        byte[] bytes1 = new byte[20];
        for (int i = 0; i < 20; i++) {
            bytes1[i] = (byte) (0x01);
        }
        BigDataSender.send(bytes1,null);

        byte[] bytes2 = new byte[20];
        for (int i = 0; i < 20; i++) {
            bytes2[i] = (byte) (0x02);
        }
        BigDataSender.send(bytes2,null);
        byte[] bytes3 = new byte[20];
        for (int i = 0; i < 20; i++) {
            bytes3[i] = (byte) (0x03);
        }
        BigDataSender.send(bytes3,null);
        byte[] bytes4 = new byte[20];
        for (int i = 0; i < 20; i++) {
            bytes4[i] = (byte) (0x04);
        }
        BigDataSender.send(bytes4,null);
        byte[] bytes5 = new byte[20];
        for (int i = 0; i < 20; i++) {
            bytes5[i] = (byte) (0x05);
        }
        BigDataSender.send(bytes5,null);
    }

    /**
     * 方法说明：写入系统时间
     */
    public static void setTime(OnStringCallback onStringCallback, long time) {
        // The time value is passed to the command builder unchanged; the reply arrives as a
        // string.
        AtCommandQueue.enqueue(CMDHelper.getSetTimeBytes(time), onStringCallback);
    }

    /**
     * 方法说明：设置12小时和24小时
     */
    public static void setTimeModel(OnStringCallback onStringCallback, boolean is24Hour) {
        // The boolean becomes the number 24 or 12 for the command.
        AtCommandQueue.enqueue(CMDHelper.getSetTimeModelBytes(is24Hour ? 24 : 12), onStringCallback);
    }

    /**
     * 方法说明：写入时区（按整小时偏移）
     */
    public static void setTimezone(OnStringCallback onStringCallback) {
        // The offset is taken at the current instant, so daylight saving is included. Integer
        // division drops any part hour toward zero: +5:30 (19800000 ms) sends 5, and -3:30 sends
        // -3.
        AtCommandQueue.enqueue(CMDHelper.getSetTimezoneBytes(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000), onStringCallback);
    }

    public static void setTimingInfo(int year, int week, int enable, int month, int oderIndex, int A, int B, int day, int C, int D, int h, int m, int l, String mess, OnBooleanEmptyCallback booleanEmptyCallback) {
    }

    /**
     * 方法说明：写入闹钟信息
     */
    public static void setTimingInfo(List<LBAlarm> alarms, OnBooleanEmptyCallback emptyCallback) {
        // Each alarm record is 60 bytes and the buffer holds exactly five (300 bytes). Only the
        // first five alarms are sent; with fewer, the records left over stay zero.
        byte[] messTimed = new byte[30 * 10];

        // An empty list still sends the full 300-byte payload with every record zero.
        for (int i = 0; i < Math.min(5, alarms.size()); i++) {
            LBAlarm alarm = alarms.get(i);
            // The open flag becomes 1 or 0 for the record byte at +7.
            int yue = alarm.isOpen() ? 1 : 0;
            // getTimes() is read as epoch milliseconds and split in the default time zone.
            Calendar c = getDate(alarm.getTimes());
            // Only the first byte of the converted index is copied into the record.
            byte[] indexByte = ByteConverter.toBytes(alarm.getIndex());

            // Record i starts at i * 60, so the third record (i = 2) starts at 120 and its year
            // sits at 134-136. Bytes 0-3, 11-13 and 20-22 of each record stay zero.
            int beginPos = i * 60;

            //Uid(闹钟ID)
            System.arraycopy(indexByte, 0, messTimed, beginPos + 4, 1);

            //IsOpen(是否有效)
            System.arraycopy(ByteConverter.toBytes(alarm.getIsvalied()), 0, messTimed, beginPos + 5, 1);

            //IsAlway(是否每一天)
            System.arraycopy(ByteConverter.toBytes(1), 0, messTimed, beginPos + 6, 1);

            //IsOn(是否开启)
            System.arraycopy(ByteConverter.toBytes(yue), 0, messTimed, beginPos + 7, 1);

            //IsWeekOn(星期是否开启设置)；
            System.arraycopy(ByteConverter.toBytes(1), 0, messTimed, beginPos + 8, 1);

            //SnoozeTimes
            System.arraycopy(ByteConverter.toBytes(1), 0, messTimed, beginPos + 9, 1);

            //WeekCode(星期代码)；
            System.arraycopy(ByteConverter.toBytes(alarm.getWeekCode()), 0, messTimed, beginPos + 10, 1);

            //year
            BytesReader.putValue(messTimed, beginPos + 14, beginPos + 16, c.get(Calendar.YEAR));

            //month 0 开始
            System.arraycopy(ByteConverter.toBytes(c.get(Calendar.MONTH)), 0, messTimed, beginPos + 16, 1);

            //date
            System.arraycopy(ByteConverter.toBytes(c.get(Calendar.DAY_OF_MONTH)), 0, messTimed, beginPos + 17, 1);
            //hour;
            System.arraycopy(ByteConverter.toBytes(c.get(Calendar.HOUR_OF_DAY)), 0, messTimed, beginPos + 18, 1);
            //min;
            System.arraycopy(ByteConverter.toBytes(c.get(Calendar.MINUTE)), 0, messTimed, beginPos + 19, 1);
            //isSetTime
            System.arraycopy(ByteConverter.toBytes(1), 0, messTimed, beginPos + 23, 1);

            //name
            String time_name = "无描述";
            // The fixed name is encoded in the default charset (9 bytes in UTF-8), which fits the
            // 24 bytes between +24 and +48.
            System.arraycopy(time_name.getBytes(), 0, messTimed, beginPos + 24, time_name.getBytes().length);

            String times = "00000000000";
            // Eleven ASCII '0' characters fill +48 to +59, which ends exactly at the record's
            // 60-byte end.
            System.arraycopy(times.getBytes(), 0, messTimed, beginPos + 48, times.getBytes().length);


        }

        // All five record slots are sent as one payload with code 0301, whatever the number of
        // alarms.
        byte[] bytes = CMDHelper.getSendBigDataBytes("0301", messTimed);

        BigDataSender.send(bytes, emptyCallback);
    }

    public static void setUnit(OnStringCallback onStringCallback, int type) {
        // The unit type goes into the command; the reply arrives as a string.
        AtCommandQueue.enqueue(CMDHelper.getSetUnitBytes(type), onStringCallback);
    }

    /**
     * 方法说明：发送震动开关
     */

    public static void setVibration(OnStringCallback callback, boolean mode) {
        // The boolean mode goes to the command builder; the reply arrives as a string.
        AtCommandQueue.enqueue(CMDHelper.getCVSBytes(mode), callback);
    }

    /**
     * 方法说明：设置小组件天气
     */

    public static void setWeather(OnBooleanEmptyCallback emptyCallback, List<WeatherParam> list, int index) {
        // index is the last list position included, so index + 1 entries of 8 bytes are sent:
        // index 2 gives 24 bytes. The list must hold at least index + 1 items, or list.get throws
        // IndexOutOfBoundsException.
        byte[] value = new byte[(index + 1) * 8];
        for (int i = 0; i < index + 1; i++) {
            WeatherParam weatherParam = list.get(i);

            byte[] numberBytes = ByteConverter.toBytes(i);

            int beginPos = i * 8;

            // Each entry gives byte 0 its position, then weather, low temperature, high
            // temperature, air quality and PM2.5 in bytes 1-5, and zeros in bytes 6-7. Each value
            // is the first byte of its converted form.
            System.arraycopy(numberBytes, 0, value, beginPos, 1);

            System.arraycopy(ByteConverter.toBytes(weatherParam.getWeather()), 0, value, beginPos + 1, 1);

            System.arraycopy(ByteConverter.toBytes(weatherParam.getLowestTemperature()), 0, value, beginPos + 2, 1);

            System.arraycopy(ByteConverter.toBytes(weatherParam.getMaximumTemperature()), 0, value, beginPos + 3, 1);

            System.arraycopy(ByteConverter.toBytes(weatherParam.getAirQuality()), 0, value, beginPos + 4, 1);

            System.arraycopy(ByteConverter.toBytes(weatherParam.getPm25()), 0, value, beginPos + 5, 1);

            System.arraycopy(ByteConverter.toBytes(0), 0, value, beginPos + 6, 1);

            System.arraycopy(ByteConverter.toBytes(0), 0, value, beginPos + 7, 1);

        }

        byte[] sendValues = CMDHelper.getSendBigDataBytes("0402", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：设置搜索器天气
     */
    public static void setWeatherDetail(int today, int minTemperate, int maxTemperature, int units, String city, String k, int mon, int tue, int wed, int thu, int fri, int sta, int sunday
            , int c, OnBooleanEmptyCallback emptyCallback) {

        // Today, minimum and maximum each take the first byte of their converted value at bytes
        // 0-2, and the other 29 bytes stay zero. The payload is sent with code 0405.
        byte[] value = new byte[32];

        System.arraycopy(ByteConverter.toBytes(today), 0, value, 0, 1);
        System.arraycopy(ByteConverter.toBytes(minTemperate), 0, value, 1, 1);
        System.arraycopy(ByteConverter.toBytes(maxTemperature), 0, value, 2, 1);

        byte[] sendValues = CMDHelper.getSendBigDataBytes("0405", value);
        BigDataSender.send(sendValues, emptyCallback);
    }

    /**
     * 方法说明：设置腕部亮屏
     */
    public static void setWristBrightScreen(boolean isAlways, final OnBooleanCallback onBooleanCallback) {
        // The isAlways flag goes to the command builder; the boolean callback receives the result.
        AtCommandQueue.enqueue(CMDHelper.getSetCWSBytes(isAlways), onBooleanCallback);
    }

    /**
     * 方法说明：设置腕部亮屏时间
     */
    public static void setWristTime(int second, OnBooleanEmptyCallback booleanEmptyCallback) {
        // The seconds value goes into the command that getWristTime reads back.
        AtCommandQueue.enqueue(CMDHelper.getSetScreenKeep(second), booleanEmptyCallback);
    }

    /**
     * 方法说明：关机
     */
    public static void shutdown(OnBooleanEmptyCallback onBooleanEmptyCallback) {
        // Queues the power-off command with the caller's callback.
        AtCommandQueue.enqueue(CMDHelper.getOFFBytes(), onBooleanEmptyCallback);
    }

    public static void startOTA(int length, String md5, ResultListener resultListener) {
    }

    public static void struMusicCont(String artist, String title, int seconds, String album, String genre, OnBooleanEmptyCallback onBooleanEmptyCallback) {

        // Fixed 162-byte layout: artist at 0-32, title at 32-64, duration in seconds at 64-66,
        // album at 66-98 and genre at 98-162. Each text is cut to its slot's byte size, and space
        // it does not fill stays zero.
        byte[] value = new byte[162];

        byte[] artistData = artist.getBytes();
        byte[] titleData = title.getBytes();
        byte[] albumData = album.getBytes();
        byte[] genreData = genre.getBytes();

        System.arraycopy(artistData, 0, value, 0, Math.min(artistData.length, 32));

        System.arraycopy(titleData, 0, value, 32, Math.min(titleData.length, 32));

        BytesReader.putValue(value, 64, 66, seconds);

        System.arraycopy(albumData, 0, value, 66, Math.min(albumData.length, 32));

        // The genre slot is the last one and takes whatever room is left, up to 64 bytes.
        System.arraycopy(genreData, 0, value, 98, Math.min(genreData.length, value.length - 98));

        byte[] sendValues = CMDHelper.getSendBigDataBytes("0404", value);
        BigDataSender.send(sendValues, onBooleanEmptyCallback);
    }

    public static String toLength(String city, int cityLength) {
        StringBuffer temp = new StringBuffer();
        // Two units of the budget are kept for the ".." suffix, which is added to every result,
        // even to text that needs no cut.
        cityLength = cityLength - 2;
        int length = getLength(city);
        // Text narrower than the remaining budget comes back whole with "..": "Rome" with
        // cityLength 8 gives a budget of 6, and 4 < 6, so the result is "Rome..".
        if (length < cityLength) {
            return city + "..";
        }
        // Characters are copied until the budget reaches zero, with chars of value 128 or more
        // costing 2 units. Example: "Brighton" with cityLength 6 has a budget of 4, so the copy
        // stops after "Brig" and returns "Brig..".
        for (int i = 0; cityLength > 0; i++) {
            char ch = city.charAt(i);
            cityLength = cityLength - 1;
            if (ch >= 128) {
                cityLength = cityLength - 1;
            }

            temp.append(ch);
        }
        return temp.append("..").toString();
    }
}
