/*
 * Requests made through the static methods only build an explicit intent on the caller's thread.
 * onStartCommand then opens or closes the GATT link, subscribes a characteristic, or hands a write
 * to the queue. The queue calls back sendWrite or sendRead, and a write's pieces go out one per
 * onCharacteristicWrite callback, so the chunk list and chunkTarget are shared by sendWrite,
 * writeNextChunk and the GATT callback. Each read or write task ends with a call to
 * queue.onWatchdog, whether it finished or failed. The static currentGatt and currentDevice are
 * set by openGatt and cleared by closeGatt, and reconnect and disconnect read them from outside
 * the service.
 */
package app.ble.queue;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.UUID;

import ble.intent.ExtraKeys;
import ble.intent.GattActions;
import ble.intent.InternalActions;

/**
 * The BLE link of the sdk type 2 watches. The static methods hand each request to this Service
 * as an InternalActions intent; the Service holds the one GATT connection, subscribes the notify
 * characteristics, writes through a BleTaskQueue (one GATT write in flight, payloads cut into
 * BleConfig.getMtu() chunks) and broadcasts what arrives as the GattActions that
 * com.vellario.wear.sdk.receiver.BleReceiver reads.
 */
public class BleConnector extends Service implements BleTaskQueue.BleSender {
    /**
     * Descriptor that enableNotify writes ENABLE_NOTIFICATION_VALUE to, so the watch itself starts
     * sending notifications rather than only the local stack listening.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Extra for connect's isForce flag; onStartCommand reads it with false as the default.
     */
    private static final String EXTRA_FORCE = "EXTRA_DATA_FORCE";

    /**
     * Device of the link opened last; openGatt compares its address to skip reconnecting to the
     * same watch.
     */
    public static BluetoothDevice currentDevice;
    /**
     * Null whenever no link is held; reconnect treats null as the link being down.
     */
    public static BluetoothGatt currentGatt;
    /**
     * Address that reconnect reuses: connect sets it and disconnect clears it, so reconnect does
     * not undo a deliberate disconnect.
     */
    private static String lastMac;

    /**
     * Serialises the GATT tasks and calls back sendWrite and sendRead on this service.
     */
    private final BleTaskQueue queue = new BleTaskQueue(this);
    /**
     * Remaining pieces of the write in flight, taken from the front by writeNextChunk.
     */
    private final LinkedList<byte[]> chunks = new LinkedList<>();
    /**
     * Characteristic that each piece of the current write is set on.
     */
    private BluetoothGattCharacteristic chunkTarget;

    /**
     * lastMac is stored before the service runs, so reconnect can use it even if this attempt
     * fails.
     */
    public static void connect(Context ctx, String mac, boolean isForce) {
        lastMac = mac;
        start(ctx, new Intent(InternalActions.connectDevice).putExtra(ExtraKeys.extraData, mac).putExtra(EXTRA_FORCE, isForce));
    }

    /** Closes the link held now; the service then clears what is still queued for it. */
    public static void disconnect(Context ctx) {
        // Clearing lastMac first keeps a later reconnect from opening the link again.
        lastMac = null;
        // The field is emptied before closing so readers see the link down at once; the service's
        // closeGatt then finds it null and only clears the queue and the chunks.
        BluetoothGatt gatt = currentGatt;
        currentGatt = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        start(ctx, new Intent(InternalActions.disconnectDevice));
    }

    /** Connects again to the last device when its link is down; a live link is left alone. */
    public static void reconnect(Context ctx) {
        // Example: after the watch drops the link, closeGatt has left currentGatt null while
        // lastMac still holds the address, so this reconnects without force; after disconnect
        // lastMac is null and nothing happens.
        if (currentGatt == null && lastMac != null) {
            connect(ctx, lastMac, false);
        }
    }

    /**
     * onStartCommand handles only subscriptionBle2, subscriptionBle4 and subscriptionBle6, so any
     * other action is ignored there.
     */
    public static void subscribe(Context ctx, String action, String serviceUuid, String characteristicUuid) {
        start(ctx, new Intent(action).putExtra(ExtraKeys.notifyServiceUuid, serviceUuid)
                .putExtra(ExtraKeys.notifyCharacteristicUuid, characteristicUuid));
    }

