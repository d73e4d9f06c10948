/*
 * Splits a bulk SpO2 buffer into 136-byte records, each a 16-byte header followed by two-byte
 * sample slots. For each record it rebuilds a timestamp for every sample from the start time and
 * interval, and keeps the valid samples that fall inside BigDataSender's window. It then sorts the
 * records by time, delivers them to OnCommonCallback.OnSpo2RecordCallback and reports progress.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.Spo2Record;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Spo2RecordParser {

    public boolean isRead = false;

    public static void parseSpo2Records(byte[] bytes) {
        int size = bytes.length / 136;
        ArrayList<Spo2Record> list = new ArrayList<>();


        for (int i = 0; i < size; i++) {
            int basePosition = i * 136;

            Spo2Record spo2Record = new Spo2Record();

            int start = basePosition;
            int end = basePosition + 4;

            int time = BytesReader.readInt(bytes, start, end);

            spo2Record.setTime(BytesReader.readInt(bytes, start, end));

            start = basePosition + 4;
            end = basePosition + 8;
            int bodyVersion = BytesReader.readInt(bytes, start, end);
            spo2Record.setBodyVersion(bodyVersion);

            start = basePosition + 8;
            end = basePosition + 10;
            // The header interval is scaled by 60 before use, so a raw 5 gives 300 between
            // consecutive sample times.
            int interval = BytesReader.readInt(bytes, start, end) * 60;
            spo2Record.setInterval(interval);

            start = basePosition + 10;
            end = basePosition + 12;
            int number = BytesReader.readInt(bytes, start, end);
            spo2Record.setNumber(number);

            start = basePosition + 12;
            end = basePosition + 14;
            int length = BytesReader.readInt(bytes, start, end);
            spo2Record.setLength(length);

            start = basePosition + 14;
            end = basePosition + 15;
            int type = BytesReader.readInt(bytes, start, end);
            spo2Record.setType(type);

            start = basePosition + 15;
            end = basePosition + 16;
            int keepData = BytesReader.readInt(bytes, start, end);
            spo2Record.setKeepData(keepData);

            // The sample count comes from the header, not from the record size, and it decides how
            // many two-byte slots from offset 16 are visited.
            int n = spo2Record.getNumber();

            ArrayList<Integer> values = new ArrayList<>();
            ArrayList<Long> times = new ArrayList<>();

            // t starts at the record time and advances by interval on every slot, including
            // skipped ones, so sample j always carries time + j × interval; for example, time 1000
            // and interval 300 give 1000, 1300 and 1600.
            long t = time;
            for (int j = 0; j < n; j++) {
                if (t >= BigDataSender.startTime && t <= BigDataSender.endTime) {
                    int basePosition2 = basePosition + 16 + j * 2;
                    start = basePosition2;
                    // Only the first byte of each two-byte slot is read as the SpO2 value.
                    end = basePosition2 + 1;
                    int spo2 = BytesReader.readInt(bytes, start, end);
                    // 0 and 255 mark missing samples
                    if (spo2 != 255 && spo2 != 0) {
                        values.add(spo2);
                        times.add(t);
                    }
                }
                t += interval;
            }

            spo2Record.setSpList(values);
            spo2Record.setUtc(times);
            // Every record is added, even when all its samples were filtered out and its lists are
            // empty.
            list.add(spo2Record);
        }

        Collections.sort(list, new Comparator<Spo2Record>() {
            @Override
            public int compare(Spo2Record o1, Spo2Record o2) {
                return o1.getTime() - o2.getTime();
            }
        });
        OnCommonCallback onCommonCallback = BigDataSender.peekCallback(OnCommonCallback.class);
        if (onCommonCallback != null) {
            onCommonCallback.OnSpo2RecordCallback(list);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
