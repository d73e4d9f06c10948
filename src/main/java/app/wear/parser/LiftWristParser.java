/*
 * Decodes a lift-wrist setting made of a 2-byte start time, a 2-byte end time and an on/off byte.
 * It forwards them to OnCommonCallback.OnLiftWristParaCallback and then reports the buffer length
 * as progress.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.OnCommonCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

public class LiftWristParser {

    public static void parseLiftWrist(byte[] bytes) {
        int start = 0;
        int end = 2;
        int startTime = BytesReader.readInt(bytes, start, end);

        start = 2;
        end = 4;
        int endTime = BytesReader.readInt(bytes, start, end);

        start = 4;
        // The setting is on only when byte 4 equals exactly 1, so the buffer must hold at least
        // five bytes.
        boolean onOrOff = bytes[start] == 1;

        OnCommonCallback onCommonCallback = BigDataSender.peekCallback(OnCommonCallback.class);
        if (onCommonCallback != null) {
            onCommonCallback.OnLiftWristParaCallback(startTime, endTime, onOrOff);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
