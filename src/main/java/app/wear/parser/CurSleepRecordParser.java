/*
 * Decodes one sleep-record frame into a SleepRecord using little-endian fields, collects its
 * 4-byte detail entries, and passes it to the callback from BigDataSender.peekCallback when that
 * is not null.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import java.util.ArrayList;
import java.util.List;

public class CurSleepRecordParser {
    public static void parseCurSleepRecord(byte[] bytes){
            SleepRecord sleepRecord = new SleepRecord();
            sleepRecord.setUtcTime(BytesReader.readInt(bytes,0,4));
            sleepRecord.setBodyVersion(BytesReader.readInt(bytes,4,8));
            sleepRecord.setStartTime(BytesReader.readInt(bytes,8,12));
            sleepRecord.setEndTime(BytesReader.readInt(bytes,12,16));
            // Deep and light times are two-byte fields; bytes 20-22 are not read.
            sleepRecord.setDeepTime(BytesReader.readInt(bytes,16,18));
            sleepRecord.setLightTime(BytesReader.readInt(bytes,18,20));
            byte[] numBytes = new byte[1];
            // Byte 23 holds the detail count; entries start at byte 24.
            System.arraycopy(bytes, 23 , numBytes, 0, 1);
            sleepRecord.setNumber(numBytes[0]);
            List<SleepRecord.Detail> details = new ArrayList<>();
            // The length check stops early on a short frame: 32 bytes allows two entries even if
            // the count says five.
            for (int j = 0; j < sleepRecord.getNumber() && 24 + j * 4 + 4 <= bytes.length; j++) {
                int offset = 24 + j * 4;
                SleepRecord.Detail detail = sleepRecord.new Detail();
                detail.setStatus(bytes[offset] & 0xFF);
                // Status is the entry's byte 0 and time is its bytes 2-3; byte 1 is skipped.
                detail.setTime(BytesReader.readInt(bytes, offset + 2, offset + 4));
                details.add(detail);
            }
            sleepRecord.setDetails(details);
        OnCommonCallback callback = BigDataSender.peekCallback(OnCommonCallback.class);
        if(callback!=null){
            callback.OnCurSleepRecordCallback(sleepRecord);
        }
    }
}
