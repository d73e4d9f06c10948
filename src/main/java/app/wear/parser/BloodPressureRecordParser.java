/*
 * Splits a buffer into 136-byte blood pressure blocks, expands each block's paired samples into
 * timestamped details, and hands the whole list to the registered common callback. Each block
 * header gives a start time, a raw spacing that is scaled by 60, and a sample count, so sample j
 * is timed at the start plus j spacings. Samples outside BigDataSender's shared start/end window,
 * or with either byte at 0 or 0xFF, are dropped, but the block itself is still added. The progress
 * callback then receives the buffer length.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.BloodPressureRecord;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureRecordParser {
    public boolean loaded = false;

    public BloodPressureRecordParser() {

    }

    public static void parseBloodPressureRecords(byte[] bytes){
        // Trailing bytes short of a full 136-byte block are ignored, and an empty array gives an
        // empty list that is still delivered.
        int num = bytes.length / 136;
        List<BloodPressureRecord> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            int index = i * 136;
            BloodPressureRecord bloodPressureRecord = new BloodPressureRecord();
            long utcTime = BytesReader.readInt(bytes, index, index + 4);
            bloodPressureRecord.setTime((int) utcTime);
            bloodPressureRecord.setBodyVersion(BytesReader.readInt(bytes, index + 4, index + 8));
            int minutes = BytesReader.readInt(bytes, index + 8, index + 10);
            // The field is scaled by 60 and used as the gap between samples. For example, a raw 5
            // spaces the samples 300 apart.
            bloodPressureRecord.setInterval(minutes*60);
            // Held as a long so that adding it to utcTime in the inner loop stays 64-bit. For a
            // raw 5, utcTime steps t, t+300, t+600 and so on.
            long interval = minutes * 60;
            bloodPressureRecord.setNumber(BytesReader.readInt(bytes, index + 10, index + 12));
            bloodPressureRecord.setType(BytesReader.readInt(bytes, index + 12, index + 13));

            List<BloodPressureRecord.Detail> details = new ArrayList<>();
            // Stops at the header count or when the next 2-byte pair would pass the end of the
            // array, whichever comes first. utcTime advances even for skipped samples, so dropped
            // samples never shift the times of later ones.
            for (int j = 0; j < bloodPressureRecord.getNumber() && index + 16 + j * 2 + 2 <= bytes.length; j++, utcTime += interval) {
                if (utcTime < BigDataSender.startTime || utcTime > BigDataSender.endTime) {
                    continue;
                }
                // Pairs start 16 bytes into the block and are two bytes each. For example, j=3 in
                // block 1 reads bytes 136+16+6=158 and 159.
                int offset = index + 16 + j * 2;
                BloodPressureRecord.Detail detail = bloodPressureRecord.new Detail();
                int max = BytesReader.readInt(bytes, offset, offset + 1);
                int min = BytesReader.readInt(bytes, offset + 1, offset + 2);
                // A pair is kept only when neither byte is 0 or 0xFF.
                if (max == 0xFF || max == 0 || min == 0 || min == 0xFF) {
                    continue;
                }
                detail.setUtc(utcTime);
                detail.setPbMax(max);
                detail.setPbMin(min);
                details.add(detail);

            }
            bloodPressureRecord.setDetails(details);
            list.add(bloodPressureRecord);
        }
        OnCommonCallback callback = BigDataSender.peekCallback(OnCommonCallback.class);
        if(callback!= null){
            callback.OnBloodPressureRecordCallback(list);
        }
        OperationCallback callback1 = AnyWear.onBleResultCallback;
        if (callback1!=null){
            callback1.onProgress(bytes.length);
        }
    }
}
