/*
 * Collects fixed string keys for attaching values by name; every value starts with EXTRA_DATA, and
 * extraData is that prefix alone. Most keys come as service and characteristic UUID pairs for
 * notify, write and read.
 */
package ble.intent;

public class ExtraKeys {

    public final static String extraData = "EXTRA_DATA";
    /**
     * 通知服务UUID
     */
    public final static String notifyServiceUuid = "EXTRA_DATA_NOTIFY_SERVICE_UUID";
    /**
     * 通知特征UUID
     */
    public final static String notifyCharacteristicUuid = "EXTRA_DATA_NOTIFY_CHARACTERISTIC_UUID";
    /**
     * 写服务UUID
     */
    public final static String writeServiceUuid = "EXTRA_DATA_WRITE_SERVICE_UUID";
    /**
     * Pairs with writeServiceUuid; the two values differ only in SERVICE versus CHARACTERISTIC.
     */
    public final static String writeCharacteristicUuid = "EXTRA_DATA_WRITE_CHARACTERISTIC_UUID";
    /**
     * 写分段 uuid
     */
    public final static String writeSegmentation = "EXTRA_DATA_WRITE_SEGMENTATION";

    public final static String readServiceUuid = "EXTRA_DATA_READ_SERVICE_UUID";
    public final static String readCharacteristicUuid = "EXTRA_DATA_READ_CHARACTERISTIC_UUID";
    public final static String immediately = "EXTRA_DATA_IMMEDIATELY";

    /**
     * Unlike the notify, write and read keys, this key and segmentationUuid have no paired
     * characteristic key.
     */
    public static final String serviceUuid = "EXTRA_DATA_SERVICE_UUID";

    public static final String segmentationUuid = "EXTRA_DATA_SEGMENTATION_UUID";
}
