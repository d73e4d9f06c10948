/*
 * Maps call-state callbacks to SdkManager.readContacts events with the same codes as the
 * phone-state branch of the broadcast receiver. It forwards only when a number is supplied and the
 * stored device record with id 1 exists and is open.
 */
package com.lw.commonsdk.receiver;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.LogUtils;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.commonsdk.sdk.SdkManager;

public class CustomPhoneStateListener extends PhoneStateListener {


    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
        DeviceEntity mDeviceEntity;
        // With a null number the method returns before loading the device record and without
        // calling super.
        if (incomingNumber == null)
            return;
        DeviceEntityDao deviceEntityDao = DbManager.getDaoSession().getDeviceEntityDao();
        mDeviceEntity = deviceEntityDao.load(1L);
        LogUtils.d("clx","------state："+state);
        if (mDeviceEntity != null && mDeviceEntity.getIsOpen()) {
            // Idle and off-hook both map to 102 and ringing to 101; any other state sends nothing.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //挂断
                    SdkManager.getInstance().readContacts(incomingNumber, true, 102, "");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    //来电
                    SdkManager.getInstance().readContacts(incomingNumber, true, 101, "");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //接听
                    SdkManager.getInstance().readContacts(incomingNumber, true, 102, "");
                    break;
            }
        }
        super.onCallStateChanged(state, incomingNumber);
    }
}
