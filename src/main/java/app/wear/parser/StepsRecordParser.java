/*
 * Splits a bulk step buffer into 256-byte records, each a 16-byte header followed by 4-byte step
 * counts. It expands each record into per-sample steps and timestamps that lie inside
 * BigDataSender's window. All records are delivered in buffer order to the current
 * OnStepsRecordCallback before progress is reported.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.StepsRecord;
import com.vellario.wear.sdk.ifs.OnStepsRecordCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

import java.util.ArrayList;

public class StepsRecordParser {


    public static void parseStepsRecords(byte[] bytes) {
        int size = bytes.length / 256;
        ArrayList<StepsRecord> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            StepsRecord record = new StepsRecord();
            int basePosition = i * 256;
            int start = basePosition;
            int end = basePosition + 4;
            int time = BytesReader.readInt(bytes, start, end);
            record.setTime(time);

            start = basePosition + 4;
            end = basePosition + 8;
            int bodyVersion = BytesReader.readInt(bytes, start, end);
            record.setBodyVersion(bodyVersion);

            start = basePosition + 8;
            end = basePosition + 10;
            // The header interval is scaled by 60, so a raw 10 moves each sample time on by 600.
            int interval = BytesReader.readInt(bytes, start, end) * 60;
            record.setInterval(interval);

            start = basePosition + 10;
            end = basePosition + 12;
            int n = BytesReader.readInt(bytes, start, end);
            record.setNumber(n);

            start = basePosition + 12;
            end = basePosition + 14;
            // keepData is used only as a guard in the sample loop and is not stored on the record.
            int keepData = BytesReader.readInt(bytes, start, end);

            start = basePosition + 14;
            end = basePosition + 15;
            int type = BytesReader.readInt(bytes, start, end);
            record.setType(type);

            ArrayList<Integer> steps = new ArrayList<>();
            ArrayList<Long> times = new ArrayList<>();
            long t = time;
            for (int j = 0; j < n; j++) {
                // A keepData of 65535 suppresses every sample, but t still advances and the record
                // is kept with empty lists. Samples outside the window are dropped in the same
                // way, without shifting later times; for example, time 0 and interval 600 give
                // sample times 0, 600 and 1200.
                if (t >= BigDataSender.startTime && t <= BigDataSender.endTime && keepData != 65535 && record.getNumber() > 0) {
                    // Step counts start at offset 16 and take 4 bytes each, so sample j spans
                    // bytes 16 + 4j to 20 + 4j of the record.
                    int basePosition1 = basePosition + 16 + j * 4;
                    start = basePosition1;
                    end = basePosition1 + 4;
                    int step = BytesReader.readInt(bytes, start, end);
                    steps.add(step);
                    times.add(t);
                }
                t += record.getInterval();
            }
            record.setSteps(steps);
            record.setUtcTime(times);
            list.add(record);
        }
        OnStepsRecordCallback onStepsRecordCallback = BigDataSender.peekCallback(OnStepsRecordCallback.class);
        if (onStepsRecordCallback != null) {
            onStepsRecordCallback.success(list);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
