/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.sdk;

import com.yc.pedometer.info.CustomTestStatusInfo;
import com.yc.pedometer.info.HeartRateHeadsetSportModeInfo;
import com.yc.pedometer.info.SportsModesInfo;

/** Results of the watch's commands; how names the command that finished. */
public interface ICallback {
    void OnResult(boolean isSuccess, int how);

    void OnResultSportsModes(boolean isSuccess, int ret, int how, int how1, SportsModesInfo info);

    void onControlDialCallback(boolean isSuccess, int how, int how1);

    void OnDataResult(boolean isDialMode, int howThere, byte[] data);

    void onCharacteristicWriteCallback(int status);

    void onIbeaconWriteCallback(boolean isSuccess, int how, int how1, String data);

    void onQueryDialModeCallback(boolean isSuccess, int how, int how1, int how2);

    void OnResultCustomTestStatus(boolean isSuccess, int how, CustomTestStatusInfo info);

    void onSportsTimeCallback(boolean isSuccess, String time, int how, int how1);

    void OnResultHeartRateHeadset(boolean isSuccess, int how, int how1, int how2, HeartRateHeadsetSportModeInfo info);
}
