/*
 * Decodes a block of fixed 60-byte alarm records into LBAlarm objects, passes the list to the
 * OnCommonCallback that BigDataSender returns, then reports the byte count to the global AnyWear
 * progress callback. Every field is read at a fixed offset from the start of its record. Single
 * bytes are masked with 0xFF, so they give values from 0 to 255. If either callback is null, that
 * notification is skipped.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.LBAlarm;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.ble.queue.ByteConverter;
import app.wear.callback.OperationCallback;

import java.util.ArrayList;

public class AlarmParser {
    public static void parseAlarms(byte[] data) {
        int recordLength = 60;
        // Integer division drops a trailing partial record. For example, 130 bytes give 2 alarms,
        // starting at offsets 0 and 60, and the last 10 bytes are not read. Fewer than 60 bytes
        // give an empty list, which is still delivered.
        int alarmCount = data.length / recordLength;
        ArrayList<LBAlarm> alarms = new ArrayList<>();
        for (int i = 0; i < alarmCount; i++) {
            int startOffset = i * recordLength;
            LBAlarm lbAlarm = new LBAlarm(1, 1, true, 1L, 1);
            // Byte 11 and bytes 48 to 59 of each record are never read.
            lbAlarm.setBodyVersion(BytesReader.readInt(data, startOffset, startOffset + 4));
            lbAlarm.setIndex(data[startOffset + 4] & 0xFF);
            lbAlarm.setAlarmActive((data[startOffset + 5] & 0xFF) == 1);  // 0 inactive, 1 active
            lbAlarm.setType(data[startOffset + 6] & 0xFF);
            lbAlarm.setOpen((data[startOffset + 7] & 0xFF) == 1);  // 0 closed, 1 open
            lbAlarm.setAlarmState(data[startOffset + 8] & 0xFF);
            lbAlarm.setAlarmDelayAlert((data[startOffset + 9] & 0xFF) == 1);  // 0 no, 1 yes
            lbAlarm.setWeekCode(data[startOffset + 10] & 0xFF);
            lbAlarm.setShakeType(BytesReader.readInt(data, startOffset + 12, startOffset + 14));
            lbAlarm.setYear(BytesReader.readInt(data, startOffset + 14, startOffset + 16));
            // The record stores the month one lower than the value kept, so a stored 0 becomes 1.
            lbAlarm.setMonth((data[startOffset + 16] & 0xFF) + 1);
            lbAlarm.setDay(data[startOffset + 17] & 0xFF);
            lbAlarm.setHour(data[startOffset + 18] & 0xFF);
            lbAlarm.setMinute(data[startOffset + 19] & 0xFF);
            lbAlarm.setAlertCount(data[startOffset + 20] & 0xFF);
            lbAlarm.setAlertedCount(data[startOffset + 21] & 0xFF);
            lbAlarm.setAlertIntervalTime(data[startOffset + 22] & 0xFF);
            lbAlarm.setRemarkLength(data[startOffset + 23] & 0xFF);
            // The remark always spans the 24 bytes from 24 to 47, whatever the remark length read
            // just above says.
            lbAlarm.setRemark(ByteConverter.readString(data, startOffset + 24, startOffset + 48));
            alarms.add(lbAlarm);
        }
        OnCommonCallback onCommonCallback= BigDataSender.peekCallback(OnCommonCallback.class);
        if(onCommonCallback!=null){
            onCommonCallback.OnAlarmCallBack(alarms);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(data.length);
        }
    }
}
