/*
 * Backs the profile, avatar and feedback screens: uploads, profile updates and feedback history go
 * to RemoteDataStore, each passed through Transformer.transformer and a ResponseObserver tied to
 * this presenter, and the result reaches the View through one callback. Album and camera launches
 * first ask for a permission; those subscriptions are added to mCompositeDisposable, so dispose()
 * drops a pending request. The select methods open wheel or date dialogs whose callback passes the
 * pick to the matching render method. Every callback uses mView, so attachView must come first.
 */
package com.lw.commonsdk.contracts;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import com.blankj.utilcode.util.UriUtils;
import com.lw.commonsdk.R;
import com.lw.commonsdk.data.RemoteDataStore;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.dialog.WeightDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.contracts.request.UpdateUserInfo;
import com.lw.commonsdk.entities.BaseListResponseEntity;
import com.lw.commonsdk.entities.BaseResponseEntity;
import com.lw.commonsdk.entities.FileEntity;
import com.lw.commonsdk.entities.UserAvatarEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.models.ConnectFeedbackModel;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.rx.ResponseObserver;
import com.lw.commonsdk.rx.Transformer;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The user's profile, avatar and feedback.
 */
public interface UserContract {

    /**
     * Defaults are empty, so each screen overrides only the callbacks of the requests it makes.
     */
    interface View extends RequestContract.View {
        default void renderFeedbackRecord(List<FeedbackRecordModel> list) {
        }

        default void renderFileUrl(String url) {
        }

        default void renderFeedback() {
        }

        default void onSuccess() {
        }

        default void renderAvatar(String avatar) {
        }

        default void renderSex(String sex) {
        }

        default void renderHeight(String height) {
        }

        default void renderWeight(String weight) {
        }

        default void renderBirthday(long millis) {
        }
    }

    class Presenter extends RequestContract.Presenter<View> {

        /**
         * Every upload here sends the file as the multipart field "file", named after the file and
         * typed as generic binary data; uploadFile, uploadLogOrFeedback and updateAvatar all build
         * their part with it.
         */
        private static MultipartBody.Part filePart(File file) {
            return MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }

        public void getFeedbackRecord(boolean refresh) {
            // For a refresh, null is given to Transformer in place of the view; a first load gives
            // it mView.
            RemoteDataStore.getInstance().getFeedbackRecord()
                    .compose(Transformer.transformer(refresh ? null : mView))
                    .subscribe(new ResponseObserver<BaseListResponseEntity<FeedbackRecordModel>>(this) {
                        @Override
                        public void successful(BaseListResponseEntity<FeedbackRecordModel> entity) {
                            // A missing data object or list becomes an empty list, so
                            // renderFeedbackRecord never receives null.
                            List<FeedbackRecordModel> list = entity.getData() == null ? null : entity.getData().getList();
                            mView.renderFeedbackRecord(list == null ? new ArrayList<>() : list);
                        }
                    });
        }

