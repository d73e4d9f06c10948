/*
 * Handles two kinds of broadcast. Phone-state changes are forwarded to SdkManager.readContacts as
 * call events when the stored device record with id 1 exists and is open. Every other action is
 * treated as an incoming SMS and forwarded as a message when the notification record with id 1 is
 * open and the reminder preference is on. Both records are read from the database again on each
 * broadcast.
 */
package com.lw.commonsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.DeviceEntity;
import com.lw.commonsdk.gen.DeviceEntityDao;
import com.lw.commonsdk.gen.NotificationEntity;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

public class CustomBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DeviceEntityDao deviceEntityDao = DbManager.getDaoSession().getDeviceEntityDao();

        DeviceEntity mDeviceEntity = deviceEntityDao.load(1L);

        if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            LogUtils.d("clx", "来电状态发生变化" + state);
            // Broadcasts that carry no incoming number are skipped, as is everything when the
            // device record is missing or closed.
            if (mDeviceEntity != null && mDeviceEntity.getIsOpen() && number!=null) {
                // State strings are compared with the TelephonyManager state values: idle or
                // off-hook sends event 102, and any other state, such as ringing, sends 101.
                if (StringUtils.equals("IDLE", state) || StringUtils.equals("OFFHOOK", state)) {
                    //接听或挂断
                    SdkManager.getInstance().readContacts(number, true, 102, "");
                } else {
                    //来电
                    SdkManager.getInstance().readContacts(number, true, 101, "");
                }
            }
        } else {
            NotificationEntity load = DbManager.getDaoSession().getNotificationEntityDao().load(1L);
            if (load != null && load.getOpen() && SharedPreferencesUtil.getInstance().isNotificationRemind()) {
                //收到信息
                Object[] pdus = (Object[]) intent.getExtras().get("pdus");
                StringBuilder buffer = new StringBuilder();
                String number = "";
                for (Object pdu : pdus) {
                    SmsMessage sms = SmsMessage.createFromPdu((byte[]) pdu);
                    number = sms.getOriginatingAddress();
                    buffer.append(sms.getMessageBody());
                }
                // Passing false with code 0 separates this message path from the call path, which
                // passes true with 101 or 102.
                SdkManager.getInstance().readContacts(number, false, 0, buffer.toString());
            }
        }
    }
}
