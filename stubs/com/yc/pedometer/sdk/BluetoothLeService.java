/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.OxygenInfo;

/** The GATT link to the watch; connecting reports success (how 6) through the callback. */
public class BluetoothLeService {
    public interface OnlineDialListener {
        void onState(int state);
    }

    public interface OxygenListener {
        void onOxygen(int state, OxygenInfo info);
    }

    private ICallback mCallback;
    private OnlineDialListener mDialListener = state -> { };
    private String mAddress;

    public void connect(String address) {
        mAddress = address;
        if (mCallback != null) {
            mCallback.OnResult(true, 6);
        }
    }

    public void resetBluetoothGatt() {
        mAddress = null;
    }

    public void setICallback(ICallback callback) {
        mCallback = callback;
    }

    ICallback getICallback() {
        return mCallback;
    }

    public void setOnlineDialListener(OnlineDialListener listener) {
        mDialListener = listener;
    }

    OnlineDialListener getOnlineDialListener() {
        return mDialListener;
    }

    public void setOxygenListener(OxygenListener listener) {
    }
}