        public void uploadFile(int type, File file) {
            // The type is sent to the server as given; only the uploaded file's url is passed on
            // to the view.
            RemoteDataStore.getInstance().uploadFile(type, filePart(file))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity<FileEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<FileEntity> entity) {
                            mView.renderFileUrl(entity.getData().getUrl());
                        }
                    });
        }

        /** Uploads the file (the zipped logs), then sends the feedback that points at it. */
        public void uploadLogOrFeedback(int type, File file, String title, String content, String locale, int feedbackType,
                                        List<?> images, List<ConnectFeedbackModel> answers) {
            // The feedback request starts only after the upload emits, inside flatMap, so its
            // logUrl is the url just returned; if the upload fails, no feedback is sent.
            // Transformer is applied after flatMap, so both requests run as one.
            RemoteDataStore.getInstance().uploadFile(type, filePart(file))
                    .flatMap(upload -> {
                        // answers is iterated directly, so it must not be null; an empty list
                        // sends an empty answers array. Each answer becomes an object with
                        // selects, content and url.
                        JSONArray answerJson = new JSONArray();
                        for (ConnectFeedbackModel answer : answers) {
                            answerJson.put(new JSONObject().put("selects", answer.getSelects())
                                    .put("content", answer.getContent()).put("url", answer.getUrl()));
                        }
                        return RemoteDataStore.getInstance().feedback(CommonContract.jsonBody("title", title, "content", content,
                                "locale", locale, "type", feedbackType, "logUrl", upload.getData().getUrl(),
                                "images", new JSONArray(images), "answers", answerJson));
                    })
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity entity) {
                            mView.renderFeedback();
                        }
                    });
        }

        /** The album's picture comes back to the activity as request 2. */
        public void openAlbum(RxPermissions rxPermissions, Activity activity) {
            // If the permission is refused, nothing happens and the user gets no message; the
            // subscription is kept in mCompositeDisposable so dispose() ends it.
            mCompositeDisposable.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    // Request code 2 must match the activity's result handling for album picks.
                    activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                }
            }));
        }

        /** The camera's photo is written to CameraPhotoHelper's file; request 7. */
        public void openCamera(RxPermissions rxPermissions, Activity activity) {
            mCompositeDisposable.add(rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
                if (granted) {
                    // EXTRA_OUTPUT points the camera at CameraPhotoHelper's file, so the photo is
                    // read from there after request 7, not from the result intent.
                    activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .putExtra(MediaStore.EXTRA_OUTPUT, UriUtils.file2Uri(CameraPhotoHelper.getThumbUri(activity))), 7);
                }
            }));
        }

        public void updateAvatar(File file, Activity activity) {
            RemoteDataStore.getInstance().updateAvatar(filePart(file))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity<UserAvatarEntity>>(this) {
                        @Override
                        public void successful(BaseResponseEntity<UserAvatarEntity> entity) {
                            // The view gets the avatar address the server returned, not the local
                            // file.
                            mView.renderAvatar(entity.getData().getAvatar());
                        }
                    });
        }

        public void updateUserInfo(String avatar, long birthday, String name, int sex, int height, double weight) {
            // Arguments go unchanged into UpdateUserInfo, so callers must already use its units;
            // success reports only onSuccess and reads nothing from the response.
            RemoteDataStore.getInstance().updateUserInfo(new UpdateUserInfo(avatar, birthday, name, sex, height, weight))
                    .compose(Transformer.transformer(mView))
                    .subscribe(new ResponseObserver<BaseResponseEntity>(this) {
                        @Override
                        public void successful(BaseResponseEntity entity) {
                            mView.onSuccess();
                        }
                    });
        }

        public void selectSex(Activity activity, List<String> sexes) {
            // The wheel starts at the first entry; the picked string goes to renderSex unchanged.
            WheelViewDialog dialog = new WheelViewDialog(activity, sexes, activity.getString(R.string.public_sex), "", 0, 0);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    mView.renderSex(content);
                }
            });
            dialog.show();
        }

        public void selectHeight(Activity activity, List<String> heights, int index) {
            WheelViewDialog dialog = new WheelViewDialog(activity, heights, activity.getString(R.string.public_height), "", index, 0);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    // The suffix is added here, so a pick of "170" reaches the view as "170cm".
                    mView.renderHeight(content + "cm");
                }
            });
            dialog.show();
        }

        public void selectWeight(Activity activity, List<String> whole, List<String> tenths, int index1, int index2) {
            // Two wheels, whole part and tenths, preselected at index1 and index2; whatever string
            // the dialog returns goes to renderWeight unchanged.
            WeightDialog dialog = new WeightDialog(activity, whole, tenths, activity.getString(R.string.public_weight), index1, index2, 14);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    mView.renderWeight(content);
                }
            });
            dialog.show();
        }

        public void selectTime(Activity activity, Calendar selected) {
            TimePickerDialog dialog = new TimePickerDialog(activity, activity.getString(R.string.public_birthday), selected, 0, 100,
                    Arrays.asList(1, 1, 1, 0, 0, 0), Arrays.asList("", "", "", "", "", ""));
            // The date comes back through renderStarEndTime as a long and goes to renderBirthday
            // as is.
            dialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long time) {
                    mView.renderBirthday(time);
                }
            });
            dialog.show();
        }
    }
}
