/*
 * Splits a buffer into 76-byte heart-rate blocks and expands each block into up to 60 one-byte
 * samples, each timed at the block start plus j scaled intervals. Samples outside BigDataSender's
 * shared window, or with a value of 0 or 0xFF, are dropped, and the block is kept with parallel
 * lists of values and times. Blocks are sorted by start time and passed to the common callback's
 * heart-rate method, followed by a progress report of the buffer length.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HeartRateRecord;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HeartRateRecordParser {
    public static void parseHeartRateRecords(byte[] bytes){
        int num = bytes.length / 76;
        List<HeartRateRecord> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            int offsetByte = i * 76;
            long recordTime = BytesReader.readInt(bytes, offsetByte, offsetByte + 4);
            int bodyVersion = BytesReader.readInt(bytes, offsetByte + 4, offsetByte + 8);
            // The raw field is scaled by 60 to give the gap between slots, and that scaled value
            // is also stored as the record's interval. For example, a raw 5 gives 300.
            long interval = BytesReader.readInt(bytes, offsetByte + 8, offsetByte + 10)*60;
            int year = BytesReader.readInt(bytes, offsetByte + 10, offsetByte + 12);
            int type = BytesReader.readInt(bytes, offsetByte + 12, offsetByte + 14);
            // Kept as a raw signed byte.
            byte state = bytes[offsetByte + 14];

            // values and mTimes grow together, so entry k of one always matches entry k of the
            // other.
            List<Integer> values = new ArrayList<>();
            List<Long> mTimes = new ArrayList<>();

            long curTime = recordTime;
            // Sixteen header bytes plus 60 samples make exactly 76, so reads stay inside the
            // block. curTime advances for skipped samples too. With start t and a raw interval of
            // 1, sample 10 is at t+600.
            for (int j = 0; j < 60; j++, curTime+=interval) {
                if (curTime < BigDataSender.startTime || curTime > BigDataSender.endTime) {
                    continue;
                }
                // Masked so that a byte such as -1 reads 255 and is caught by the check below.
                int heartRate = (int) bytes[offsetByte + 16 + j] & 0xFF;
                if (heartRate == 0 || heartRate == 0xFF) {
                    continue;
                }
                mTimes.add(curTime);
                values.add(heartRate);
            }
            HeartRateRecord heartRateRecord = new HeartRateRecord(
                    recordTime,
                    bodyVersion,
                    interval,
                    year,
                    type,
                    state,
                    values,
                    mTimes
            );
            list.add(heartRateRecord);
        }
        Collections.sort(list, new Comparator<HeartRateRecord>() {
            @Override
            public int compare(HeartRateRecord t0, HeartRateRecord t1) {
                // The long difference is cast to int to give the comparator its sign.
                return (int) (t0.getTime() - t1.getTime());
            }
        });
        OnCommonCallback commonListener = BigDataSender.peekCallback(OnCommonCallback.class);
        if(commonListener!=null){
            commonListener.OnHeartRateRecordCallback(list);
        }
        OperationCallback callback = AnyWear.onBleResultCallback;
        if (callback!=null){
            callback.onProgress(bytes.length);
        }
    }
}
