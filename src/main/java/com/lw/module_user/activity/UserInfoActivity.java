/*
 * Shows and edits the signed-in user's profile: avatar, name, sex, height, weight and birthday.
 * The five text fields live in mPublicEntities at fixed rows 0 to 4. A name edit changes row 0
 * directly. The other rows open presenter pickers that call back into the render methods, which
 * rewrite the matching row. The avatar goes through camera or album, then a 480x480 crop, then
 * upload, and the returned path is kept in mAvatarPath. The action button sends all current values
 * to updateUserInfo. On success, onSuccess saves them to SharedPreferences, broadcasts refresh
 * events and closes the screen.
 */
package com.lw.module_user.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.dialog.SelectorPhotoDialog;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.UserInfoEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 用户信息页面
 */
public class UserInfoActivity extends BaseRequestActivity<UserContract.Presenter> implements UserContract.View, OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_action)
    TextView mTvAction;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_avatars)
    ImageView mIvAvatars;
    @BindView(R.id.user_avatars)
    LinearLayout mUserAvatars;
    /**
     * Adapter and backing list share the same PublicEntity objects, so row indices 0 to 4 (name,
     * sex, height, weight, birthday) are relied on by every render method, getUserSex and the save
     * handler.
     */
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mPublicEntities;
    private CustomPopupWindow mCustomPopupWindow;
    private CustomPopupWindow mCustomLoginPopupWindow;
    private Calendar selectCalendar;
    private SelectorPhotoDialog mAvatarsDialog;
    /**
     * Path or URL of the avatar; starts from preferences and is replaced by renderAvatar after an
     * upload, then persisted only in onSuccess.
     */
    private String mAvatarPath;
    /**
     * Birthday in seconds, not milliseconds; multiplied by 1000 wherever it is formatted or put
     * into a Calendar.
     */
    private long birthday;
    private SharedPreferencesUtil mSharedPreferencesUtil;
    /**
     * Order must match the codes getUserSex returns: woman 0, man 1, confidentiality 2.
     */
    private List<String> mSexList;
    private List<String> mHeightList;
    private List<String> mWeightList1;
    private List<String> mWeightList2;
    /**
     * Picker start indices into the matching lists; they keep their last value when the stored
     * value is not found in the range.
     */
    private int mHeightCurrent;
    private int mWeightCurrent1;
    private int mWeightCurrent2;
    private String mUserName;
    private RxPermissions mRxPermissions;

    @Override
    protected RequestContract.View createRequestView() {
        // The loading dialog shows the upload message while presenter requests are running.
        return new DialogRequestStatusView(this, getString(R.string.public_upload_loading));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_info;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mSharedPreferencesUtil = SharedPreferencesUtil.getInstance();
        mRxPermissions = new RxPermissions(this);
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_user_info);
        mTvAction.setText(R.string.public_keep);
        mPublicAdapter = new PublicAdapter();
        mPublicEntities = new ArrayList<>();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider)));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(mPublicAdapter);
        mAvatarPath = mSharedPreferencesUtil.getUserAvatars();
        // Glide loads whatever was last saved, so the avatar shows the saved image until a new
        // upload succeeds.
        GlideApp.with(this).load(mAvatarPath).avatar().into(mIvAvatars);
        mUserAvatars.setOnClickListener(v -> selectorAvatar());
        // Stored birthdays longer than 11 digits are in milliseconds; normalise to seconds
        if (String.valueOf(mSharedPreferencesUtil.getUserBirthday()).length() > 11) {
            // For example, a stored 1500000000000 (13 digits) becomes 1500000000, while a 10-digit
            // value is kept as is.
            birthday = mSharedPreferencesUtil.getUserBirthday() / 1000;
        } else {
            birthday = mSharedPreferencesUtil.getUserBirthday();
        }
        mUserName = mSharedPreferencesUtil.getUserName();
        String sex;
        // Sex codes: 0 woman, 2 confidentiality, and 1 or any other value is shown as man.
        switch (mSharedPreferencesUtil.getUserSex()) {
            case 0:
                sex = getString(R.string.public_woman);
                break;
            case 2:
                sex = getString(R.string.public_confidentiality);
                break;
            case 1:
            default:
                sex = getString(R.string.public_man);
        }
        String[] titles = new String[]{getString(R.string.public_user_name), getString(R.string.public_sex), getString(R.string.public_height), getString(R.string.public_weight), getString(R.string.public_birthday)};
        String[] notes = new String[]{mUserName, sex, mSharedPreferencesUtil.getUserHeight(), mSharedPreferencesUtil.getUserWeight(), DateUtil.format(birthday * 1000, 5)};
        for (int i = 0; i < titles.length; i++) {
            // Each row gets its title and current value as notes; the value is what later gets
            // parsed back on save.
            mPublicEntities.add(new PublicEntity(0, titles[i], notes[i], 0, false, 0));
        }
        mPublicAdapter.setList(mPublicEntities);
        mPublicAdapter.setOnItemClickListener(this);
        mSexList = new ArrayList<>();
        mSexList.add(getString(R.string.public_woman));
        mSexList.add(getString(R.string.public_man));
        mSexList.add(getString(R.string.public_confidentiality));
        mHeightList = new ArrayList<>();
        mWeightList1 = new ArrayList<>();
        mWeightList2 = new ArrayList<>();
        selectCalendar = Calendar.getInstance();
        // Height and weight are read back from the visible rows. The last two characters (the
        // unit) are stripped before parsing. For example, "65.3kg" gives 65.3. A note shorter than
        // two characters or with a non-numeric rest makes parseInt/parseDouble throw.
        mTvAction.setOnClickListener(v -> {
            PublicEntity heightEntity = mPublicEntities.get(2);
            String height = heightEntity.getNotes();
            PublicEntity weightEntity = mPublicEntities.get(3);
            String weight = weightEntity.getNotes();
            mRequestPresenter.updateUserInfo(mAvatarPath, birthday, mUserName, getUserSex(), Integer.parseInt(height.substring(0, height.length() - 2)), Double.parseDouble(weight.substring(0, weight.length() - 2)));
        });
    }

    @Override
    public void onSuccess() {
        // Preferences are updated only after the server accepted the change, so leaving without
        // saving keeps the old values.
        mSharedPreferencesUtil.setUserAvatars(mAvatarPath);
        mSharedPreferencesUtil.setUserName(mUserName);
        mSharedPreferencesUtil.setUserSex(getUserSex());
        mSharedPreferencesUtil.setUserHeight(mPublicEntities.get(2).getNotes());
        mSharedPreferencesUtil.setUserWeight(mPublicEntities.get(3).getNotes());
        mSharedPreferencesUtil.setUserBirthday(birthday);
        // Listeners are told to reload before the SDK is given the new user info and the screen
        // closes.
        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_MENSTRUAL, true));
        EventBus.getDefault().post(new UserInfoEvent(true));
        SdkManager.getInstance().setUserInfo();
        onBackPressed();
    }

    @Override
    public void renderAvatar(String updateAvatar) {
        // Clears the app's code cache directory before showing the uploaded avatar.
        FileUtils.delete(getCodeCacheDir());
        mAvatarPath = updateAvatar;
        GlideApp.with(this).load(updateAvatar).avatar().into(mIvAvatars);
    }

    @Override
    public void renderSex(String sex) {
        PublicEntity publicEntity = mPublicEntities.get(1);
        publicEntity.setNotes(sex);
        // setData pushes the same mutated entity back so the adapter redraws that one row.
        mPublicAdapter.setData(1, publicEntity);
    }

    @Override
    public void renderHeight(String height) {
        PublicEntity publicEntity = mPublicEntities.get(2);
        publicEntity.setNotes(height);
        mPublicAdapter.setData(2, publicEntity);
    }

    @Override
    public void renderWeight(String weight) {
        PublicEntity publicEntity = mPublicEntities.get(3);
        publicEntity.setNotes(weight);
        mPublicAdapter.setData(3, publicEntity);
    }

    @Override
    public void renderBirthday(long birthday) {
        // Receives milliseconds from the picker. The field is kept in seconds, but the raw
        // milliseconds are formatted for display.
        this.birthday = birthday / 1000;
        PublicEntity publicEntity = mPublicEntities.get(4);
        publicEntity.setNotes(DateUtil.format(birthday, 5));
        mPublicAdapter.setData(4, publicEntity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 7 is handled as a camera capture: the photo is read from CameraPhotoHelper's thumb
        // file and passed to a 480x480 crop.
        if (resultCode == RESULT_OK && requestCode == 7) {
            Uri imageUri = UriUtils.file2Uri(CameraPhotoHelper.getThumbUri(this));
            CameraPhotoHelper.cropImage(this, imageUri, 480, 480, true);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            // Code 2 is handled as an album pick; the returned content Uri goes straight to the
            // same crop.
            CameraPhotoHelper.cropImage(this, data.getData(), 480, 480, true);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file is uploaded through the presenter, and renderAvatar receives the
            // resulting path.
            mRequestPresenter.updateAvatar(UriUtils.uri2File(UCrop.getOutput(data)), this);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("clx", "------裁剪错误" + data);
        }
    }

    private void selectorAvatar() {
        // The dialog is created once and reused; the callback is set again on every show, which is
        // harmless because it holds no per-call state.
        if (mAvatarsDialog == null) {
            mAvatarsDialog = new SelectorPhotoDialog(this, false);
        }
        mAvatarsDialog.show();
        mAvatarsDialog.setCallback(new Callback() {
            @Override
            public void onClickPicture() {
                mRequestPresenter.openCamera(mRxPermissions, UserInfoActivity.this);
                mAvatarsDialog.dismiss();
            }

            @Override
            public void onClickAlbum() {
                mRequestPresenter.openAlbum(mRxPermissions, UserInfoActivity.this);
                mAvatarsDialog.dismiss();
            }
        });
    }

    /**
     * Maps the sex row's text back to a code by comparing with localized strings, so it only works
     * while the row holds one of those strings; any other text counts as 2.
     */
    private int getUserSex() {
        PublicEntity publicEntity = mPublicEntities.get(1);
        String notes = publicEntity.getNotes();
        int select;
        if (StringUtils.equals(notes, getString(R.string.public_woman))) {
            select = 0;
        } else if (StringUtils.equals(notes, getString(R.string.public_man))) {
            select = 1;
        } else {
            select = 2;
        }
        return select;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked row's entity is captured here and used by the name popup and the weight
        // parsing below.
        PublicEntity publicEntity = (PublicEntity) adapter.getItem(position);
        switch (position) {
            case 0:
                mCustomPopupWindow = CustomPopupWindow.builder()
                        .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                        .customListener(contentView -> {
                            TextView tvTitle = contentView.findViewById(R.id.tv_title);
                            tvTitle.setText(R.string.public_user_name);
                            TextView tvContent = contentView.findViewById(R.id.tv_message);
                            tvContent.setVisibility(View.GONE);
                            EditText etContent = contentView.findViewById(R.id.et_content);
                            etContent.setVisibility(View.VISIBLE);
                            etContent.setText(publicEntity.getNotes());
                            int length = mUserName.length();
                            // Cursor is placed at the end of the name, capped at 18 characters so
                            // it stays inside a text limited to that length.
                            etContent.setSelection(length > 18 ? 18 : length);
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Toggles the soft keyboard open as the popup appears, then focuses
                            // the edit field so typing goes there.
                            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            etContent.setFocusable(true);
                            etContent.setFocusableInTouchMode(true);
                            etContent.requestFocus();
                            TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                            tvCancel.setVisibility(View.VISIBLE);
                            tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                            contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                            TextView tvOk = contentView.findViewById(R.id.tv_ok);
                            tvOk.setOnClickListener(v -> {
                                // Blank or whitespace-only input is ignored and the old name
                                // stays, but the popup still closes.
                                if (!StringUtils.isEmpty(etContent.getText().toString().trim())) {
                                    mUserName = etContent.getText().toString().trim();
                                    PublicEntity publicEntityName = mPublicEntities.get(0);
                                    publicEntityName.setNotes(mUserName);
                                    mPublicAdapter.setData(0, publicEntityName);
                                }
                                mCustomPopupWindow.dismiss();
                            });
                        })
                        .isHeightWrap(false).isWidthWrap(false)
                        .build();
                mCustomPopupWindow.show();
                break;
            case 1:
                mRequestPresenter.selectSex(this, mSexList);
                break;
            case 2:
                mHeightList.clear();
                // Heights 120 to 250 inclusive, 131 entries. The start index comes from the saved
                // preference height minus its two-character unit, not from the row's current text.
                // For example, a saved "170cm" gives index 50.
                for (int i = 120; i < 251; i++) {
                    mHeightList.add(String.valueOf(i));
                    if (StringUtils.equals(String.valueOf(i), mSharedPreferencesUtil.getUserHeight().substring(0, mSharedPreferencesUtil.getUserHeight().length() - 2))) {
                        mHeightCurrent = i - 120;
                    }
                }
                mRequestPresenter.selectHeight(this, mHeightList, mHeightCurrent);
                break;
            case 3:
                mWeightList1.clear();
                mWeightList2.clear();
                String weight = publicEntity.getNotes();
                // Drops the last four characters (".d" plus a two-character unit) to get the whole
                // part. For example, "65.3kg" gives "65".
                String notes = weight.substring(0, weight.length() - 4);
                if (StringUtils.equals("kg", mSharedPreferencesUtil.getLabelWeight())) {
                    // Kilograms use 30 to 250 with index i-30; the other unit uses 60 to 500 with
                    // index i-60.
                    for (int i = 30; i < 251; i++) {
                        mWeightList1.add(String.valueOf(i));
                        if (StringUtils.equals(String.valueOf(i), notes)) {
                            mWeightCurrent1 = i - 30;
                        }
                    }
                } else {
                    for (int i = 60; i < 501; i++) {
                        mWeightList1.add(String.valueOf(i));
                        if (StringUtils.equals(String.valueOf(i), notes)) {
                            mWeightCurrent1 = i - 60;
                        }
                    }
                }
                for (int i = 0; i < 10; i++) {
                    mWeightList2.add("." + i);
                    // The single tenths digit is the character three from the end. For example,
                    // "65.3kg" selects ".3" at index 3.
                    if (StringUtils.equals(String.valueOf(i), weight.substring(weight.length() - 3, weight.length() - 2))) {
                        mWeightCurrent2 = i;
                    }
                }
                mRequestPresenter.selectWeight(this, mWeightList1, mWeightList2, mWeightCurrent1, mWeightCurrent2);
                break;
            case 4:
                // The picker starts at the current birthday, converted from stored seconds to
                // milliseconds.
                long birth = birthday * 1000;
                selectCalendar.setTimeInMillis(birth);
                mRequestPresenter.selectTime(this, selectCalendar);
                break;
        }
    }
}
