/*
 * Splits a bulk hourly-report buffer into 52-byte records and keeps those whose timestamp lies
 * inside BigDataSender's requested window. It sorts the kept reports by time and delivers the list
 * to the current OnCommonCallback, then reports progress. The window bounds are read from static
 * fields on BigDataSender, so they have to be set before this parser runs.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.HoursReport;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class HoursReportParser {

    public static void parseHoursReports(byte[] bytes) {
        // Integer division drops any trailing partial record; for example, 120 bytes gives 2
        // records covering bytes 0 to 103, and the last 16 bytes are ignored.
        int size = bytes.length / 52;
        ArrayList<HoursReport> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            int basePosition = i * 52;
            HoursReport hoursReport = new HoursReport();

            int start = basePosition;
            int end = basePosition + 4;
            // The time is held as a long so the comparison with the inclusive window bounds uses
            // long arithmetic; it is cast back to int when stored on the report.
            long time = BytesReader.readInt(bytes, start, end);

            // only keep reports inside the requested time window
            if (time >= BigDataSender.startTime && time <= BigDataSender.endTime) {
                hoursReport.setTime((int) time);

                // Only reports inside the window have their remaining fields read; the others are
                // skipped whole.
                start = basePosition + 4;
                end = basePosition + 8;
                int bodyVersion = BytesReader.readInt(bytes, start, end);
                hoursReport.setBodyVersion(bodyVersion);

                start = basePosition + 8;
                end = basePosition + 12;
                int step = BytesReader.readInt(bytes, start, end);
                hoursReport.setStep(step);

                start = basePosition + 12;
                end = basePosition + 16;
                int cal = BytesReader.readInt(bytes, start, end);
                hoursReport.setCalorie(cal);

                start = basePosition + 16;
                end = basePosition + 20;
                int distance = BytesReader.readInt(bytes, start, end);
                hoursReport.setDistance(distance);

                list.add(hoursReport);
            }
        }

        // Orders the kept reports by ascending time, whatever order they had in the buffer; an
        // empty list is still delivered to the callback.
        Collections.sort(list, new Comparator<HoursReport>() {
            @Override
            public int compare(HoursReport o1, HoursReport o2) {
                return o1.getTime() - o2.getTime();
            }
        });

        OnCommonCallback onCommonCallback = BigDataSender.peekCallback(OnCommonCallback.class);
        if (onCommonCallback != null) {
            onCommonCallback.OnHoursReportCallback(list);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
