/*
 * A plain holder with no logic: each setter stores its argument and each getter returns it, for a
 * write service/characteristic pair, a notify pair, a write flag, a byte payload and a
 * segmentation flag. Nothing checks that the UUID strings are set or well formed.
 */
package com.vellario.wear.sdk.bean;

/**
 * One GATT read or write waiting in app.ble.queue.BleTaskQueue.
 */
public class BleTaskMessage {
    /**
     * The UUIDs are kept as strings, so any parsing into UUID objects happens wherever the message
     * is consumed.
     */
    private String writeServiceUUID;
    private String writeCharacteristicUUID;
    private String notifyServiceUUID;
    private String notifyCharacteristicUUID;
    /**
     * Defaults to false until setWrite is called.
     */
    private boolean write;
    /**
     * The array is stored and returned by reference: changing it after setContent also changes
     * what this message carries.
     */
    private byte[] content;
    /**
     * Defaults to false until setSegmentation is called.
     */
    private boolean segmentation;

    public String getWriteServiceUUID() {
        return writeServiceUUID;
    }

    public void setWriteServiceUUID(String writeServiceUUID) {
        this.writeServiceUUID = writeServiceUUID;
    }

    public String getWriteCharacteristicUUID() {
        return writeCharacteristicUUID;
    }

    public void setWriteCharacteristicUUID(String writeCharacteristicUUID) {
        this.writeCharacteristicUUID = writeCharacteristicUUID;
    }

    public String getNotifyServiceUUID() {
        return notifyServiceUUID;
    }

    public void setNotifyServiceUUID(String notifyServiceUUID) {
        this.notifyServiceUUID = notifyServiceUUID;
    }

    public String getNotifyCharacteristicUUID() {
        return notifyCharacteristicUUID;
    }

    public void setNotifyCharacteristicUUID(String notifyCharacteristicUUID) {
        this.notifyCharacteristicUUID = notifyCharacteristicUUID;
    }

    public boolean isWrite() {
        return write;
    }

    public void setWrite(boolean write) {
        this.write = write;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public boolean isSegmentation() {
        return segmentation;
    }

    public void setSegmentation(boolean segmentation) {
        this.segmentation = segmentation;
    }
}