    /** Writes data to the write pair after enabling notifications on the notify pair. */
    public static void send(Context ctx, String notifyServiceUuid, String notifyCharacteristicUuid, String writeServiceUuid,
                            String writeCharacteristicUuid, byte[] data, boolean segmentation, boolean immediately) {
        start(ctx, new Intent(InternalActions.writeBle)
                .putExtra(ExtraKeys.notifyServiceUuid, notifyServiceUuid)
                .putExtra(ExtraKeys.notifyCharacteristicUuid, notifyCharacteristicUuid)
                .putExtra(ExtraKeys.writeServiceUuid, writeServiceUuid)
                .putExtra(ExtraKeys.writeCharacteristicUuid, writeCharacteristicUuid)
                .putExtra(ExtraKeys.extraData, data)
                .putExtra(ExtraKeys.writeSegmentation, segmentation)
                .putExtra(ExtraKeys.immediately, immediately));
    }

    /**
     * A null context drops the request without a word; setClass makes the intent explicit, so only
     * this service receives it.
     */
    private static void start(Context ctx, Intent intent) {
        if (ctx != null) {
            ctx.startService(intent.setClass(ctx, BleConnector.class));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves action null, which matches no branch, so the call does nothing.
        String action = intent == null ? null : intent.getAction();
        if (InternalActions.connectDevice.equals(action)) {
            openGatt(intent.getStringExtra(ExtraKeys.extraData), intent.getBooleanExtra(EXTRA_FORCE, false));
        } else if (InternalActions.disconnectDevice.equals(action)) {
            closeGatt();
        } else if (InternalActions.writeBle.equals(action)) {
            // When an extra is missing, segmentation defaults to false and immediately defaults to
            // true.
            queue.enqueue(intent.getStringExtra(ExtraKeys.writeServiceUuid), intent.getStringExtra(ExtraKeys.writeCharacteristicUuid),
                    intent.getStringExtra(ExtraKeys.notifyServiceUuid), intent.getStringExtra(ExtraKeys.notifyCharacteristicUuid),
                    true, intent.getByteArrayExtra(ExtraKeys.extraData), intent.getBooleanExtra(ExtraKeys.writeSegmentation, false),
                    intent.getBooleanExtra(ExtraKeys.immediately, true));
        } else if (InternalActions.subscriptionBle2.equals(action) || InternalActions.subscriptionBle4.equals(action)
                || InternalActions.subscriptionBle6.equals(action)) {
            enableNotify(intent.getStringExtra(ExtraKeys.notifyServiceUuid), intent.getStringExtra(ExtraKeys.notifyCharacteristicUuid));
        }
        // The service is not recreated after its process is killed until another startService, so
        // a lost link is not reopened by itself.
        return START_NOT_STICKY;
    }

    /**
     * A live link to the same address is kept unless isForce is set: connecting twice to one mac
     * without force opens a single link, while force closes it and opens it again.
     */
    private void openGatt(String mac, boolean isForce) {
        if (currentGatt != null) {
            if (!isForce && currentDevice != null && currentDevice.getAddress().equals(mac)) {
                return;
            }
            closeGatt();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A missing adapter or an address that fails checkBluetoothAddress reports connectFail at
        // once instead of trying to connect.
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            broadcast(new Intent(GattActions.connectFail));
            return;
        }
        currentDevice = adapter.getRemoteDevice(mac);
        // autoConnect false makes a direct attempt; the outcome arrives in
        // onConnectionStateChange.
        currentGatt = currentDevice.connectGatt(this, false, gattCallback);
    }

    private void closeGatt() {
        // Pending tasks and pieces are dropped first, so nothing queued for the old link is
        // written to the next one.
        queue.clear();
        chunks.clear();
        BluetoothGatt gatt = currentGatt;
        currentGatt = null;
        currentDevice = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Null when there is no link, when either UUID string is null, or when the service or
     * characteristic is not found.
     */
    private BluetoothGattCharacteristic characteristic(String service, String characteristic) {
        if (currentGatt == null || service == null || characteristic == null) {
            return null;
        }
        BluetoothGattService gattService = currentGatt.getService(UUID.fromString(service));
        return gattService == null ? null : gattService.getCharacteristic(UUID.fromString(characteristic));
    }

    private void enableNotify(String service, String characteristic) {
        BluetoothGattCharacteristic c = characteristic(service, characteristic);
        // If enabling locally fails, the descriptor is not written.
        if (c == null || !currentGatt.setCharacteristicNotification(c, true)) {
            return;
        }
        // Without this descriptor only the local notification flag is set.
        BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CONFIG);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            currentGatt.writeDescriptor(descriptor);
        }
    }

