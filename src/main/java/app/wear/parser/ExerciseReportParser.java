/*
 * Splits a buffer into 256-byte exercise report blocks and skips any block whose leading time
 * falls outside BigDataSender's shared window. Each kept block becomes an ExerciseReport built
 * from its summary fields, 20 split entries, and a trailing section of float and integer metrics.
 * Reports are sorted by that leading time and delivered through the common callback's exercise
 * report method. The buffer length then goes to the progress callback.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerciseReport;
import com.vellario.wear.sdk.bean.ExerciseReportDetail;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExerciseReportParser {
    public static void parseExerciseReports(byte[] bytes){
        // Leftover bytes short of a full block are ignored, and an empty list is still delivered.
        int num = bytes.length / 256;
        List<ExerciseReport> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            int offset = i * 256;
            long utc = BytesReader.readInt(bytes, offset, offset + 4);
            if (utc < BigDataSender.startTime || utc > BigDataSender.endTime) {
                continue;
            }
            int bodyVersion = BytesReader.readInt(bytes, offset + 4, offset + 8);
            int week = BytesReader.readInt(bytes, offset + 8, offset + 12);
            int number = BytesReader.readInt(bytes, offset + 12, offset + 16);
            int type = BytesReader.readInt(bytes, offset + 16, offset + 20);
            int startTime = BytesReader.readInt(bytes, offset + 20, offset + 24);
            int endTime = BytesReader.readInt(bytes, offset + 24, offset + 28);
            int sportsTime = BytesReader.readInt(bytes, offset + 28, offset + 32);
            int calorie = BytesReader.readInt(bytes, offset + 32, offset + 36);
            // Single-byte fields are masked with 0xFF so they read 0 to 255 instead of negative
            // values.
            int avgHeartRate = (int) bytes[offset + 36] & 0xFF;
            int maxHeartRate = (int) bytes[offset + 37] & 0xFF;
            int maxSpm = (int) bytes[offset + 38] & 0xFF;
            int avgSpm = (int) bytes[offset + 39] & 0xFF;
            int maxSwinging = (int) bytes[offset + 40] & 0xFF;
            int vdot = (int) bytes[offset + 41] & 0xFF;
            int distance = BytesReader.readInt(bytes, offset + 42, offset + 44);
            List<ExerciseReportDetail> details = new ArrayList<>();
            // Twenty 8-byte entries fill offsets 44 to 204, just before the float section. For
            // example, entry 3 reads its distance at offset+68 and its time at offset+72.
            for (int j = 0; j < 20; j++) {
                int offsetDetail = 8 * j + offset + 44;
                int reportDistance = BytesReader.readInt(bytes, offsetDetail, offsetDetail + 4);
                int reportSportsTime = BytesReader.readInt(bytes, offsetDetail + 4, offsetDetail + 8);
                // Both values are multiplied by 1000, so a raw distance of 5 becomes 5000. Raw
                // values above 2147483 overflow the int product.
                details.add(new ExerciseReportDetail(reportDistance*1000, reportSportsTime*1000));
            }
            // Four 4-byte floats sit at 204..220, followed by 2-byte and 4-byte integers up to
            // offset 238. Bytes 238..255 are not read.
            float distanceVerticalOscillation = BytesReader.readFloat(bytes, offset + 204, offset + 208);
            float sportsPressure = BytesReader.readFloat(bytes, offset + 208, offset + 212);
            float avgSportHeart = BytesReader.readFloat(bytes, offset + 212, offset + 216);
            float floorExerciseMeasure = BytesReader.readFloat(bytes, offset + 216, offset + 220);
            int bestReportConfigId = BytesReader.readInt(bytes, offset + 220, offset + 222);
            int bestReportNumber = BytesReader.readInt(bytes, offset + 222, offset + 224);
            int bestReportStartTime = BytesReader.readInt(bytes, offset + 224, offset + 228);
            int bestReportEndTime = BytesReader.readInt(bytes, offset + 228, offset + 232);
            int sportGesture = BytesReader.readInt(bytes, offset + 232, offset + 236);
            int runningForm = BytesReader.readInt(bytes, offset + 236, offset + 238);
            // The constructor's argument order differs from the byte order, because details comes
            // before the best-report start and end times. Keep both in step when adding fields.
            ExerciseReport report = new ExerciseReport((int) utc, bodyVersion, week, number, type, startTime, endTime,
                    sportsTime, calorie, avgHeartRate, maxHeartRate, maxSpm, avgSpm, maxSwinging, vdot, distance,
                    distanceVerticalOscillation, sportsPressure, avgSportHeart, floorExerciseMeasure,
                    bestReportConfigId, bestReportNumber, details, bestReportStartTime, bestReportEndTime,
                    sportGesture, runningForm);
            list.add(report);
        }
        Collections.sort(list, new Comparator<ExerciseReport>() {
            @Override
            public int compare(ExerciseReport t0, ExerciseReport t1) {
                return t0.getUtcTime() - t1.getUtcTime();
            }
        });
        OnCommonCallback commonCallback = BigDataSender.peekCallback(OnCommonCallback.class);
        if(commonCallback!=null){
            commonCallback.OnExerciseReportCallback(list);
        }
        OperationCallback callback = AnyWear.onBleResultCallback;
        if (callback!=null){
            callback.onProgress(bytes.length);
        }
    }
}
