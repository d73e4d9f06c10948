/*
 * Defines public action strings for connection, service discovery, execution results and scanning,
 * each with the same package-style prefix followed by ACTION_. As compile-time constants, their
 * values are copied into every class that uses them at build time, so renaming a value means
 * rebuilding both the code that sends an action and the code that listens for it.
 */
package ble.intent;

public class GattActions {
    public static final String gattDisconnected =
            "cn.songhaiqing.walle.ble.ACTION_GATT_DISCONNECTED";
    public static final String gattFailed =
            "cn.songhaiqing.walle.ble.ACTION_GATT_FAILED";
    public static final String gattDisconnecting =
            "cn.songhaiqing.walle.ble.ACTION_GATT_DISCONNECTING";
    /**
     * Gatt Services Discovered
     */
    public static final String gattServicesDiscovered =
            "cn.songhaiqing.walle.ble.ACTION_GATT_SERVICES_DISCOVERED";
    /**
     * 连接成功
     */
    public static final String connectedSuccess =
            "cn.songhaiqing.walle.ble.ACTION_CONNECTED_SUCCESS";
    /**
     * 连接失败
     */
    public static final String connectFail =
            "cn.songhaiqing.walle.ble.ACTION_CONNECT_FAIL";
    public static final String reconnection =
            "cn.songhaiqing.walle.ble.ACTION_RECONNECTION";

    /**
     * InternalActions has fields with this name and executedFailed's name, but its values add an
     * internal segment, so neither pair of strings is equal.
     */
    public static final String executedSuccessfully =
            "cn.songhaiqing.walle.ble.ACTION_EXECUTED_SUCCESSFULLY";
    /**
     * 执行失败
     */
    public static final String executedFailed =
            "cn.songhaiqing.walle.ble.ACTION_EXECUTED_FAILED";
    public static final String deviceResult =
            "cn.songhaiqing.walle.ble.ACTION_DEVICE_RESULT";
    public static final String scanResult =
            "cn.songhaiqing.walle.ble.ACTION_SCAN_RESULT";
    public static final String scanTimeout =
            "cn.songhaiqing.walle.ble.ACTION_SCAN_TIMEOUT";
    /**
     * Separate from gattServicesDiscovered: this value ends in _DONE, so the two strings differ.
     */
    public static final String servicesDiscoveredDone =
            "cn.songhaiqing.walle.ble.ACTION_SERVICES_DISCOVERED_DONE";

}