    @Override
    public void sendWrite(String notifyServiceUUID, String notifyCharacteristicUUID, String writeServiceUUID,
                          String writeCharacteristicUUID, byte[] data, boolean segmentation) {
        BluetoothGattCharacteristic target = characteristic(writeServiceUUID, writeCharacteristicUUID);
        // A missing characteristic or payload ends the task right away.
        if (target == null || data == null) {
            queue.onWatchdog();
            return;
        }
        enableNotify(notifyServiceUUID, notifyCharacteristicUUID);
        // Example: 45 bytes with a chunk size of 20 give pieces of 20, 20 and 5 bytes. Without
        // segmentation the whole payload is one piece, and an empty payload gives none, so
        // writeNextChunk ends the task at once.
        int size = segmentation ? BleConfig.getMtu() : data.length;
        chunks.clear();
        for (int i = 0; i < data.length; i += size) {
            chunks.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + size)));
        }
        chunkTarget = target;
        writeNextChunk();
    }

    /**
     * The value arrives in onCharacteristicRead; a missing characteristic or a refused read ends
     * the task at once.
     */
    @Override
    public void sendRead(String writeServiceUUID, String writeCharacteristicUUID) {
        BluetoothGattCharacteristic c = characteristic(writeServiceUUID, writeCharacteristicUUID);
        if (c == null || !currentGatt.readCharacteristic(c)) {
            queue.onWatchdog();
        }
    }

    /**
     * Sends one piece per call, and the next call comes from onCharacteristicWrite, so at most one
     * write is outstanding.
     */
    private void writeNextChunk() {
        // No pieces left means the write is complete; a dropped link ends it as well.
        if (chunks.isEmpty() || currentGatt == null) {
            queue.onWatchdog();
            return;
        }
        chunkTarget.setValue(chunks.removeFirst());
        // A refused write drops the remaining pieces, so a later callback cannot send them.
        if (!currentGatt.writeCharacteristic(chunkTarget)) {
            chunks.clear();
            queue.onWatchdog();
        }
    }

    private void broadcast(Intent intent) {
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(intent.setPackage(getPackageName()));
    }

    /**
     * data holds each byte as an unsigned 0 to 255 value, so byte -1 becomes 255, while srcData
     * keeps the raw array.
     */
    private void deliver(BluetoothGattCharacteristic characteristic) {
        byte[] value = characteristic.getValue();
        ArrayList<Integer> data = new ArrayList<>();
        for (byte b : value) {
            data.add(b & 0xFF);
        }
        broadcast(new Intent(GattActions.deviceResult).putExtra("uuid", characteristic.getUuid().toString())
                .putIntegerArrayListExtra("data", data).putExtra("srcData", value));
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // A connect with a non-success status, and any other state, falls through without a
            // broadcast.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                broadcast(new Intent(GattActions.connectedSuccess).putExtra(ExtraKeys.extraData, gatt.getDevice().getAddress()));
                // Discovery has to finish before characteristic() can find any service.
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A callback from a link that was replaced only releases that object, leaving the
                // current link and its queue alone.
                if (gatt == currentGatt) {
                    closeGatt();
                } else {
                    gatt.close();
                }
                // Status 133 is reported as connectFail; any other status is reported as
                // gattDisconnected.
                broadcast(new Intent(status == 133 ? GattActions.connectFail : GattActions.gattDisconnected));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            broadcast(new Intent(status == BluetoothGatt.GATT_SUCCESS ? GattActions.servicesDiscoveredDone : GattActions.gattFailed));
        }

        // Runs once per piece: markSent counts it, then the next piece goes out, or after the last
        // one the task ends.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            queue.markSent();
            writeNextChunk();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            deliver(characteristic);
            queue.onWatchdog();
        }

        // Notifications are broadcast without touching the queue.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            deliver(characteristic);
        }
    };

    @Override
    public void onDestroy() {
        // Releases the link and drops any pending tasks.
        closeGatt();
        super.onDestroy();
    }

    /**
     * The service is only started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
