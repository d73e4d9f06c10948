/*
 * Decodes a heart-rate check parameter reply into three 2-byte values and a work-state flag. It
 * passes them to the OnHrCheckParaCallback that BigDataSender currently holds, then reports the
 * byte count as progress to onBleResultCallback.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.OnHrCheckParaCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

public class HeartRateCheckParser {

    public static void parseHeartRateCheck(byte[] bytes) {
        int start = 0;
        int end = 2;
        int powerOffTime = BytesReader.readInt(bytes, start, end);
        start = 2;
        end = 4;
        int checkVersion = BytesReader.readInt(bytes, start, end);
        start = 4;
        end = 6;
        int proVersion = BytesReader.readInt(bytes, start, end);
        start = 6;
        // Only a byte exactly equal to 1 means working; 0, 2 or any other value gives false, and
        // the buffer needs at least seven bytes.
        boolean workState = bytes[start] == 1;

        OnHrCheckParaCallback onHrCheckParaCallback = BigDataSender.peekCallback(OnHrCheckParaCallback.class);
        if (onHrCheckParaCallback != null) {
            onHrCheckParaCallback.success(powerOffTime, checkVersion, proVersion, workState);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
