/*
 * Collects a seven-question feedback form about Bluetooth connection problems and sends the
 * answers, with a zip of the app's log files, through the presenter. Question 1 is multi-choice
 * and its ticked numbers gather in mSelect. Questions 2 to 6 are radio groups that each write a
 * select code into their own ConnectFeedbackModel. Question 6 also needs a screenshot URL: the
 * album is opened, onActivityResult crops the picked photo and uploads it, and renderFileUrl
 * stores the returned URL. The submit button checks questions 1 to 7 in order, builds the model
 * list and calls uploadLogOrFeedback. renderFeedback, offline and failure then reset the form or
 * the list.
 */
package com.lw.module_user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.dialog.SelectorPhotoDialog;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.models.ConnectFeedbackModel;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.lw.commonsdk.utils.TransitionManagerHelper;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_user.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * The presenter does the album, file-upload and feedback requests and calls back through the
 * UserContract.View methods below: renderFileUrl, renderFeedback, offline and failure.
 */
public class UserConnectActivity extends BaseRequestActivity<UserContract.Presenter>
        implements UserContract.View {

    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.tv_action) TextView mTvAction;
    @BindView(R.id.iv_action) ImageView mIvAction;
    @BindView(R.id.tv_title) TextView mTvTitle;

    @BindView(R.id.check_not_connect) CheckBox mCheckNotConnect;
    @BindView(R.id.check_not_auto_connect) CheckBox mCheckNotAutoConnect;
    @BindView(R.id.check_not_bg_connect) CheckBox mCheckNotBgConnect;
    @BindView(R.id.check_not_notify) CheckBox mCheckNotNotify;
    @BindView(R.id.check_other) CheckBox mCheckOther;

    @BindView(R.id.relative_layout) RelativeLayout mRelativeLayout;
    @BindView(R.id.linear_layout) LinearLayout mLinearLayout;

    @BindView(R.id.et_connect_description) EditText mEtConnectDescription;
    @BindView(R.id.disconnect_time) View mDisconnectTime;
    /**
     * Each radio question is an included layout that reuses the ids radio_group, radio1, radio2
     * and so on, so these are looked up inside their own container in the init methods instead of
     * being bound by id.
     */
    private RadioGroup mDisconnectTimeRG;
    private RadioButton mDisconnectTime1, mDisconnectTime2, mDisconnectTime3,
            mDisconnectTime4;

    @BindView(R.id.kill_app) View mKillApp;
    private RadioGroup mKillAppRG;
    private RadioButton mKillApp1, mKillApp2, mKillApp3;

    @BindView(R.id.disconnect_reboot) View mDisconnectReboot;
    private RadioGroup mDisconnectRebootRG;
    private RadioButton mDisconnectReboot1, mDisconnectReboot2, mDisconnectReboot3;

    @BindView(R.id.power_saving) View mPowerSaving;
    private RadioGroup mPowerSavingRG;
    private RadioButton mPowerSaving1, mPowerSaving2, mPowerSaving3;

    @BindView(R.id.self_starting) View mSelfStarting;
    private RadioGroup mSelfStartingRG;
    private RadioButton mSelfStarting1, mSelfStarting2;
    /**
     * Preview for the question 6 screenshot: the uploaded image after renderFileUrl, the upload
     * placeholder after renderFeedback.
     */
    private ImageView mUpload;

    @BindView(R.id.et_sup_description) EditText mEtSupDescription;
    private SelectorPhotoDialog mAvatarsDialog;
    private RxPermissions mRxPermissions;

    @BindView(R.id.btn_keep) Button mBtnKeep;

    /**
     * Filled only after every check in the submit handler passes. It is emptied on success,
     * offline and failure, so a retry sends seven models and not fourteen.
     */
    private List<ConnectFeedbackModel> mConnectFeedbackModelList;
    /**
     * One model per question, orders 1 to 7. They are reused across submissions, so old values
     * stay unless something resets them.
     */
    private ConnectFeedbackModel mConnectFeedbackModel1, mConnectFeedbackModel2,
            mConnectFeedbackModel3, mConnectFeedbackModel4, mConnectFeedbackModel5,
            mConnectFeedbackModel6, mConnectFeedbackModel7;

    /**
     * Ticked option numbers of question 1, kept ascending by re-sorting after every change.
     * Ticking 3 and then 1 leaves [1, 3], which is sent as "1,3".
     */
    private List<Integer> mSelect;

    @Override
    protected RequestContract.View createRequestView() {
        // Request state is shown in the activity's StateLayout.
        return new NetworkStatusRequestView((StateLayout) findViewById(R.id.network_state_layout));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_connect;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Handed to openAlbum so the presenter can request permissions before the album opens.
        mRxPermissions = new RxPermissions(this);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_user_feedback);
        mBtnKeep.setText(R.string.public_submit);

        mConnectFeedbackModelList = new ArrayList<>();
        mSelect = new ArrayList<>();
        mConnectFeedbackModel1 = new ConnectFeedbackModel();
        mConnectFeedbackModel2 = new ConnectFeedbackModel();
        mConnectFeedbackModel3 = new ConnectFeedbackModel();
        mConnectFeedbackModel4 = new ConnectFeedbackModel();
        mConnectFeedbackModel5 = new ConnectFeedbackModel();
        mConnectFeedbackModel6 = new ConnectFeedbackModel();
        mConnectFeedbackModel7 = new ConnectFeedbackModel();

        initDisconnectQuestion();
        initDisconnectTime();
        initKillApp();
        initDisconnectReboot();
        initPowerSaving();
        initSelfStarting();

        // Checks run in question order and stop at the first gap, whose number is shown in the
        // toast. Only when all pass are the list built and the logs zipped.
        mBtnKeep.setOnClickListener(v -> {
            try {
                // No box ticked for question 1.
                if (mSelect.size() == 0) {
                    ToastUtils.showShort(getString(
                            R.string.public_please_fill_in_the_problem, 1));
                } else if (StringUtils.isEmpty(mConnectFeedbackModel2.getSelects())) {
                    ToastUtils.showShort(getString(
                            R.string.public_please_fill_in_the_problem, 2));
                } else if (StringUtils.isEmpty(mConnectFeedbackModel3.getSelects())) {
                    ToastUtils.showShort(getString(
                            R.string.public_please_fill_in_the_problem, 3));
                } else if (StringUtils.isEmpty(mConnectFeedbackModel4.getSelects())) {
                    ToastUtils.showShort(getString(
                            R.string.public_please_fill_in_the_problem, 4));
                } else if (StringUtils.isEmpty(mConnectFeedbackModel5.getSelects())) {
                    ToastUtils.showShort(getString(
                            R.string.public_please_fill_in_the_problem, 5));
                } else if (StringUtils.isEmpty(mConnectFeedbackModel6.getSelects())) {
                    ToastUtils.showShort(getString(
                            R.string.public_please_fill_in_the_problem, 6));
                } else if (StringUtils.isEmpty(mConnectFeedbackModel6.getUrl())) {
                    // A question 6 answer with no uploaded screenshot is reported as question 6 as
                    // well.
                    ToastUtils.showShort(getString(
                            R.string.public_please_fill_in_the_problem, 6));
                } else {
                    // Question 7 has no radio group, so its order and trimmed text are set here at
                    // submit time. A blank supplementary text stops the submit.
                    mConnectFeedbackModel7.setOrder(7);
                    mConnectFeedbackModel7.setContent(mEtSupDescription.getText().toString().trim());
                    if (StringUtils.isEmpty(mConnectFeedbackModel7.getContent())) {
                        ToastUtils.showShort(getString(
                                R.string.public_please_fill_in_the_problem, 7));
                    } else {
                        // Joins mSelect with commas. For [1, 3, 5] the builder reads "1", then
                        // "1,3", then "1,3,5". setSelects runs on each pass, so the model ends
                        // with the full string.
                        StringBuilder builder = new StringBuilder();
                        // Model 1 carries free text only while option 5 is ticked.
                        mConnectFeedbackModel1.setContent("");
                        for (int i = 0; i < mSelect.size(); i++) {
                            if (i == mSelect.size() - 1) {
                                builder.append(mSelect.get(i));
                            } else {
                                builder.append(mSelect.get(i)).append(",");
                            }
                            mConnectFeedbackModel1.setSelects(builder.toString());
                            // Option 5 needs its description box filled. Because mSelect is sorted
                            // and 5 is its largest value, this check comes on the last pass, after
                            // the selects string is complete. Returning here leaves the model list
                            // untouched.
                            if (mSelect.get(i) == 5) {
                                String trim = mEtConnectDescription.getText().toString().trim();
                                if (trim.isEmpty()) {
                                    ToastUtils.showShort(getString(
                                            R.string.public_please_fill_in_the_problem, 1));
                                    return;
                                } else {
                                    mConnectFeedbackModel1.setContent(trim);
                                }
                            }
                        }
                        // Added in question order 1 to 7, only after every check above has passed.
                        mConnectFeedbackModelList.add(mConnectFeedbackModel1);
                        mConnectFeedbackModelList.add(mConnectFeedbackModel2);
                        mConnectFeedbackModelList.add(mConnectFeedbackModel3);
                        mConnectFeedbackModelList.add(mConnectFeedbackModel4);
                        mConnectFeedbackModelList.add(mConnectFeedbackModel5);
                        mConnectFeedbackModelList.add(mConnectFeedbackModel6);
                        mConnectFeedbackModelList.add(mConnectFeedbackModel7);

                        // Every log file LogUtils reports is packed into upload.zip in the
                        // LogUtils default directory. An IOException here is caught below and ends
                        // in failure().
                        File file = new File(LogUtils.getConfig().getDefaultDir() + "/upload.zip");
                        ZipUtils.zipFiles(LogUtils.getLogFiles(), file);
                        // Sends the zip, a fixed title string, an empty string, the device locale
                        // (for example "en_US"), an empty list and the seven models. The reply
                        // arrives as renderFeedback, offline or failure.
                        mRequestPresenter.uploadLogOrFeedback(3, file,
                                getString(R.string.public_bluetooth_connection_problem),
                                "",
                                getResources().getConfiguration().locale.toString(),
                                1,
                                new ArrayList<>(),
                                mConnectFeedbackModelList
                        );
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // the logs could not be zipped: told like any other failed submit
                failure(e);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked photo is cropped first; the cropped result is then uploaded
        if (resultCode == RESULT_OK && requestCode == 2) {
            // The picked image's Uri goes to the crop step with 720 and 1080 as its size
            // arguments. The cropped result comes back to this method under UCrop.REQUEST_CROP.
            CameraPhotoHelper.cropImage(this, data.getData(), 720, 1080, false);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The crop output Uri is turned into a File. requireNonNull throws instead of passing
            // null on if that conversion fails. The upload result arrives in renderFileUrl.
            File file = UriUtils.uri2File(UCrop.getOutput(data));
            Objects.requireNonNull(file);
            mRequestPresenter.uploadFile(C.FILE_IMAGE, file);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A crop error is only logged, so question 6 keeps no URL and submit stays blocked
            // until another photo is uploaded.
            LogUtils.e("clx", "------裁剪错误" + data);
        }
    }

    @Override
    public void renderFileUrl(String url) {
        // Clears the app's code cache directory, shows the uploaded image in the preview and
        // stores the URL that the question 6 check needs.
        FileUtils.delete(getCodeCacheDir());
        GlideApp.with(this).load(url).miniThumb(2).into(mUpload);
        mConnectFeedbackModel6.setUrl(url);
    }

    /**
     * Each checkbox adds or removes its own number (1 to 5) in mSelect and re-sorts it. The last
     * one also shows or hides the description box with an animated transition.
     */
    private void initDisconnectQuestion() {
        mConnectFeedbackModel1.setOrder(1);
        mCheckNotConnect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // A checkbox listener runs only when the checked state actually changes, so each
                // number goes in once per tick.
                mSelect.add(1);
            } else {
                removeSelect(1);
            }
            Collections.sort(mSelect);
        });
        mCheckNotAutoConnect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelect.add(2);
            } else {
                removeSelect(2);
            }
            Collections.sort(mSelect);
        });
        mCheckNotBgConnect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelect.add(3);
            } else {
                removeSelect(3);
            }
            Collections.sort(mSelect);
        });
        mCheckNotNotify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mSelect.add(4);
            } else {
                removeSelect(4);
            }
            Collections.sort(mSelect);
        });
        mCheckOther.setOnCheckedChangeListener((buttonView, isChecked) -> {
            TransitionManagerHelper.beginDelayedTransition(mLinearLayout);
            if (isChecked) {
                mEtConnectDescription.setVisibility(View.VISIBLE);
                mSelect.add(5);
            } else {
                mEtConnectDescription.setVisibility(View.GONE);
                removeSelect(5);
            }
            Collections.sort(mSelect);
        });
    }

    /**
     * Removes every copy of the value through the iterator. List.remove(int) would remove by index
     * instead: on [1, 3], remove(1) would drop 3.
     */
    private void removeSelect(int select) {
        for (Iterator<Integer> iterator = mSelect.iterator(); iterator.hasNext(); ) {
            if (iterator.next() == select) iterator.remove();
        }
    }

    /**
     * This included layout shows four radios, with 3 and 4 made visible here. The listener maps
     * the checked radio to "1" to "4" in model 2 and sets the model's order on the first change.
     */
    private void initDisconnectTime() {
        TextView title = mDisconnectTime.findViewById(R.id.tv_title);
        title.setText(getString(R.string.public_automatically_disconnected));
        mDisconnectTimeRG = mDisconnectTime.findViewById(R.id.radio_group);
        mDisconnectTime1 = mDisconnectTime.findViewById(R.id.radio1);
        mDisconnectTime2 = mDisconnectTime.findViewById(R.id.radio2);
        mDisconnectTime3 = mDisconnectTime.findViewById(R.id.radio3);
        mDisconnectTime4 = mDisconnectTime.findViewById(R.id.radio4);
        mDisconnectTime3.setVisibility(View.VISIBLE);
        mDisconnectTime4.setVisibility(View.VISIBLE);
        mDisconnectTimeRG.setOnCheckedChangeListener((group, checkedId) -> {
            mConnectFeedbackModel2.setOrder(2);
            // Used when no radio matches, for example when the group is cleared and checkedId is
            // -1. "0" is not empty, so it still passes the question 2 check on submit.
            String select = "0";
            if (checkedId == mDisconnectTime1.getId() && mDisconnectTime1.isChecked()) {
                select = "1";
            } else if (checkedId == mDisconnectTime2.getId() && mDisconnectTime2.isChecked()) {
                select = "2";
            } else if (checkedId == mDisconnectTime3.getId() && mDisconnectTime3.isChecked()) {
                select = "3";
            } else if (checkedId == mDisconnectTime4.getId() && mDisconnectTime4.isChecked()) {
                select = "4";
            }
            mConnectFeedbackModel2.setSelects(select);
        });
    }

    /**
     * Three answers labelled yes, no and unclear, with the third made visible. They map to "1",
     * "2" and "3" in model 3, or "0" when none matches.
     */
    private void initKillApp() {
        TextView title = mKillApp.findViewById(R.id.tv_title);
        title.setText(getString(R.string.public_proactive_to_pull_the_app));
        mKillAppRG = mKillApp.findViewById(R.id.radio_group);
        mKillApp1 = mKillApp.findViewById(R.id.radio1);
        mKillApp2 = mKillApp.findViewById(R.id.radio2);
        mKillApp3 = mKillApp.findViewById(R.id.radio3);
        mKillApp1.setText(getString(R.string.public_yes));
        mKillApp2.setText(getString(R.string.public_no));
        mKillApp3.setText(getString(R.string.public_unclear));
        mKillApp3.setVisibility(View.VISIBLE);
        mKillAppRG.setOnCheckedChangeListener((group, checkedId) -> {
            mConnectFeedbackModel3.setOrder(3);
            String select = "0";
            if (checkedId == mKillApp1.getId() && mKillApp1.isChecked()) {
                select = "1";
            } else if (checkedId == mKillApp2.getId() && mKillApp2.isChecked()) {
                select = "2";
            } else if (checkedId == mKillApp3.getId() && mKillApp3.isChecked()) {
                select = "3";
            }
            mConnectFeedbackModel3.setSelects(select);

        });
    }

    /**
     * Same three-answer pattern as initKillApp, writing to model 4.
     */
    private void initDisconnectReboot() {
        TextView title = mDisconnectReboot.findViewById(R.id.tv_title);
        title.setText(getString(R.string.public_is_the_app_restart_when_it_comes_to_the_application_again));
        mDisconnectRebootRG = mDisconnectReboot.findViewById(R.id.radio_group);
        mDisconnectReboot1 = mDisconnectReboot.findViewById(R.id.radio1);
        mDisconnectReboot2 = mDisconnectReboot.findViewById(R.id.radio2);
        mDisconnectReboot3 = mDisconnectReboot.findViewById(R.id.radio3);
        mDisconnectReboot1.setText(getString(R.string.public_yes));
        mDisconnectReboot2.setText(getString(R.string.public_no));
        mDisconnectReboot3.setText(getString(R.string.public_unclear));
        mDisconnectReboot3.setVisibility(View.VISIBLE);
        mDisconnectRebootRG.setOnCheckedChangeListener((group, checkedId) -> {
            mConnectFeedbackModel4.setOrder(4);
            String select = "0";
            if (checkedId == mDisconnectReboot1.getId() && mDisconnectReboot1.isChecked()) {
                select = "1";
            } else if (checkedId == mDisconnectReboot2.getId() && mDisconnectReboot2.isChecked()) {
                select = "2";
            } else if (checkedId == mDisconnectReboot3.getId() && mDisconnectReboot3.isChecked()) {
                select = "3";
            }
            mConnectFeedbackModel4.setSelects(select);
        });
    }

    /**
     * Same three-answer pattern, writing to model 5.
     */
    private void initPowerSaving() {
        TextView title = mPowerSaving.findViewById(R.id.tv_title);
        title.setText(getString(R.string.public_is_the_power_saving_mode_open));
        mPowerSavingRG = mPowerSaving.findViewById(R.id.radio_group);
        mPowerSaving1 = mPowerSaving.findViewById(R.id.radio1);
        mPowerSaving2 = mPowerSaving.findViewById(R.id.radio2);
        mPowerSaving3 = mPowerSaving.findViewById(R.id.radio3);
        mPowerSaving1.setText(getString(R.string.public_yes));
        mPowerSaving2.setText(getString(R.string.public_no));
        mPowerSaving3.setText(getString(R.string.public_unclear));
        mPowerSaving3.setVisibility(View.VISIBLE);
        mPowerSavingRG.setOnCheckedChangeListener((group, checkedId) -> {
            mConnectFeedbackModel5.setOrder(5);
            String select = "0";
            if (checkedId == mPowerSaving1.getId() && mPowerSaving1.isChecked()) {
                select = "1";
            } else if (checkedId == mPowerSaving2.getId() && mPowerSaving2.isChecked()) {
                select = "2";
            } else if (checkedId == mPowerSaving3.getId() && mPowerSaving3.isChecked()) {
                select = "3";
            }
            mConnectFeedbackModel5.setSelects(select);
        });
    }

    /**
     * Two answers, yes and no, map to "1" and "2" in model 6. The upload label and image are made
     * visible because this question also needs a screenshot.
     */
    private void initSelfStarting() {
        TextView title = mSelfStarting.findViewById(R.id.tv_title);
        title.setText(getString(R.string.public_is_selfstarting));
        TextView uploadTitle = mSelfStarting.findViewById(R.id.tv_upload);
        uploadTitle.setVisibility(View.VISIBLE);
        mUpload = mSelfStarting.findViewById(R.id.iv_upload);
        mUpload.setVisibility(View.VISIBLE);
        mSelfStartingRG = mSelfStarting.findViewById(R.id.radio_group);
        mSelfStarting1 = mSelfStarting.findViewById(R.id.radio1);
        mSelfStarting2 = mSelfStarting.findViewById(R.id.radio2);
        mSelfStarting1.setText(getString(R.string.public_yes));
        mSelfStarting2.setText(getString(R.string.public_no));
        mSelfStartingRG.setOnCheckedChangeListener((group, checkedId) -> {
            mConnectFeedbackModel6.setOrder(6);
            String select = "0";
            if (checkedId == mSelfStarting1.getId() && mSelfStarting1.isChecked()) {
                select = "1";
            } else if (checkedId == mSelfStarting2.getId() && mSelfStarting2.isChecked()) {
                select = "2";
            }
            mConnectFeedbackModel6.setSelects(select);
        });
        // Opens the album through the presenter. The chosen photo returns to onActivityResult with
        // request code 2.
        mUpload.setOnClickListener(v -> mRequestPresenter.openAlbum(mRxPermissions, this));
    }

    /**
     * Resets question 1, the screenshot and the supplementary text, then shows the success toast.
     * The radio choices and the selects of models 2 to 6 are left as they were.
     */
    @Override
    public void renderFeedback() {
        // Unchecking fires the checkbox listeners, which already remove the numbers and hide the
        // description box. The clear below then leaves mSelect empty either way.
        mCheckNotConnect.setChecked(false);
        mCheckNotAutoConnect.setChecked(false);
        mCheckNotBgConnect.setChecked(false);
        mCheckNotNotify.setChecked(false);
        mCheckOther.setChecked(false);
        mSelect.clear();
        mConnectFeedbackModelList.clear();
        // Model 1 is reused, so its old selects are wiped. Its content is cleared at the next
        // submit and set again only when option 5 is chosen.
        mConnectFeedbackModel1.setSelects("");
        mEtConnectDescription.setText("");

        mConnectFeedbackModel6.setUrl("");
        // Puts the upload placeholder back in place of the last screenshot.
        GlideApp.with(this).load(R.mipmap.ic_feedback_upload).original().into(mUpload);

        mConnectFeedbackModel7.setContent("");
        mEtSupDescription.setText("");

        ToastUtils.showShort(R.string.public_submitted_successfully);
    }

    @Override
    public void offline() {
        // The answers stay on screen. Only the built list is dropped, so the next submit rebuilds
        // it from the seven models.
        mConnectFeedbackModelList.clear();
        ToastUtils.showShort(R.string.public_not_network_please_try_again_later);
    }

    @Override
    public void failure(Throwable throwable) {
        // Also reached when zipping the logs throws. Clearing the list lets a retry start from an
        // empty list.
        mConnectFeedbackModelList.clear();
        ToastUtils.showShort(R.string.public_not_network_please_try_again_later);
    }
}
