/*
 * Routes BLE notifications by characteristic UUID. Every non-empty notification is first echoed as
 * uppercase hex to the shared onBleResultCallback. After that, AT-text notifications go to an
 * AtCommandDispatcher and are followed by a reconnect. Stream notifications are decoded inline
 * into live readings. A third UUID is handed, together with the receive queue, to a
 * ResponseDispatcher. Both dispatchers are created once per instance and reused for every
 * notification.
 */
package app.wear.parser;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.OnStreamListener;
import com.vellario.wear.sdk.util.LogUtil;

import app.ble.queue.BleConnector;
import app.ble.queue.ByteConverter;
import app.ble.queue.BytesReader;
import app.wear.callback.CommandCodes;
import app.wear.callback.OperationCallback;

import java.util.ArrayList;

public class BleNotifyDispatcher implements CommandCodes {

    private Context context;

    public int count = 0;
    private ResponseDispatcher payloadHandler;
    private AtCommandDispatcher atHandler;

    public BleNotifyDispatcher(Context context) {
        this.context = context;
        atHandler = new AtCommandDispatcher();
        payloadHandler = new ResponseDispatcher();
    }

    /**
     * The receive queue gates all processing: a null or empty queue drops the notification before
     * the hex echo. Only the third UUID branch reads the queue further. Notifications from any
     * other UUID are echoed and otherwise ignored.
     */
    public void handleNotification(String uuid, ArrayList<Integer> receiveQueue, byte[] values) {
        if (receiveQueue == null || receiveQueue.size() == 0) {
            return;
        }
        OperationCallback onBleResultCallback = AnyWear.onBleResultCallback;
        if (onBleResultCallback != null) {
            onBleResultCallback.success(ByteConverter.toHex(values).toUpperCase());
        }

        if ("c2e6ffb4-e966-1000-8000-bef9c223df6a".equals(uuid)) {
            // skip the 3-byte header before the AT text
            byte[] temp = new byte[values.length - 3];
            System.arraycopy(values, 3, temp, 0, temp.length);
            // The bytes after the header are decoded with the platform default charset, and trim
            // strips surrounding whitespace and NUL padding before dispatch.
            String string = new String(temp).trim();

            LogUtils.d("蓝牙接收AT指令:" + string);
            OperationCallback atResultCallback = AnyWear.onBleResultCallback;
            if (atResultCallback != null) {
                atResultCallback.success("收到AT结果：AT+" + string);
            }

            // The AT handler runs first, and every AT notification then ends with a reconnect
            // through BleConnector.
            atHandler.dispatch(context, string);
            BleConnector.reconnect(context);
        } else if ("c2e6ffb6-e966-1000-8000-bef9c223df6a".equals(uuid)) {
            // skip the 4-byte header before the stream payload
            int length = values.length - 4;
            byte[] temp = new byte[length];
            System.arraycopy(values, 4, temp, 0, length);
            dispatchStreamData(temp);
        } else if ("c2e6ffb2-e966-1000-8000-bef9c223df6a".equals(uuid)) {
            payloadHandler.dispatchPacket(values, receiveQueue);
        }
    }

    /**
     * Decodes a 16-byte stream record: a 2-byte counter at offset 0, heart rate at 2 and level at
     * 3, then 4-byte step, distance and calorie values at offsets 4, 8 and 12. The single bytes
     * are masked with 0xFF so that 128 to 255 stay positive; for example, 0xB4 gives 180, not -76.
     */
    private void dispatchStreamData(byte[] bytes) {
        int offset = 0;
        int number = BytesReader.readInt(bytes, offset, offset + 2);
        offset += 2;
        int hr = bytes[offset] & 0xFF;
        offset += 1;
        int level = bytes[offset++] & 0xFF;
        int step = BytesReader.readInt(bytes, offset, offset + 4);
        offset += 4;
        int distance = BytesReader.readInt(bytes, offset, offset + 4);
        offset += 4;
        int calorie = BytesReader.readInt(bytes, offset, offset + 4);
        LogUtil.d("number:" + number + " hr:" + hr + " level:" + level + " step:" + step + " distance:" + distance + " calorie:" + calorie);

        OnStreamListener onStreamListener = AnyWear.onStreamListener;
        if (onStreamListener != null) {
            // Without a registered stream listener, the decoded values are only logged.
            onStreamListener.readStreamSuccess(number, hr, level, step, distance, calorie);
        } else {
            LogUtil.d("onStreamListener is NULL");
        }
    }
}
