/*
 * Lists action strings for reading, writing, subscribing, connecting, scanning, disconnecting, MTU
 * change, result completion and execution status. Every value adds an internal segment after the
 * prefix shared with GattActions, which keeps these strings distinct from that class's values even
 * where both classes use the same field name.
 */
package ble.intent;

public class InternalActions {
    public static final String resultFinish =
            "cn.songhaiqing.walle.ble.internal.ACTION_RESULT_FINISH";
    public static final String readBle =
            "cn.songhaiqing.walle.ble.internal.ACTION_READ_BLE";
    public static final String writeBle =
            "cn.songhaiqing.walle.ble.internal.ACTION_WRITE_BLE";
    /**
     * The three subscription actions differ only in their trailing digit: 2, 4 or 6.
     */
    public static final String subscriptionBle2 =
            "cn.songhaiqing.walle.ble.internal.ACTION_SUBSCRIPTION_BLE2";
    public static final String subscriptionBle4 =
            "cn.songhaiqing.walle.ble.internal.ACTION_SUBSCRIPTION_BLE4";
    public static final String subscriptionBle6 =
            "cn.songhaiqing.walle.ble.internal.ACTION_SUBSCRIPTION_BLE6";
    public static final String connectDevice =
            "cn.songhaiqing.walle.ble.internal.ACTION_CONNECT_DEVICE";
    /**
     * 开始扫描蓝牙
     */
    public static final String startScan =
            "cn.songhaiqing.walle.ble.internal.ACTION_START_SCAN";
    /**
     * 停止扫描蓝牙
     */
    public static final String stopScan =
            "cn.songhaiqing.walle.ble.internal.ACTION_STOP_SCAN";
    public static final String disconnectDevice =
            "cn.songhaiqing.walle.ble.internal.ACTION_DISCONNECT_DEVICE";
    public static final String executedSuccessfully =
            "cn.songhaiqing.walle.ble.internal.ACTION_EXECUTED_SUCCESSFULLY";
    public static final String executedFailed =
            "cn.songhaiqing.walle.ble.internal.ACTION_EXECUTED_FAILED";
    /**
     * Unlike every other value here, this one has no ACTION_ part and ends in SET_MTU after the
     * internal segment.
     */
    public static final String setMtu =
            "cn.songhaiqing.walle.ble.internal.SET_MTU";
}
