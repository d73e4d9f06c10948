/*
 * Splits a buffer into 20-byte exercise summary entries and keeps those whose start time lies in
 * BigDataSender's shared window. It builds an ExerciseList from each kept entry and sorts the list
 * by start time. The buffer length is then reported to the progress callback.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.bean.ExerciseList;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ExerciseListParser {
    public static void parseExerciseList(byte[] bytes){
        // Only 17 of the 20 bytes are read: the time, three further 4-byte values, and one
        // unsigned byte at offset 16. Trailing bytes short of 20 are ignored.
        int num = bytes.length / 20;
        List<ExerciseList> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            int offsetByte = i * 20;
            long sportsTime = BytesReader.readInt(bytes, offsetByte, offsetByte + 4);
            // The leading time is checked before any other field in the entry is read.
            if (sportsTime < BigDataSender.startTime || sportsTime > BigDataSender.endTime) {
                continue;
            }
            ExerciseList exerciseList = new ExerciseList(
                    (int) sportsTime,
                    BytesReader.readInt(bytes, offsetByte + 4, offsetByte + 8),
                    BytesReader.readInt(bytes, offsetByte + 8, offsetByte + 12),
                    BytesReader.readInt(bytes, offsetByte + 12, offsetByte + 16),
                    (int) bytes[offsetByte + 16] & 0xff
            );
            list.add(exerciseList);
        }
        Collections.sort(list, new Comparator<ExerciseList>() {
            @Override
            public int compare(ExerciseList t0, ExerciseList t1) {
                return t0.getTime() - t1.getTime();
            }
        });
        OnCommonCallback listener = BigDataSender.peekCallback(OnCommonCallback.class);
        OperationCallback callback1 = AnyWear.onBleResultCallback;
        if (callback1!=null){
            callback1.onProgress(bytes.length);
        }
    }
}
