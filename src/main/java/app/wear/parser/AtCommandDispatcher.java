/*
 * Parses one AT response string from the wearable and passes its payload to the listener that fits
 * it. The first three characters choose a branch. Branches that read a payload call substring(4),
 * which skips the prefix and the character after it. Most handlers get their listener from the
 * command at the head of AtCommandQueue through peekCallback. Device-initiated reports, and a few
 * replies, use listener fields on AnyWear instead. After the branch, dispatch drops the head entry
 * unless dropHead was cleared, so responses must come back in the same order their commands were
 * queued. A static Handler chains the MTU command and the phone-system call with 30 ms delays.
 */
package app.wear.parser;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.CMDHelper;
import com.vellario.wear.sdk.ifs.OnBooleanCallback;
import com.vellario.wear.sdk.ifs.OnBooleanEmptyCallback;
import com.vellario.wear.sdk.ifs.OnCheckOtaCallback;
import com.vellario.wear.sdk.ifs.OnCommonCallback;
import com.vellario.wear.sdk.ifs.OnFssCallback;
import com.vellario.wear.sdk.ifs.OnGPVVersionCallback;
import com.vellario.wear.sdk.ifs.OnIntDataStreamCallback;
import com.vellario.wear.sdk.ifs.OnStringCallback;
import com.vellario.wear.sdk.ifs.OnTimeCallback;
import com.vellario.wear.sdk.ifs.OnTimeZoneCallback;
import com.vellario.wear.sdk.ifs.OnVersionCallback;
import com.vellario.wear.sdk.util.LogUtil;

import app.ble.queue.AtCommandQueue;
import app.ble.queue.BleConfig;

/**
 * Routes one AT response from the device, by its three-letter prefix, to the callback of the
 * command at the head of AtCommandQueue. Unless a branch clears dropHead, that head entry is then
 * dropped.
 */
