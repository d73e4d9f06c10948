/*
 * Turns GATT broadcast intents into SDK callbacks and parser input. Disconnect and connect-failure
 * intents reach the static AnyWear.bleConnectCallback. A finished service discovery first requests
 * a subscription to the notify characteristic and then reports the connected device. Device-result
 * intents hand their uuid, integer list and raw bytes to a single BleNotifyDispatcher, which the
 * receiver builds lazily from the first context it sees and reuses afterwards.
 */
package com.vellario.wear.sdk.receiver;

import app.wear.parser.BleNotifyDispatcher;
import app.ble.queue.BleConnector;
import ble.intent.GattActions;
import ble.intent.InternalActions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.LogUtils;
import com.vellario.wear.sdk.AnyWear;
import com.vellario.wear.sdk.ifs.BleConnectCallback;
import com.vellario.wear.sdk.util.LogUtil;

import java.util.ArrayList;

public class BleReceiver extends BroadcastReceiver {
    /**
     * Created on the first onReceive and kept for the life of this receiver instance, so every
     * notification goes through the same dispatcher.
     */
    private BleNotifyDispatcher dataHandler ;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(dataHandler == null){
            dataHandler = new BleNotifyDispatcher(context);
        }

        switch(intent.getAction()){
            case GattActions.gattDisconnected: {
                BleConnectCallback bleConnectCallback = AnyWear.bleConnectCallback;
                if(bleConnectCallback!=null)
                    bleConnectCallback.disconnected("断开了");
                break;
            }
            case GattActions.servicesDiscoveredDone:
                LogUtil.d("broadCastReceiver连接down:" + intent.getAction());
                // subscribe to the BLE4 notify characteristic
                BleConnector.subscribe(context, InternalActions.subscriptionBle4,
                        "c2e6ffb0-e966-1000-8000-bef9c223df6a", "c2e6ffb4-e966-1000-8000-bef9c223df6a");
                // connectSuccess needs both a registered listener and a current device; if either
                // is null, the subscription is still requested but no success is reported.
                if (AnyWear.bleConnectCallback != null && BleConnector.currentDevice != null)
                    AnyWear.bleConnectCallback.connectSuccess(BleConnector.currentDevice.getAddress(), BleConnector.currentDevice.getName());
                break;
            case GattActions.deviceResult:
                String uuid = intent.getStringExtra("uuid");
                ArrayList<Integer> data = intent.getIntegerArrayListExtra("data");
                // getStringExtra and the array extras return null when absent, and those values
                // are passed to the dispatcher as read.
                byte[] sData = intent.getByteArrayExtra("srcData");

                dataHandler.handleNotification(uuid, data, sData);
                break;
            case GattActions.connectFail:
                // disconnected() fires 5 seconds later on the main looper, which stays free
                // meanwhile. Without a callback nothing is posted.
                LogUtils.d("设备返回133，延时5秒再执行");
                if(AnyWear.bleConnectCallback!=null) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // Checked again because the listener can be cleared during the five-second
                        // wait.
                        if (AnyWear.bleConnectCallback != null)
                            AnyWear.bleConnectCallback.disconnected("设备返回133");
                    }, 5000);
                }
                break;
            default:
                break;
        }

    }
}
