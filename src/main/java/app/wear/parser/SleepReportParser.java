/*
 * Splits a bulk sleep buffer into 32-byte records. Records whose timestamp falls inside
 * BigDataSender's startTime to endTime window are decoded into SleepReport objects and delivered
 * to the current OnSleepReportCallback in buffer order, without sorting. The buffer length is then
 * reported as progress to onBleResultCallback.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.SleepReport;
import com.vellario.wear.sdk.ifs.OnSleepReportCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

import java.util.ArrayList;

public class SleepReportParser {

    public static void parseSleepReports(byte[] bytes) {
        // Trailing bytes short of a full record are ignored; for example, a 70-byte buffer yields
        // 2 records at offsets 0 and 32 and leaves 6 bytes unread.
        int size = bytes.length / 32;
        ArrayList<SleepReport> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int basePosition = i * 32;

            int start = basePosition;
            int end = basePosition + 4;
            long time = BytesReader.readInt(bytes, start, end);

            // Both window bounds are inclusive, and a record outside the window is skipped whole,
            // so none of its other fields are read.
            if (time >= BigDataSender.startTime && time <= BigDataSender.endTime) {
                SleepReport sleepReport = new SleepReport();

                sleepReport.setTime((int) time);

                start = basePosition + 4;
                end = basePosition + 8;
                sleepReport.setBodyVersion(BytesReader.readInt(bytes, start, end));

                start = basePosition + 8;
                end = basePosition + 12;
                sleepReport.setStartTime(BytesReader.readInt(bytes, start, end));

                start = basePosition + 12;
                end = basePosition + 16;
                sleepReport.setEndTime(BytesReader.readInt(bytes, start, end));

                start = basePosition + 16;
                end = basePosition + 18;
                // Four 2-byte durations follow the three 4-byte fields: total, sober, light and
                // deep sleep time, at offsets 16, 18, 20 and 22.
                sleepReport.setTotalTime(BytesReader.readInt(bytes, start, end));

                start = basePosition + 18;
                end = basePosition + 20;
                sleepReport.setTotalSoberTime(BytesReader.readInt(bytes, start, end));

                start = basePosition + 20;
                end = basePosition + 22;
                sleepReport.setTotalLightTime(BytesReader.readInt(bytes, start, end));

                start = basePosition + 22;
                end = basePosition + 24;
                sleepReport.setTotalDeepTime(BytesReader.readInt(bytes, start, end));

                start = basePosition + 24;
                end = basePosition + 25;
                // The last decoded fields are single bytes: max and min blood oxygen, then max and
                // min heart rate, at offsets 24 to 27; bytes 28 to 31 of each record are not read.
                sleepReport.setMaxBloodOxygen(BytesReader.readInt(bytes, start, end));

                start = basePosition + 25;
                end = basePosition + 26;
                sleepReport.setMinBloodOxygen(BytesReader.readInt(bytes, start, end));

                start = basePosition + 26;
                end = basePosition + 27;
                sleepReport.setMaxHR(BytesReader.readInt(bytes, start, end));

                start = basePosition + 27;
                end = basePosition + 28;
                sleepReport.setMinHR(BytesReader.readInt(bytes, start, end));

                list.add(sleepReport);
            }
        }

        OnSleepReportCallback onSleepReportCallback = BigDataSender.peekCallback(OnSleepReportCallback.class);
        if (onSleepReportCallback != null) {
            onSleepReportCallback.success(list);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