public class AtCommandDispatcher {
    /**
     * `at` must be non-null, and every branch that calls substring(4) needs at least four
     * characters. A bare "GBS" matches its prefix but makes substring(4) throw
     * StringIndexOutOfBoundsException. If a handler throws, control never reaches the drop at the
     * end, so the head entry stays queued.
     */
    public void dispatch(Context context, String at) {
        // dropHead decides whether the queue head is dropped after the branch runs. It is cleared for
        // device-initiated reports, for branches that drop the head themselves, and for failures.
        boolean dropHead = true;
        if (at.startsWith("GBS")) {
            // GBS takes its listener from AnyWear rather than from the queue, yet dispatch still
            // drops the head entry afterwards.
            handleBattery(at.substring(4));
        } else if (at.startsWith("GSV")) {
            handleVersion(at.substring(4));
        } else if (at.startsWith("GPV")) {
            handleGpvVersion(at.substring(4));
        } else if (at.startsWith("GUT")) {
            getUtcTime(at.substring(4));
        } else if (at.startsWith("GTZ")) {
            getTimeZone(at.substring(4));
        } else if (at.startsWith("SUT")) {
            setUtcTime(at.substring(4));
        } else if (at.startsWith("STZ")) {
            setTimeZone(at.substring(4));
        } else if (at.startsWith("SLG")) {
            setLanguage(at.substring(4));
        } else if (at.startsWith("SDU")) {
            setUnit(at.substring(4));
        } else if (at.startsWith("CVS")) {
            setVibrationSwitch(at.substring(4));
        } else if (at.startsWith("CWS")) {
            setWristLight(at.substring(4));
        } else if (at.startsWith("CPM")) {
            setPhotoMode(at.substring(4));
        } else if (at.startsWith("CFD")) {
            setDataStreamMonitor(at.substring(4));
        } else if (at.startsWith("CCS")) {
            // setCcsSwitch drops the queued command itself
            setCcsSwitch(at.substring(4));
            dropHead = false;
        }else if (at.startsWith("CHD")) {
            setHeartRateMode(at.substring(4));
        } else if (at.startsWith("TTP")) {
            // TTP ignores any payload and notifies AnyWear.takePhotoCallback. The queued head
            // entry is still dropped.
            takePhotoNow();
        } else if (at.startsWith("GBT")) {
            getBatteryType(at.substring(4));
        } else if (at.startsWith("SBT")) {
            // SBT is handled inline. It looks up the head entry's callback as an
            // OnBooleanEmptyCallback and calls a bare success, ignoring the payload. When no
            // callback comes back, nothing is notified, but the head is still dropped.
            OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
            if (onBooleanEmptyCallback != null) {
                onBooleanEmptyCallback.success();
            }
        } else if (at.startsWith("TFD")) {
            findDevice();
        } else if (at.startsWith("TFP")) {
            // device-initiated, nothing queued to drop
            findPhone();
            dropHead = false;
        } else if (at.startsWith("CDC")) {
            notifyEmpty();
        } else if (at.startsWith("DCC")) {
            handleBooleanResult(at.substring(4));
            // DCC is answered through AnyWear.onBooleanCallback rather than the queue, so the head
            // entry is left in place.
            dropHead = false;
        } else if (at.startsWith("PCC")) {
            handleRejectCall(at.substring(4));
        } else if (at.startsWith("RST")) {
            reboot();
        } else if (at.startsWith("RES")) {
            restoreFactory();
        } else if (at.startsWith("OFF")) {
            powerOff();
        } else if (at.startsWith("OTA")) {
            startOta();
        } else if (at.startsWith("CSC")) {
            confirmSecurity(at.substring(4));
        } else if (at.startsWith("AUT")) {
            setSelfCheckMode(at.substring(4));
        } else if (at.startsWith("CLU")) {
            clearUserInfo();
        } else if (at.startsWith("CLS")) {
            clearMotionData();
        } else if (at.startsWith("JMP")) {
            jumpPage();
        } else if (at.startsWith("MCS")) {
            handleMusic(at.substring(4));
        } else if (at.startsWith("MTV")) {
            handleMtv(at.substring(4).trim());
        } else if (at.startsWith("MTU")) {
            // The MTU report is applied only while strict mode is off. setMtu turns strict mode
            // on, so after the first non-empty report, later MTU reports are skipped. Dispatch
            // drops the head entry either way.
            if(!BleConfig.isStrictMode())
                setMtu(at.substring(4).trim());
        } else if (at.startsWith("SFP")) {
            setFemalePhysiology(at.substring(4).trim());
        } else if (at.startsWith("SHM")) {
            setTimeDisplayMode(at.substring(4).trim());
        } else if (at.startsWith("GAI")) {
            handleAppInfo(at.substring(4).trim());
        } else if (at.startsWith("GPS")) {
            setGpsSwitch(at.substring(4).trim());
        } else if (at.startsWith("SUM")) {//新版本校验指令
            // The payload is trimmed before the OTA check callback receives it, unlike most string
            // replies here.
            OnCheckOtaCallback onCheckOtaCallback = AtCommandQueue.peekCallback(OnCheckOtaCallback.class);
            if (onCheckOtaCallback != null) {
                onCheckOtaCallback.success(at.substring(4).trim());
            }
        } else if (at.startsWith("FSS")) {
            handleFss(at.substring(4));
        } else if (at.startsWith("ETM")) {
            handleEtm(at.substring(4));
        } else if (at.startsWith("STU")) {
            OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
            if (onBooleanEmptyCallback != null) {
                onBooleanEmptyCallback.success();
            }
        } else if(at.startsWith("STU")){
            OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
            if (onBooleanEmptyCallback != null) {
                onBooleanEmptyCallback.success();
            }
        } else {
            // dropHead is cleared here so dispatch does not also call dropFirst after failFirst
            // has handled the head. The failure message carries the whole response string.
            AtCommandQueue.failFirst("未知的AT指令：" + at);
            dropHead = false;
        }
        // This is the single place the head is removed for ordinary replies. The callback was only
        // peeked, so the entry stays queued until this point.
        if (dropHead) {
            AtCommandQueue.dropFirst();
        }
    }

