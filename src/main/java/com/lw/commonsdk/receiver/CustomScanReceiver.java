/*
 * Decodes intents delivered by RxAndroidBle's BackgroundScanner into scan results and reconnects
 * to the saved device when it shows up. On Android O and later it compares the first result's MAC
 * address with the Bluetooth address stored in SharedPreferencesUtil and, on a match, asks
 * SdkManager to connect to that address.
 */
package com.lw.commonsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.exceptions.BleScanException;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.ScanResult;

import java.util.List;

public class CustomScanReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d("后台持续搜索蓝牙中.....");
        RxBleClient rxBleClient = LinWearApplication.getRxBleClient(context);
        BackgroundScanner backgroundScanner = rxBleClient.getBackgroundScanner();
        try {
            // Scan results are delivered by intent only from Android O, so on older versions the
            // broadcast is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<ScanResult> onScanResult = backgroundScanner.onScanResultReceived(intent);
                if (onScanResult != null && onScanResult.size() > 0) {
                    // Only the first result is examined; if the saved device appears later in the
                    // same batch it is not matched by this broadcast.
                    String macAddress = onScanResult.get(0).getBleDevice().getMacAddress();
                    String name = onScanResult.get(0).getBleDevice().getName();
                    String address = SharedPreferencesUtil.getInstance().getBluetoothAddress();
                    // Results with no advertised name are skipped even when the address matches.
                    if (name != null && StringUtils.equals(macAddress, address)) {
                        LogUtils.d("clx", "-----找到连接的设备了");
                        //扫描到后连接
                        SdkManager.getInstance().connectDevice(address, false);
                    }
                }
            }
        } catch (BleScanException e) {
            // A BleScanException from decoding the intent is logged and goes no further.
            LogUtils.e("ScanReceiver", "Failed to scan devices", e);
        }
    }
}
