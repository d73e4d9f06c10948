/*
 * Reassembles multi-frame responses from the wearable and hands each complete payload to a parser
 * chosen by command id. A header frame, marked by 0xFF 0xFF in its head, goes to startBigData.
 * That method takes the id and payload length, allocates the buffer, and either finishes at once
 * for replies that carry no payload or leaves the transfer open. Later frames go to handleFrame,
 * which appends their payload. Once the declared length is reached, handleFrame calls the matching
 * parser and then BigDataSender.completeFirst. The shared instance keeps the buffer, length, id
 * and count between calls, so frames must arrive header first and in order. A static timer fails
 * the request when no frame follows within 5 seconds.
 */
package app.wear.parser;

import com.blankj.utilcode.util.LogUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.MeasureInfo;
import com.vellario.wear.sdk.ifs.BaseBigDataCallback;
import com.vellario.wear.sdk.ifs.OnAppsMessCallback;
import com.vellario.wear.sdk.ifs.OnBooleanEmptyCallback;
import com.vellario.wear.sdk.ifs.OnCommonCallback;
import com.vellario.wear.sdk.ifs.OnPersonalInfoCallback;
import com.vellario.wear.sdk.ifs.OnSedentaryParaCallback;
import com.vellario.wear.sdk.util.LogUtil;

