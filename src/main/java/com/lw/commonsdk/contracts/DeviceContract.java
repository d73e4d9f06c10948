/*
 * Pairs a view that has optional render callbacks with a presenter whose server requests go
 * through RemoteDataStore. Each request ends in a view callback, a call into SdkManager, or a
 * ProgressEvent on EventBus. Firmware, face and template packages are downloaded into the app's
 * cache directory before they are handed to SdkManager. getBleDevice replaces the stored feature
 * config before it asks for the device list.
 */
package com.lw.commonsdk.contracts;

import android.app.Activity;

import com.lw.commonsdk.C;
import com.lw.commonsdk.R;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.SelectorPhotoDialog;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.BleDeviceEntity;
import com.lw.commonsdk.entities.DialBinEntity;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.OtaEntity;
import com.lw.commonsdk.entities.WeatherEntity;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.gen.CommonConfigEntityDao;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WatchFaceEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The watch's firmware, weather and custom watch faces.
 */
public interface DeviceContract {

    interface View extends RequestContract.View {
        /**
         * Each render method does nothing by default, so a screen overrides only the ones it uses.
         */
        default void renderOta(OtaEntity otaEntity) {
        }

        default void updateVersionStart() {
        }

        default void renderBleDevice(List<BleDeviceEntity> devices) {
        }

        default void renderWatchFace(List<WatchFaceEntity> faces) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {

        /** Asks the server for firmware newer than version; an OtaEntity without name means none. */
        public void getOta(String version) {
            // Subscribed with a ResponseObserver built on this presenter rather than added to
            // mCompositeDisposable.
            RemoteDataStore.getInstance().getOta(SharedPreferencesUtil.getInstance().getDeviceNum(), version)
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity<OtaEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<OtaEntity> entity) {
                            if (mView != null) {
                                // Missing data becomes an empty OtaEntity, so the view gets a
                                // non-null value either way.
                                mView.renderOta(entity.getData() != null ? entity.getData() : new OtaEntity());
                            }
                        }
                    });
        }

        /** Downloads the package at url, then hands it to the watch's upgrade. */
        public void upDateVersion(Activity activity, String url, boolean isFirmwareUpgrade, boolean showProgress, Callback callback) {
            // type tags every ProgressEvent so listeners can tell a firmware download from a face
            // download; the first event reports loading at 0.
            int type = isFirmwareUpgrade ? C.SYNC_FIRMWARE : C.SYNC_DIAL;
            EventBus.getDefault().post(new ProgressEvent(type, C.LOADING_CODE, 0));
            // Each kind is written to a fixed file name in the cache directory, so a new download
            // overwrites the one before it.
            mCompositeDisposable.add(download(url, new File(activity.getCacheDir(), isFirmwareUpgrade ? "firmware.bin" : "dial.bin"))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(file -> {
                        // startDfu runs before the callback, and callback may be null.
                        SdkManager.getInstance().startDfu(activity, file, isFirmwareUpgrade);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }, throwable -> EventBus.getDefault().post(new ProgressEvent(type, C.FAIL_CODE, R.string.public_dfu_error_file_download))));
        }

        private static Observable<File> download(String url, File target) {
            // save runs inside map, so a failed write becomes an error of the Observable.
            return RemoteDataStore.getInstance().downloadOta(url).map(body -> save(body, target));
        }

        private static File save(ResponseBody body, File target) throws Exception {
            // try-with-resources closes both streams even when copying fails.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                // Copies up to 8192 bytes at a time until read returns -1 at the end of the
                // stream.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return target;
        }

        /** The weather at the stored place goes to the watch. */
        public void getWeather(String lng, String lat) {
            RemoteDataStore.getInstance().getWeather(lng, lat)
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(new ResponseObserver<BaseResponseEntity<WeatherEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<WeatherEntity> entity) {
                            WeatherEntity weather = entity.getData();
                            // A response without data sends nothing to the watch.
                            if (weather != null) {
                                SdkManager.getInstance().setWeather(weather.getTemp(), weather.getTemp_high(), weather.getTemp_low(),
                                        weather.getCode(), weather.getCity(), weather.getForecast());
                            }
                        }
                    });
        }

        /** Camera or album for a watch-face background; the picture comes back to the activity. */
        public void selectorAvatar(Activity activity, RxPermissions rxPermissions) {
            // The camera and album helpers come from UserContract's presenter, created anew for
            // each call.
            UserContract.Presenter photos = new UserContract.Presenter();
            SelectorPhotoDialog dialog = new SelectorPhotoDialog(activity, false);
            dialog.setCallback(new Callback() {
                @Override
                public void onClickPicture() {
                    // The dialog closes before the permission request and the camera start.
                    dialog.dismiss();
                    photos.openCamera(rxPermissions, activity);
                }

                @Override
                public void onClickAlbum() {
                    dialog.dismiss();
                    photos.openAlbum(rxPermissions, activity);
                }
            });
            dialog.show();
        }

        /** Fetches the face template for the watch's screen and has the SDK build the face on it. */
        public void startCreateDial(Activity activity, DialCustomEntity entity) {
            SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
            mCompositeDisposable.add(RemoteDataStore.getInstance().getCustomDial(sp.getSdkType(), entity.getLcd(), entity.getVersion())
                    .flatMap(list -> {
                        // Only the first template in the list is used; a list that is missing at
                        // any level or empty counts as no template.
                        DialBinEntity bin = list.getData() == null || list.getData().getList() == null || list.getData().getList().isEmpty()
                                ? null : list.getData().getList().get(0);
                        if (bin == null) {
                            // The error reaches the failure handler, which posts a failed-dial
                            // ProgressEvent.
                            return Observable.error(new IllegalStateException("no template"));
                        }
                        // Downloads to a fixed cache file, replacing any earlier template.
                        return download(bin.getUrl(), new File(activity.getCacheDir(), "custom_dial.bin"));
                    })
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(file -> SdkManager.getInstance().startCreateDial(activity, file, entity),
                            throwable -> EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.FAIL_CODE, R.string.public_sync_dial_fail))));
        }

        /**
         * The watch models the app knows (their names to scan for), and the feature config per
         * adapter number that SdkManager.getSdkType and isSupportConfig read, stored first.
         */
        public void getBleDevice() {
            mCompositeDisposable.add(RemoteDataStore.getInstance().getConfig(null, 1, 100)
                    .doOnNext(config -> {
                        CommonConfigEntityDao dao = DbManager.getDaoSession().getCommonConfigEntityDao();
                        // deleteAll then insertInTx replaces the stored config with this response,
                        // and this runs before the device request, so the config is stored by the
                        // time the list is rendered.
                        dao.deleteAll();
                        dao.insertInTx(config.getData().getList());
                    })
                    .flatMap(config -> RemoteDataStore.getInstance().getBleDevice(2))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(entity -> mView.renderBleDevice(entity.getData().getList()), throwable -> mView.failure(throwable)));
        }

        /** The watch faces the server offers. */
        public void getWatchFace() {
            // The body carries the device number under adaptNum; any failure goes to the view's
            // failure.
            mCompositeDisposable.add(RemoteDataStore.getInstance().getWatchFace(CommonContract.jsonBody("adaptNum", SharedPreferencesUtil.getInstance().getDeviceNum()))
                    .compose(Transformer.schedulersTransformer())
                    .subscribe(entity -> mView.renderWatchFace(entity.getData().getList()), throwable -> mView.failure(throwable)));
        }
    }
}
