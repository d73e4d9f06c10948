/*
 * Splits a buffer into 224-byte sleep records and reads each record's fixed header and its list of
 * 4-byte stage entries. The records are gathered into a list sorted by UTC time. No time-window
 * filter is applied, so every full record is kept. The list goes to the common callback's sleep
 * record method, and the buffer length then goes to the progress callback.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.SleepRecord;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SleepRecordParser {

    public static void parseSleepRecords(byte[] bytes) {
        ArrayList<SleepRecord> list = new ArrayList<>();
        int size = bytes.length / 224;
        for (int i = 0; i < size; i++) {
            int basePosition = i * 224;

            SleepRecord sleepRecord = new SleepRecord();
            int start = basePosition;
            int end = basePosition + 4;
            sleepRecord.setUtcTime(BytesReader.readInt(bytes, start, end));

            start = basePosition + 4;
            end = basePosition + 8;
            sleepRecord.setBodyVersion(BytesReader.readInt(bytes, start, end));

            start = basePosition + 8;
            end = basePosition + 12;
            sleepRecord.setStartTime(BytesReader.readInt(bytes, start, end));

            start = basePosition + 12;
            end = basePosition + 16;
            sleepRecord.setEndTime(BytesReader.readInt(bytes, start, end));

            start = basePosition + 16;
            end = basePosition + 18;
            sleepRecord.setDeepTime(BytesReader.readInt(bytes, start, end));

            start = basePosition + 18;
            end = basePosition + 20;
            sleepRecord.setLightTime(BytesReader.readInt(bytes, start, end));

            // Bytes 20 to 22 are not read. The entry count is the single byte at offset 23, passed
            // on as a signed byte with no 0xFF mask.
            start = basePosition + 23;
            byte[] temp = new byte[1];
            System.arraycopy(bytes, start, temp, 0, 1);
            sleepRecord.setNumber(temp[0]);

            // each detail entry is 4 bytes: status byte, padding, 2-byte time
            ArrayList<SleepRecord.Detail> details = new ArrayList<>();
            // The second bound limits entries to the space inside the record, (224-24)/4 = 50, so
            // a count of 60 still yields only 50 entries.
            for (int j = 0; j < sleepRecord.getNumber() && 24 + j * 4 + 4 <= 224; j++) {
                // For example, entry 2 of record 1 starts at 224+24+8=256, so its status is byte
                // 256 and its time is bytes 258..259.
                int basePosition2 = basePosition + 24 + j * 4;
                SleepRecord.Detail detail = sleepRecord.new Detail();
                detail.setStatus(bytes[basePosition2] & 0xFF);
                detail.setTime(BytesReader.readInt(bytes, basePosition2 + 2, basePosition2 + 4));
                details.add(detail);
            }
            sleepRecord.setDetails(details);

            list.add(sleepRecord);
        }

        Collections.sort(list, new Comparator<SleepRecord>() {
            @Override
            public int compare(SleepRecord o1, SleepRecord o2) {
                // Earliest UTC time first.
                return o1.getUtcTime() - o2.getUtcTime();
            }
        });

        OnCommonCallback onCommonCallback = BigDataSender.peekCallback(OnCommonCallback.class);
        if (onCommonCallback != null) {
            onCommonCallback.OnSleepRecordCallback(list);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
