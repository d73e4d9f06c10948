/*
 * Reads one drink-water setting from the buffer's first seven bytes, passes it to the registered
 * OnDrinkWaterParaCallback, and reports the buffer length as progress.
 */
package app.wear.parser;

import app.ble.queue.BigDataSender;
import app.ble.queue.BytesReader;
import app.wear.callback.OperationCallback;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.OnDrinkWaterParaCallback;

public class DrinkWaterParaParser {
    public static void parseDrinkWaterPara(byte[] bytes){
        int capacity = BytesReader.readInt(bytes,0,2);
        int complete = BytesReader.readInt(bytes,2,4);
        int status = BytesReader.readInt(bytes,4,6);
        // Only an exact 0x01 byte means on, and every other value is off. The callback below takes
        // status first, then capacity and complete, which is not the order the fields are read.
        boolean onOff = bytes[6] == 0x01;
        OnDrinkWaterParaCallback drinkWaterParaCallback = BigDataSender.peekCallback(OnDrinkWaterParaCallback.class);
        if(drinkWaterParaCallback!= null){
            drinkWaterParaCallback.success(status,capacity,complete,onOff);
        }
        OperationCallback callback = AnyWear.onBleResultCallback;
        if (callback!=null){
            callback.onProgress(bytes.length);
        }
    }
}
