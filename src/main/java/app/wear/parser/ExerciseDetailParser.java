/*
 * Splits a buffer into 736-byte exercise blocks and expands each block into exactly 60 fixed
 * 12-byte slots, timed from the block start plus j intervals. Slots before BigDataSender.startTime
 * or more than 60 past BigDataSender.endTime are skipped, yet every block is kept even if all of
 * its slots are filtered out. Blocks are sorted by start time and handed to
 * OnExerciseDetailCallback, and then the byte count goes to the progress callback.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerciseDetail;
import com.vellario.wear.sdk.bean.ExerciseDetailRecord;
import com.vellario.wear.sdk.ifs.OnExerciseDetailCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExerciseDetailParser {
    public static void parseExerciseDetails(byte[] byteArray) {
        int num = byteArray.length / 736;
        List<ExerciseDetail> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            int offsetByte = i * 736;
            long utc = BytesReader.readInt(byteArray, offsetByte, offsetByte + 4);
            int bodyVersion = BytesReader.readInt(byteArray, offsetByte + 4, offsetByte + 8);
            // Used as read, with no scaling by 60, unlike the heart-rate and blood-pressure
            // parsers.
            int interval = BytesReader.readInt(byteArray, offsetByte + 8, offsetByte + 10);
            int year = BytesReader.readInt(byteArray, offsetByte + 10, offsetByte + 12);
            int sportType = BytesReader.readInt(byteArray, offsetByte + 12, offsetByte + 14);
            // Kept as a signed byte, so values above 127 come through negative.
            byte state = byteArray[offsetByte + 14];

            List<ExerciseDetailRecord> details = new ArrayList<>();
            // the record interval is read from bytes 8..10
            int curTime = (int) utc;
            // Sixty slots at 16 + 60*12 = 736 bytes exactly fill the block, so reads never leave
            // it. curTime advances even for skipped slots, which keeps later times aligned. With
            // interval 60 from time t, slot 5 is t+300.
            for (int j = 0; j < 60; j++, curTime+=interval) {
                // The upper bound allows 60 past endTime, so a slot at endTime+60 is kept and one
                // at endTime+61 is not.
                if (curTime < BigDataSender.startTime || curTime > BigDataSender.endTime + 60) {
                    continue;
                }
                int offsetRecord = j * 12 + offsetByte + 16;
                int heartRate = BytesReader.readInt(byteArray, offsetRecord, offsetRecord + 2);
                int step = BytesReader.readInt(byteArray, offsetRecord + 2, offsetRecord + 4);
                int calorie = BytesReader.readInt(byteArray, offsetRecord + 4, offsetRecord + 6);
                int distance = BytesReader.readInt(byteArray, offsetRecord + 6, offsetRecord + 8);
                int spm = BytesReader.readInt(byteArray, offsetRecord + 8, offsetRecord + 9);
                int speed = BytesReader.readInt(byteArray, offsetRecord + 9, offsetRecord + 10);
                int swingNumber = BytesReader.readInt(byteArray, offsetRecord + 10, offsetRecord + 11);
                int avgSwing = BytesReader.readInt(byteArray, offsetRecord + 11, offsetRecord + 12);
                // A raw speed of 255 is stored as 0, the same as a real 0.
                if (speed == 0 || speed == 255) {
                    speed = 0;
                }
                ExerciseDetailRecord record = new ExerciseDetailRecord(curTime, heartRate, step, calorie, distance, spm, speed, swingNumber, avgSwing);
                details.add(record);
            }
            ExerciseDetail exerciseDetail = new ExerciseDetail(
                    (int) utc,
                    bodyVersion,
                    interval,
                    year,
                    sportType,
                    state,
                    details
            );
            list.add(exerciseDetail);
        }
        Collections.sort(list, new Comparator<ExerciseDetail>() {
            @Override
            public int compare(ExerciseDetail t0, ExerciseDetail t1) {
                return t0.getTime() - t1.getTime();
            }
        });
        OnExerciseDetailCallback exerciseDetailCallback = BigDataSender.peekCallback(OnExerciseDetailCallback.class);
        if (exerciseDetailCallback != null) {
            exerciseDetailCallback.success(list);
        }
        OperationCallback callback = AnyWear.onBleResultCallback;
        if (callback!=null){
            callback.onProgress(byteArray.length);
        }
    }
}