    // sends the MTU command, then sets the phone system
    private static Handler pollingHandler = new Handler() {
        // Message 0 builds the MTU command from BleConfig.getMtu(), enqueues it with no callback,
        // and schedules message 1 after 30 ms. Message 1 sets the phone system to "AND" and
        // schedules message 2 after another 30 ms. Handler() binds to the Looper of the thread
        // that initialises this class, so that thread must have one.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    byte[] mtu = CMDHelper.getMTUBytes(BleConfig.getMtu());
                    // The MTU value read here is the one setMtu stored from the device's last MTU
                    // report, if any.
                    AtCommandQueue.enqueue(mtu, null);
                    sendEmptyMessageDelayed(1, 30);
                    break;
                case 1:
                    AnyWear.setPhoneSystem("AND");
                    sendEmptyMessageDelayed(2, 30);
                    break;
            }
        }
    };

    private void handleEtm(String data) {
        // The ETM payload is passed untrimmed, including any trailing characters from the
        // response.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    private void handleMtv(String mtv) {
    }

    private void handleMusic(String data) {
        LogUtil.d("音乐：" + data);

        // The character after the "MCS" separator selects the sub-type, and the values start two
        // characters later. With any single separator, "v,7/15" gives volumeSuccess(7, 15).
        // Parsing happens only when the matching AnyWear listener is set. A missing "/" throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException; both
        // escape dispatch. Unknown sub-types are ignored.
        if (data.startsWith("v")) {
            if (AnyWear.musicVolumeCallback != null) {
                String values = data.substring(2);
                String[] parts = values.split("/");
                int volume = Integer.parseInt(parts[0]);
                int max = Integer.parseInt(parts[1]);
                AnyWear.musicVolumeCallback.volumeSuccess(volume, max);
            }
        } else if (data.startsWith("c")) {
            if (AnyWear.musicControlCallback != null) {
                String result = data.substring(2);
                // The control result is a single integer, e.g. "c,3" gives musicControlSuccess(3).
                AnyWear.musicControlCallback.musicControlSuccess(Integer.parseInt(result));
            }

        } else if (data.startsWith("p")) {
            if (AnyWear.musicProgressCallback != null) {
                String values = data.substring(2);
                // The first number is the duration and the second is the progress, e.g. "p,240/30"
                // gives success(240, 30).
                String[] parts = values.split("/");
                int duration = Integer.parseInt(parts[0]);
                int process = Integer.parseInt(parts[1]);
                AnyWear.musicProgressCallback.success(duration, process);
            }
        }
    }

    private void setMtu(String data) {
        // dispatch has already trimmed the payload, so only an empty report is skipped.
        // Whitespace-only input ends up empty here as well.
        if (!data.equals("")) {
            int mtu = Integer.parseInt(data.trim());
            // For example, "185" stores 185 and turns on strict mode, which stops dispatch from
            // calling setMtu again. The listener then receives the string "185".
            BleConfig.setMtu(mtu);
            BleConfig.setStrictMode(true);
            if (AnyWear.onMtuCallback != null) {
                AnyWear.onMtuCallback.success("" + mtu);
            } else {
                LogUtil.d("mtu接口开启失败");
            }
        }
    }

    private void setGpsSwitch(String data) {
        if (!data.equals("")) {
            // The device's GPS state is sent back as a GPS command with no callback before any
            // listener is told.
            int status = Integer.parseInt(data.trim());
            byte[] gpsBytes = CMDHelper.getGPSBytes(status);
            AtCommandQueue.enqueue(gpsBytes, null);
            // onGpsCallback is notified of on (1) and off (0).
            if (status == 1 || status == 0) {
                if (AnyWear.onGpsCallback != null) {
                    AnyWear.onGpsCallback.success(data.equals("1"));
                }
            }
        }
    }

    private void handleAppInfo(String data) {
        // The trimmed app-info payload is logged and forwarded unchanged to the head command's
        // string callback.
        LogUtil.d("parseGAI" + data);
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    private void setTimeDisplayMode(String data) {
        LogUtil.d("设置时间显示模式：" + data + "时成功");
        // The payload was trimmed by dispatch and is forwarded as it is.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }

    }

    private void setFemalePhysiology(String data) {
        LogUtil.d("设置女性生理状态：成功");
        // The trimmed payload is forwarded as it is; only the log line is fixed text.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    private void handleRejectCall(String data) {
        LogUtil.d("手机拒接电话：" + data);
        OnBooleanCallback onBooleanCallback = AtCommandQueue.peekCallback(OnBooleanCallback.class);
        if (onBooleanCallback != null) {
            // Only exactly "1" counts as true. The payload is not trimmed, so "1 " with a trailing
            // space gives false.
            onBooleanCallback.success("1".equals(data));
        }
    }

    private void setLanguage(String data) {
        // The language payload goes to the head command's string callback without trimming.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    private void getBatteryType(String data) {
        // The battery-type payload is forwarded untrimmed as a string; it is not parsed.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    private void takePhotoNow() {
        LogUtil.d("即时拍照：成功");
        // There is no queued callback for this branch, only the global AnyWear listener. The head
        // entry is still dropped by dispatch.
        if (AnyWear.takePhotoCallback != null) {
            LogUtil.d("即时回调：成功");
            AnyWear.takePhotoCallback.success();
        }
    }

    private void findPhone() {
        LogUtil.d("查找手机：成功");
        // Because TFP arrives unasked, the listener comes from AnyWear rather than from the queue.
        if (AnyWear.findPhoneCallback != null) {
            AnyWear.findPhoneCallback.success();
        }
    }

    private void handleBooleanResult(String data) {
        if (AnyWear.onBooleanCallback != null) {
            // This uses the global AnyWear.onBooleanCallback, not the queued one. "1" maps to true
            // and anything else to false.
            AnyWear.onBooleanCallback.success(data.equals("1"));
        }

    }

    private void handleGpvVersion(String data) {
        // The GPV payload is forwarded untrimmed as a single string.
        OnGPVVersionCallback onGPVVersionCallback = AtCommandQueue.peekCallback(OnGPVVersionCallback.class);
        if (onGPVVersionCallback != null) {
            onGPVVersionCallback.success(data);
        }
    }

    /**
     * 回调 empty
     */
    private void notifyEmpty() {
        // The callback fires; dispatch then drops the entry it came from.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

    /**
     * 心率模式开关
     *
     * @param data data
     */
    private void setHeartRateMode(String data) {
        LogUtil.d("心率模式开关：" + data);
        // Only "1" enables the heart-rate mode report. "0", an empty string or any other text
        // gives false.
        OnBooleanCallback onBooleanCallback = AtCommandQueue.peekCallback(OnBooleanCallback.class);
        if (onBooleanCallback != null) {
            onBooleanCallback.success("1".equals(data));
        }
    }

    /**
     * 数据流监测开关
     *
     * @param data
     */
    private void setDataStreamMonitor(String data) {
        LogUtil.d("监测数据流开关：" + data);

        // The payload is comma-separated, and only the second field is read. For example, "x,1"
        // gives success(true, 1) and "x,2" gives success(false, 2). It is parsed only when a
        // callback is present. Without a comma, split[1] throws ArrayIndexOutOfBoundsException.
        OnIntDataStreamCallback onIntDataStreamCallback = AtCommandQueue.peekCallback(OnIntDataStreamCallback.class);
        if (onIntDataStreamCallback != null) {

            String[] split = data.split(",");
            int status = Integer.parseInt(split[1]);
            onIntDataStreamCallback.success(status == 1, status);
        }
    }

    private void setCcsSwitch(String data) {

        // The head entry is dropped here, whether or not onCommonCallback is set, since dispatch
        // skips the drop for CCS.
        AtCommandQueue.dropFirst();
        if(AnyWear.onCommonCallback!=null){
            // equalsIgnoreCase on a digit acts like equals. Any payload other than "1" or "0", for
            // example "2", reaches the return and notifies nobody, though the head entry is
            // already gone.
            if("1".equalsIgnoreCase(data)){
                AnyWear.onCommonCallback.OnCcsCallback(true);
            }else if("0".equalsIgnoreCase(data)){
                AnyWear.onCommonCallback.OnCcsCallback(false);
            }else{
                return;
            }
        }else{
            LogUtil.d("OnCsSCallback is NULL");
        }


    }

    private void setWristLight(String data) {
        LogUtil.d("抬腕亮屏开关：" + data);
        // Only "1" maps to true. The payload is compared without trimming.
        OnBooleanCallback onBooleanCallback = AtCommandQueue.peekCallback(OnBooleanCallback.class);
        if (onBooleanCallback != null) {
            onBooleanCallback.success("1".equals(data));
        }
    }

    /**
     * 拍照模式开关
     *
     * @param data
     */
    private void setPhotoMode(String data) {
        LogUtil.d("拍照模式开关：" + data);
        // The photo-mode reply becomes a boolean: exactly "1" is true.
        OnBooleanCallback onBooleanCallback = AtCommandQueue.peekCallback(OnBooleanCallback.class);
        if (onBooleanCallback != null) {
            onBooleanCallback.success("1".equals(data));
        }
    }

    /**
     * 震动开关
     *
     * @param data
     */
    private void setVibrationSwitch(String data) {
        LogUtil.d("设置震动开关：" + data);
        // The vibration reply is forwarded as a raw string, not converted to a boolean like the
        // other switches.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    /**
     * 设置计量单位
     *
     * @param data
     */
    private void setUnit(String data) {
        LogUtil.d("设置单位：" + data);
        // The unit reply is forwarded as a raw string.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    /**
     * 时区
     *
     * @param data
     */
    private void getTimeZone(String data) {

        // The time-zone text goes to the head's OnTimeZoneCallback without parsing.
        OnTimeZoneCallback onTimeZoneCallback = AtCommandQueue.peekCallback(OnTimeZoneCallback.class);
        if (onTimeZoneCallback != null) {
            onTimeZoneCallback.success(data);
        }
    }

    private void getUtcTime(String data) {

        OnTimeCallback onTimelCallback = AtCommandQueue.peekCallback(OnTimeCallback.class);
        if (onTimelCallback != null) {
            // Long.parseLong gets the untrimmed payload. "123" gives success(123L), but an empty
            // or padded value throws NumberFormatException. dispatch then stops before dropFirst,
            // so the head entry stays queued.
            onTimelCallback.success(Long.parseLong(data));
        }
    }

    /**
     * 时区
     *
     * @param data
     */
    private void setTimeZone(String data) {

        // The set-time-zone reply is forwarded as a raw string to a plain string callback.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    /**
     * 时间
     *
     * @param data
     */
    private void setUtcTime(String data) {

        // The set-time reply is forwarded as a raw string rather than parsed as a number.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }

    /**
     * 启动OTA升级
     */
    private void startOta() {
        LogUtil.d("启动 OTA 升级：成功");
        // No payload is read. Any response with this prefix completes the head command with a bare
        // success.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

    /**
     * 软关机
     */
    private void powerOff() {
        LogUtil.d("软关机：成功");
        // As with the other confirmation-only replies, the head's empty callback gets success and
        // dispatch drops the entry.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

    /**
     * 恢复出厂设置
     */
    private void restoreFactory() {
        LogUtil.d("恢复出厂设置：成功");
        // The response carries no value that is checked. Arrival alone counts as success.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

    /**
     * 重启设备
     */
    private void reboot() {
        LogUtil.d("重启设备:成功");
        // The reboot reply is treated like the other confirmation-only replies: success, then the
        // head is dropped.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

    /**
     * 安全确认
     *
     * @param data
     */
    private void confirmSecurity(String data) {
        LogUtil.d("安全确认：" + data);
        // The security reply is passed on raw. No checks are made on its content here.
        OnStringCallback onStringCallback = AtCommandQueue.peekCallback(OnStringCallback.class);
        if (onStringCallback != null) {
            onStringCallback.success(data);
        }
    }


    private void handleBattery(String data) {
        // The payload is "status,value". For example, "1,80" calls OnRequestBattery(80, 1). It is
        // parsed before the null check, so a malformed payload throws even with no listener.
        String[] split = data.split(",");
        int status = Integer.parseInt(split[0]);
        int any = Integer.parseInt(split[1]);
        OnCommonCallback onCommonCallback = AnyWear.onCommonCallback;
        if (onCommonCallback != null)
            onCommonCallback.OnRequestBattery(any, status);
        else
            LogUtil.d("OnBatteryCallback is null");

    }

    private void handleFss(String data) {
        // FSS reports go to AnyWear.onFssCallback, while the queued head entry is still dropped by
        // dispatch.
        OnFssCallback onFssCallback = AnyWear.onFssCallback;
        if (onFssCallback != null) {
            onFssCallback.success(data);
        } else {
            LogUtil.d("OnFssCallback is NULL");
        }
    }

    /**
     * 自检模式
     *
     * @param data
     */
    private void setSelfCheckMode(String data) {
        LogUtil.d("自检模式：" + data);
        // The self-check reply is read as a switch state: exactly "1" is true.
        OnBooleanCallback onBooleanCallback = AtCommandQueue.peekCallback(OnBooleanCallback.class);
        if (onBooleanCallback != null) {
            onBooleanCallback.success("1".equals(data));
        }
    }

    /**
     * 清除用户信息
     */
    private void clearUserInfo() {
        LogUtil.d("清除用户信息：成功");
        // The clear reply carries no data. The head command's empty callback is completed.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

    /**
     * 清除运动数据
     */
    private void clearMotionData() {
        LogUtil.d("清除运动数据：成功");
        // The payload is ignored here, as with the other clear and confirmation replies.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

    /**
     * 页面跳转
     */
    private void jumpPage() {
        LogUtil.d("页面跳转：成功");
        // The page-jump reply completes the head command without reading any payload.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

    private void handleVersion(String data) {
        // The payload is "watch,ui" and is split before the null check, so a payload without a
        // comma throws even with no listener. The callback takes the two values in reverse order:
        // "1.2,3.4" gives success("3.4", "1.2").
        String[] split = data.split(",");
        String watchVersion = split[0];
        String uiVersion = split[1];
        OnVersionCallback onVersionCallback = AtCommandQueue.peekCallback(OnVersionCallback.class);
        if (onVersionCallback != null) {
            onVersionCallback.success(uiVersion,watchVersion);
        } else {
            LogUtil.d("callback is null");
        }
    }


    /**
     * 查找设备
     */
    private void findDevice() {
        LogUtil.d("查找设备：成功");
        // Unlike TFP, TFD keeps dropHead set, so its queued head entry is completed and then
        // dropped.
        OnBooleanEmptyCallback onBooleanEmptyCallback = AtCommandQueue.peekCallback(OnBooleanEmptyCallback.class);
        if (onBooleanEmptyCallback != null) {
            onBooleanEmptyCallback.success();
        }
    }

}
