/*
 * Reads six one-byte heart-rate level settings from the start of the reply: three enable fields,
 * each followed by its value. It passes them unchanged to the current OnHrlevAlgoParaCallback,
 * then reports the buffer length as progress.
 */
package app.wear.parser;

import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.OnHrlevAlgoParaCallback;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;

public class HrLevelAlgoParser {

    public static void parseHrLevelAlgo(byte[] bytes) {
        int start = 0;
        int end = 1;
        // The enable fields are passed on as raw ints, not compared with 1, so the caller sees
        // whatever value the device sent; the buffer must hold at least six bytes.
        int lowHighEnabled = BytesReader.readInt(bytes, start, end);
        start = 1;
        end = 2;
        int lowHigh = BytesReader.readInt(bytes, start, end);

        start = 2;
        end = 3;
        int highEnabled = BytesReader.readInt(bytes, start, end);
        start = 3;
        end = 4;
        int higher = BytesReader.readInt(bytes, start, end);

        start = 4;
        end = 5;
        int exerciseEnabled = BytesReader.readInt(bytes, start, end);
        start = 5;
        end = 6;
        int exercise = BytesReader.readInt(bytes, start, end);

        OnHrlevAlgoParaCallback onHrlevAlgoParaCallback = BigDataSender.peekCallback(OnHrlevAlgoParaCallback.class);
        if (onHrlevAlgoParaCallback != null) {
            onHrlevAlgoParaCallback.success(lowHighEnabled, lowHigh, highEnabled, higher, exerciseEnabled, exercise);
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.onProgress(bytes.length);
        }
    }
}
