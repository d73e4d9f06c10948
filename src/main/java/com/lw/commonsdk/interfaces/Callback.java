package com.lw.commonsdk.interfaces;

import com.lw.commonsdk.models.DeviceModel;
import com.lw.commonsdk.models.DialInfoModel;

import java.util.List;

/**
 * One callback for the dialogs and watch operations; each caller overrides the methods it needs.
 */
public interface Callback {

    default void renderContent(String content) {
    }

    default void renderStarEndTime(long time) {
    }

    default void isRebinding(int reason) {
    }

    default void onSuccess() {
    }

    default void onFail() {
    }

    default void onClickPicture() {
    }

    default void onClickAlbum() {
    }

    default void onCompleteScan(List<DeviceModel> devices) {
    }

    default void dialInfo(DialInfoModel model) {
    }
}