import app.ble.queue.BigDataSender;
import app.ble.queue.ByteConverter;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import app.wear.callback.ResponseCodes;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ResponseDispatcher implements ResponseCodes {
    /**
     * Holds the payload being assembled. startBigData sizes it to totalLength + 2 and replaces it
     * on each header.
     */
    private byte[] buffer ;
    /**
     * Payload length declared by the last header. While it is 0, handleFrame ignores every frame.
     */
    private int totalLength;
    /**
     * Hex text of header bytes 6 and 7, used to pick the parser once the payload is complete.
     */
    private String cmdId;
    /**
     * Number of payload bytes copied so far, which is also the write offset into buffer. It goes
     * back to 0 on completion, on a new header and on reset.
     */
    private int receivedLength;
    /**
     * startTimeout replaces this reference without cancelling the old timer, which is why
     * handleFrame calls cancelTimeout first.
     */
    private static Timer timeoutTimer ;
    public static ResponseDispatcher instance;

    /**
     * Created lazily. The second null check inside the class lock stops two threads that both saw
     * null from creating two instances.
     */
    public static ResponseDispatcher getInstance(){
        if (instance == null) {
            synchronized (ResponseDispatcher.class){
                if (instance == null) {
                    instance = new ResponseDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 硬件信息
     */
    private void parseHardwareInfo(byte[] frame) {
        // Needs at least 124 bytes, where the last field ends; a shorter buffer fails the current
        // request instead of throwing. Strings come from fixed ranges, such as the serial from
        // bytes 10 to 23, and both integers come from 4-byte spans.
        if (!hasLength(frame, 124)) {
            return;
        }

        int sdkVersion = BytesReader.readIntValue(frame, 0, 4);
        String model = ByteConverter.readString(frame, 4, 10);
        String sn = ByteConverter.readString(frame, 10, 24);
        String hwVersion = ByteConverter.readString(frame, 24, 32);
        String fwVersion = ByteConverter.readString(frame, 32, 40);
        String bleVersion = ByteConverter.readString(frame, 40, 48);
        String reserved = ByteConverter.readString(frame, 48, 72);
        int platformType = BytesReader.readIntValue(frame, 72, 76);
        String address = ByteConverter.readString(frame, 76, 96);
        String pcbVersion = ByteConverter.readString(frame, 96, 116);
        String build = ByteConverter.readString(frame, 116, 124);
        OnCommonCallback onCommonCallback= BigDataSender.peekCallback(OnCommonCallback.class);
        if(onCommonCallback!=null){
            onCommonCallback.OnHardwareInfoCallback(sdkVersion,model,sn,hwVersion,fwVersion,bleVersion,reserved,platformType,address,pcbVersion,build);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            // When called from handleFrame, the reported progress is the buffer length, which is
            // the declared payload length plus 2.
            onBleResultCallback.onProgress(frame.length);
        }
    }

    /**
     * Null and short data both fail the current request with a length-error message and return
     * false, so each parser returns before it reads past the end. Longer data passes, which the 2
     * spare bytes of every buffer need.
     */
    private static boolean hasLength(byte[] data, int length) {
        if (data == null || data.length < length) {
            BigDataSender.failCurrent("数据长度错误");
            return false;
        }
        return true;
    }

    /**
     * The caller still has to call BigDataSender.completeFirst after this.
     */
    private void notifyEmptySuccess(){
        OnBooleanEmptyCallback booleanEmptyCallback = BigDataSender.peekCallback(OnBooleanEmptyCallback.class);
        if(booleanEmptyCallback!=null){
            booleanEmptyCallback.success();
        }
    }

    /**
     * Used only for the 8401 reply, which is answered through OnAppsMessCallback rather than
     * OnBooleanEmptyCallback.
     */
    private void notifyAppsSuccess(){
        OnAppsMessCallback onAppsMessCallback = BigDataSender.peekCallback(OnAppsMessCallback.class);
        if(onAppsMessCallback!=null){
            onAppsMessCallback.success();
        }
    }

    /**
     * 当前测量信息
     */
    private void parseMeasureInfo(byte[] frame) {
        // Requires 200 bytes because the last field, read as a long, spans bytes 192 to 199. Some
        // ranges are left unread, such as 30 to 55, 67 to 91 and 108 to 127.
        if (!hasLength(frame, 200)) {
            return;
        }
        MeasureInfo measureInfo = new MeasureInfo();
        measureInfo.setBodyVersion(BytesReader.readInt(frame, 0, 4));
        measureInfo.setStep(BytesReader.readInt(frame, 4, 8));
        measureInfo.setCalorie(BytesReader.readInt(frame, 8, 12));
        measureInfo.setDistance(BytesReader.readInt(frame, 12, 16));
        measureInfo.setSumDistance(BytesReader.readInt(frame, 16, 20));
        measureInfo.setSumHR(BytesReader.readInt(frame, 20, 24));
        measureInfo.setHrNumber(BytesReader.readInt(frame, 24, 26));
        measureInfo.setHr(BytesReader.readInt(frame, 26, 27));
        measureInfo.setHrLevel(BytesReader.readInt(frame, 27, 28));
        measureInfo.setMaxHR(BytesReader.readInt(frame, 28, 29));
        measureInfo.setMinHR(BytesReader.readInt(frame, 29, 30));
        measureInfo.setSumBloodOxygen(BytesReader.readInt(frame, 56, 60));
        measureInfo.setBloodOxygenNumber(BytesReader.readInt(frame, 60, 61));
        measureInfo.setAvgBloodOxygen(BytesReader.readInt(frame, 61, 62));
        measureInfo.setBloodOxygen(BytesReader.readInt(frame, 62, 63));
        measureInfo.setBloodOxygenLevel(BytesReader.readInt(frame, 63, 64));
        measureInfo.setMaxBloodOxygen(BytesReader.readInt(frame, 64, 65));
        measureInfo.setMinBloodOxygen(BytesReader.readInt(frame, 65, 66));
        measureInfo.setReliability(BytesReader.readInt(frame, 66, 67));
        // Battery and the two pressure bytes are masked directly instead of going through
        // BytesReader, which gives 0 to 255.
        measureInfo.setBatteryLevel(frame[92] & 0xFF);
        measureInfo.setSBP(frame[93] & 0xFF);
        measureInfo.setDBP(frame[94] & 0xFF);
        measureInfo.setSumSBP(BytesReader.readInt(frame, 96, 100));
        measureInfo.setSumDBP(BytesReader.readInt(frame, 100, 104));
        measureInfo.setBpNumber(BytesReader.readInt(frame, 104, 106));
        measureInfo.setAvgSBP(BytesReader.readInt(frame, 106, 107));
        measureInfo.setAvgDBP(BytesReader.readInt(frame, 107, 108));
        measureInfo.setSumExerciseTime(BytesReader.readInt(frame, 128, 130));
        measureInfo.setSumViolentExerciseTime(BytesReader.readInt(frame, 130, 132));
        measureInfo.setStartSleepTime(BytesReader.readInt(frame, 132, 136));
        measureInfo.setEndSleepTime(BytesReader.readInt(frame, 136, 140));
        // Combines two one-byte reads as the first times 60 plus the second, so readings of 7 and
        // 30 give 450.
        measureInfo.setSleepTime(BytesReader.readInt(frame, 140, 141) * 60 + BytesReader.readInt(frame, 141, 142));
        measureInfo.setSumSleepLatency(BytesReader.readInt(frame, 144, 146));
        measureInfo.setSumSleepAwakeTime(BytesReader.readInt(frame, 146, 148));
        measureInfo.setSumSleepDeepTime(BytesReader.readInt(frame, 150, 152));
        measureInfo.setSumSleepLightTime(BytesReader.readInt(frame, 152, 154));
        measureInfo.setSumSittingTime(BytesReader.readInt(frame, 160, 162));
        measureInfo.setSittingAvgStep(BytesReader.readInt(frame, 162, 164));
        measureInfo.setDoneTargetStep(BytesReader.readInt(frame, 164, 168));
        measureInfo.setMeditationTime(BytesReader.readInt(frame, 168, 170));
        measureInfo.setDayExerciseTime(BytesReader.readInt(frame, 184, 186));
        measureInfo.setDayActivityNumber(BytesReader.readInt(frame, 186, 188));
        measureInfo.setPace(BytesReader.readInt(frame, 188, 190));
        measureInfo.setGpsPace(BytesReader.readInt(frame, 190, 192));
        measureInfo.setGpsSpeed(BytesReader.readLong(frame, 192, 200));
        OnCommonCallback onCommonCallback= BigDataSender.peekCallback(OnCommonCallback.class);
        if(onCommonCallback!=null){
            onCommonCallback.OnMeasureInfoCallback(measureInfo);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(frame.length);
        }
    }


    /**
     * 个人信息
     */
    private void parsePersonalInfo(byte[] frame) {
        // Requires 48 bytes, where the preference byte at 47 ends. The name takes the 32 bytes
        // from 8 to 39.
        if (!hasLength(frame, 48)) {
            return;
        }
        int version = BytesReader.readInt(frame, 0, 4);
        int sysSec = BytesReader.readInt(frame, 4, 8);
        String name = ByteConverter.readString(frame, 8, 8 + 32);
        int height = BytesReader.readInt(frame, 40, 42);
        int weight = BytesReader.readInt(frame, 42, 44);
        int sex = frame[44] & 0xFF;
        int age = frame[45] & 0xFF;
        int metric = frame[46] & 0xFF;
        int preference = frame[47] & 0xFF;
        OnPersonalInfoCallback onPersonalInfoCallback= BigDataSender.peekCallback(OnPersonalInfoCallback.class);
        if(onPersonalInfoCallback!=null){
            onPersonalInfoCallback.success(version, sysSec, name,height,weight,sex,age,metric,preference);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(frame.length);
        }
    }
    /**
     * Clearing the reference makes later calls no-ops, so this can be called any number of times.
     */
    private static void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }
    /**
     * Each call creates a new Timer with its own thread. The task runs once after 5000 ms and
     * fails whatever request is current at that moment, so the timer has to be cancelled when a
     * transfer finishes.
     */
    private static void startTimeout() {
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                BigDataSender.failCurrent("请求超时,请重试");
            }
        }, 5000L); // 设置超时时间为5秒
    }

    //久坐参数
    private void parseSedentaryPara(byte[] data) {
        // Needs 12 bytes. Byte 0 is the enabled flag, true only when it equals 1. Bytes 1 to 3 are
        // not read, and each of the four time fields takes 2 bytes, starting at offset 4.
        if (!hasLength(data, 12)) {
            return;
        }
        int valid = data[0] & 0xFF;
        int beginTimeHour = BytesReader.readInt(data, 4, 6);
        int beginTimeMinute = BytesReader.readInt(data, 6, 8);
        int endTimeHour = BytesReader.readInt(data, 8, 10);
        int endTimeMinute = BytesReader.readInt(data, 10, 12);
        OnSedentaryParaCallback callback = BigDataSender.peekCallback(OnSedentaryParaCallback.class);
        if(callback!=null){
            callback.success(valid==1,beginTimeHour,beginTimeMinute,endTimeHour,endTimeMinute);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(data.length);
        }
    }

    public void handleFrame(byte[] frame) {
        // Frames count only while a header has declared a non-zero length. An empty frame, or one
        // that arrives with no open transfer, is dropped without any callback.
        if (totalLength > 0 && frame.length >0) {
            // Each frame carries 2 leading bytes before its payload, so a frame may be at most
            // totalLength + 2 bytes long. A longer frame calls the global reset callback and
            // returns, leaving the buffer, the counters and the timer unchanged.
            if (frame.length > totalLength+2) {
                LogUtil.e("获取的数据内容长度超过头部定数据长度，请检查数据排查原因");
                OnBooleanEmptyCallback resetCallback = AnyWear.resetCallback;
                if (resetCallback!=null) {
                    resetCallback.success();
                }
                return;
            }
            // Restarting the timer on every accepted frame makes the 5-second limit apply to the
            // gap between frames, not to the whole transfer.
            cancelTimeout();
            startTimeout();
            // Bounds check for the copy. Because of the 2 spare bytes, the copied payload may end
            // up to 2 bytes past totalLength before this check fails the request.
            if(receivedLength+frame.length-2>buffer.length){
                BigDataSender.failCurrent("数组越界了");
                return;
            }
            // Copies the frame without its 2 leading bytes. For example, with totalLength 300, a
            // 182-byte frame copies 180 bytes to offset 0, then a 122-byte frame copies 120 bytes
            // to offset 180, which brings the count to 300.
            System.arraycopy(frame, 2, buffer, receivedLength, frame.length-2);
            if(receivedLength!=totalLength){
                receivedLength += frame.length-2;
            }
            // Completion needs the count to equal totalLength exactly.
            if (receivedLength == totalLength) {
                // 数据接收完毕
                receivedLength = 0;
                cancelTimeout();
                // Every parser gets the whole buffer, including the 2 spare bytes at its end. An
                // id with no case is not parsed but is still completed below.
                switch (this.cmdId) {
                    // 硬件信息
                    case "8101":
                        parseHardwareInfo(buffer);
                        break;
                    //获取测量信息
                    case "8102":
                        parseMeasureInfo(buffer);
                        break;
                    //每日统计数据
                    case "8110":
                        DaysReportParser.parseDaysReports(buffer);
                        break;
                    //小时统计数据
                    case "8111":
                        HoursReportParser.parseHoursReports(buffer);
                        break;
                    //睡眠报告
                    case "8112":
                        SleepReportParser.parseSleepReports(buffer);
                        break;
                    //睡眠数据
                    case "8113":
                        SleepRecordParser.parseSleepRecords(buffer);
                        break;
                    //运动记录
                    case "8114":
                        ExerciseListParser.parseExerciseList(buffer);
                        break;
                    //运动报告
                    case "8115":
                        ExerciseReportParser.parseExerciseReports(buffer);
                        break;
                    //心率数据
                    case "8180":
                        HeartRateRecordParser.parseHeartRateRecords(buffer);
                        break;
                    case "8116":
                        CurSleepReportParser.parseCurSleepReport(buffer);
                        break;
                    //血氧
                    case "8182":
                        Spo2RecordParser.parseSpo2Records(buffer);
                        break;
                    //获取个人信息
                    case "8200":
                        parsePersonalInfo(buffer);
                        break;
                    //闹钟
                    case "8201":
                        AlarmParser.parseAlarms(buffer);
                        break;
                    //计步记录
                    case "8181":
                        StepsRecordParser.parseStepsRecords(buffer);
                        break;
                    //血压
                    case "8183":
                        BloodPressureRecordParser.parseBloodPressureRecords(buffer);
                        break;
                    //运动详情
                    case "8184":
                        ExerciseDetailParser.parseExerciseDetails(buffer);
                        break;
                    //运动GPS
                    case "8185":
                        ExerGpsDetailParser.parseExerGpsDetails(buffer);
                        break;
                    //当前睡眠数据
                    case "8117":
                        CurSleepRecordParser.parseCurSleepRecord(buffer);
                        break;
                    //久坐
                    case "8203":
                        parseSedentaryPara(buffer);
                        break;
                    //皮肤检测等级PPG
                    case "8204":
                        HrLevelAlgoParser.parseHrLevelAlgo(buffer);
                        break;
                    //获取喝水参数
                    case "8205":
                        DrinkWaterParaParser.parseDrinkWaterPara(buffer);
                        break;
                    //勿扰
                    case "8206":
                        NotDisturbParser.parseNotDisturb(buffer);
                        break;
                    //定时心率检测
                    case "8207":
                        HeartRateCheckParser.parseHeartRateCheck(buffer);
                        break;
                    //获取抬腕亮屏
                    case "8208":
                        LiftWristParser.parseLiftWrist(buffer);
                        break;
                    //获取运动目标
                    case "8209":
                        TargetSetParser.parseTargetSet(buffer);
                        break;
                }
                // Runs after every completed payload, whatever the parser did.
                BigDataSender.completeFirst();
            }
        }
    }

    public void dispatchPacket(byte[] body, ArrayList<Integer> head) {
        // The head values are Integers compared with int literals, so they are unboxed. A head of
        // 0xFF, 0xFF opens a new transfer; anything else is treated as a continuation frame.
        if (head.get(0) == 0xFF && head.get(1)==0xFF) { // 大数据帧头
            startBigData(body);
        } else {
            handleFrame(body);
        }
    }

    public void startBigData(byte[] body) {
        totalLength = 0;
        // The id and length come from fixed header offsets, 6 to 7 and 8 to 9.
        this.cmdId = ByteConverter.toHex(body, 6, 8);
        totalLength = BytesReader.readLength(body, 8, 10);
        receivedLength = 0;
        LogUtils.d("蓝牙接收大数据头帧，cmdId:"+cmdId+" -----totalLength:"+totalLength+"大数据头内容-----"+ByteConverter.toHex(body));
        // The buffer is allocated before the id is checked, so replies that finish below also get
        // one, 2 bytes long when totalLength is 0.
        buffer = new byte[totalLength + 2];
        // Acknowledgement ids finish the request here without reading a payload. Any other id that
        // contains a lowercase "d" fails the request, and the rest fall through.
        switch (cmdId) {
            case "8401":
                notifyAppsSuccess();
                BigDataSender.completeFirst();
                return;
            case "8300":
            case "8303":
            case "8304":
            case "8305":
            case "8306":
            case "8307":
            case "8308":
            case "8309":
            case "8402":
            case "8403":
            case "8404":
            case "8301":
            case "8405":
            case "8406":
            case "830a":
                //设置空接口
                notifyEmptySuccess();
                BigDataSender.completeFirst();
                return;
            default:
                if(cmdId.contains("d")){
                    BigDataSender.failCurrent("错误数据");
                    return;
                }
                break;
        }
        // A zero length means the id field holds a status code rather than a command. Listed error
        // codes fail the request with a matching message, while 8000 and any unlisted code call
        // BaseBigDataCallback.empty and complete. A non-zero length skips this block and leaves
        // the transfer to handleFrame; no timer starts until the first data frame arrives.
        if(totalLength==0){
            String errorInfo = null;
            if("4000".equals(cmdId)) {
                LogUtil.e("数据无效（格式错误）");
                errorInfo = "数据无效（格式错误）";
            }else if("5000".equals(cmdId)){
                errorInfo = "通信中（系统忙）";
            }else if("6000".equals(cmdId)){
                errorInfo = "无效指令";
            }else if("7000".equals(cmdId)){
                errorInfo = "协议版本不符";
            }else if("8000".equals(cmdId)){
                // 数据正确: a success, completed below like any other reply without a payload
                notifyEmptySuccess();
            }else if("9000".equals(cmdId)){
                errorInfo = "数据错误";
            }else if("A000".equalsIgnoreCase(cmdId)){
                errorInfo = "接收超时";
            }else if("B000".equalsIgnoreCase(cmdId)){
                errorInfo = "内存溢出";
            }else if("C000".equalsIgnoreCase(cmdId)){
                errorInfo = "校验和错误";
            }else if("D000".equalsIgnoreCase(cmdId)||"d401".equalsIgnoreCase(cmdId)){
                errorInfo = "参数错误";
            }else if("E000".equalsIgnoreCase(cmdId)){
                errorInfo = "数据长度错误";
            }
            if(errorInfo!=null){
                BigDataSender.failCurrent(errorInfo);
            }else{
                BaseBigDataCallback bigDataCallback= BigDataSender.peekCallback(BaseBigDataCallback.class);
                if(bigDataCallback!=null){
                    bigDataCallback.empty(cmdId);
                }
                BigDataSender.completeFirst();
            }
        }
    }

    /**
     * Clears the transfer state so that handleFrame drops frames until the next header. The timer
     * is cancelled here, but the static reference is kept.
     */
    public void reset(){
        if(timeoutTimer!=null){
            timeoutTimer.cancel();
        }
        receivedLength = 0;
        totalLength = 0;
        buffer = null;
        this.cmdId = "";
        totalLength = 0;
    }


}
