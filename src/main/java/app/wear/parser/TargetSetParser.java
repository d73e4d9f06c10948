/*
 * Decodes a goal-settings reply: four enable flags in bytes 0 to 3, then four 4-byte targets for
 * steps, calories, mileage and sleep at offsets 8, 12, 16 and 20. All of them go to the current
 * OnTargetSetCallback, followed by a progress report of the buffer length.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.OnTargetSetCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

public class TargetSetParser {


    public static void parseTargetSet(byte[] bytes) {
        // Each flag is true only when its byte is exactly 1.
        boolean isStepOpen = bytes[0] == 1;
        boolean isCalOpen = bytes[1] == 1;
        boolean isMileOpen = bytes[2] == 1;
        boolean isSleepOpen = bytes[3] == 1;

        // Bytes 4 to 7 lie between the flags and the targets and are not read; the buffer must
        // hold at least 24 bytes.
        int start = 8;
        int end = 12;
        int stepTargetSet = BytesReader.readInt(bytes, start, end);
        start = 12;
        end = 16;
        int calTargetSet = BytesReader.readInt(bytes, start, end);
        start = 16;
        end = 20;
        int mileTargetSet = BytesReader.readInt(bytes, start, end);
        start = 20;
        end = 24;
        int sleepTargetSet = BytesReader.readInt(bytes, start, end);

        OnTargetSetCallback onTargetSetCallback = BigDataSender.peekCallback(OnTargetSetCallback.class);
        if (onTargetSetCallback != null) {
            onTargetSetCallback.success(isStepOpen, isCalOpen, isMileOpen, isSleepOpen, stepTargetSet, calTargetSet, mileTargetSet, sleepTargetSet);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
