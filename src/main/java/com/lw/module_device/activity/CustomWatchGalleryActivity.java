/*
 * Lets the user design a custom watch face, preview it and send it to a connected watch.
 * initialize builds a settings list and a colour strip, then initView trims both to the SDK type
 * stored in preferences and to the lcd extra, and draws a preview. Row taps open bottom popups,
 * call the presenter's selectorAvatar, or reset everything; a picked image goes through
 * onActivityResult, selectResolution and a crop before initBg redraws it. The choices live in
 * shared fields (mDialCustomEntity, bgUri, mStyle, mPosition and the colour state), which initDial
 * copies into the entity to push a layout to the SDK or, from the sync button, to ask the
 * presenter to create the dial. Sync progress comes back as ProgressEvent on the main thread,
 * guarded by a 30-second timeout that posts its own failure event.
 */
package com.lw.module_device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.DeviceContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.dialog.DialogRequestStatusView;
import com.lw.commonsdk.entities.DialCustomEntity;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.CustomDialEvent;
import com.lw.commonsdk.event.ProgressEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.CameraPhotoHelper;
import com.lw.commonsdk.utils.DisplayUtil;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.CustomDecoration;
import com.lw.commonsdk.weight.WaveProgressView;
import com.lw.module_device.R;
import com.lw.module_device.adapter.ColorAdapter;
import com.lw.module_device.adapter.DialSettingAdapter;
import com.lw.module_device.model.CustomDialModel;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;
import com.yc.pedometer.dial.PicUtils;
import com.yc.pedometer.dial.Rgb;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义表盘界面
 */
public class CustomWatchGalleryActivity extends BaseRequestActivity<DeviceContract.Presenter> implements DeviceContract.View, OnItemClickListener {

    @BindView(2398)
    ImageView mIvBack;
    @BindView(2671)
    TextView mTvTitle;
    @BindView(2397)
    ImageView mIvAction;
    @BindView(2379)
    RecyclerView mHorizontalRecyclerView;
    @BindView(2416)
    ImageView mIvWatchFace;
    @BindView(2417)
    ImageView mIvWatchStyle;
    @BindView(2293)
    Button mSyncButton;
    @BindView(2514)
    RecyclerView mRecyclerView;
    @BindView(2520)
    RelativeLayout mRelativeLayout;
    private ColorAdapter mColorAdapter;
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Red, green and blue of the chosen colour for ZH_SDK. initView sets it to 255,255,255 and
     * initColor replaces it; initDial reads all three entries for that SDK, so it has to be set
     * before initDial runs.
     */
    private int[] mColorRGB;
    /**
     * Rows of the colour strip, rebuilt by addColorData with the first colour selected.
     */
    private List<CustomDialModel> mCustomDialModelList;
    /**
     * Rows of whichever bottom popup is open, refilled by addOtherSettingData; the style popup and
     * the time-location popup share this list.
     */
    private List<CustomDialModel> mCustomDialModels;
    /**
     * Index of the highlighted colour, so the click handler knows which row to clear when another
     * colour is tapped.
     */
    private int lastPosition = 0;
    /**
     * Highlighted row in the open popup, seeded by createPreview from mSelectedStyle or
     * mSelectedTime so the first tap clears the right row.
     */
    private int otherLastPosition;
    private RxPermissions mRxPermissions;
    private TextView mTvProgress;
    private PublicAdapter mPublicAdapter;
    private List<PublicEntity> mPublicEntities;
    private DialSettingAdapter mDialSettingAdapter;
    /**
     * Rounded background that asyncTaskChange renders for YCY_SDK; if decoding bgUri fails it
     * keeps its previous value.
     */
    private Bitmap mBgBitmap;
    private String lcd;
    /**
     * Current background image: a per-SDK default resource set in initView, then replaced by the
     * crop output in onActivityResult.
     */
    private Uri bgUri;
    private CustomDecoration mDividerItemDecoration;
    private DialCustomEntity mDialCustomEntity;
    private int mSdkType;
    private boolean isCircle;
    /**
     * True once a colour has been tapped for YCY_SDK; while it is false, initDial overwrites the
     * entity colour with color_2[2] and asyncTaskChange is told the font colour has not changed.
     */
    private boolean isFontColorChange;
    /**
     * Zero-based indices of the saved style and time-location choices; they mark the selected
     * popup row and pick the label written by Keep.
     */
    private int mSelectedStyle;
    private int mSelectedTime;
    private Disposable mDisposable;
    /**
     * Time position from 1 to 4, as passed to initWatchLocation; initView resets it to 1 and
     * initDial copies it into the entity.
     */
    private int mPosition;
    /**
     * Style value for the entity: 0 to 4 from initWatchStyle, or 5 when initDial forces it for SDK
     * types other than TB_SDK.
     */
    private int mStyle;
    private RelativeLayout.LayoutParams mLayoutParams;
    private LinearLayout.LayoutParams mLinearParams;
    private WaveProgressView mWaveProgressView;
    /**
     * Sync timeout of 1000 * 30 = 30000 ms, restarted on each progress event.
     */
    private static final int OUT_TIME = 1000 * 30;

    /**
     * Builds the launch intent; initialize reads "custom_lcd" into lcd, and initDial reads
     * "custom_version" each time it fills the entity.
     */
    public static Intent newIntent(Context context, String lcd, String version) {
        return new Intent(context, CustomWatchGalleryActivity.class)
                .putExtra("custom_lcd", lcd)
                .putExtra("custom_version", version);
    }

    /**
     * Nine colour resources for the strip; addColorData reads all nine, and initDial uses index 2
     * as the default colour.
     */
    private final int[] color_2 = {
            R.color.public_custom_dial_1,
            R.color.public_custom_dial_2,
            R.color.public_custom_dial_3,
            R.color.public_custom_dial_4,
            R.color.public_custom_dial_5,
            R.color.public_custom_dial_6
            , R.color.public_custom_dial_7
            , R.color.public_custom_dial_8
            , R.color.public_custom_dial_9
    };

    /**
     * Labels of the seven settings rows, indexed by row number in addOtherData.
     */
    private final int[] title = {
            R.string.public_text_color_replacement,
            R.string.public_text_style,
            R.string.public_background_picture,
            R.string.public_time_location,
            R.string.public_more_content,
            R.string.public_time_below,
            R.string.public_restore_default_settings
    };
    /**
     * Six style labels; addOtherSettingData offers the first five, and Keep writes
     * textStyle[mSelectedStyle] as the row note.
     */
    private final int[] textStyle = {
            R.string.public_style_a,
            R.string.public_style_b,
            R.string.public_style_c,
            R.string.public_style_d,
            R.string.public_style_e,
            R.string.public_style_f
    };
    /**
     * Four time-location labels; the MOY_SDK popup shows only the first two.
     */
    private final int[] timeLocation = {
            R.string.public_top,
            R.string.public_bottom,
            R.string.public_left,
            R.string.public_right,
    };

    @NonNull
    @Override
    protected RequestContract.View createRequestView() {
        // The status view shown while the presenter's request runs, with a "dial being produced"
        // message.
        return new DialogRequestStatusView(this, getString(R.string.public_the_dial_is_being_produced));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_custom_watch_gallery;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_dial_management);
        mSyncButton.setText(R.string.public_setting_dial);
        mSyncButton.setOnClickListener(v -> showPopupWindow());
        // The SDK type stored in preferences picks the branch in most methods below, so it is read
        // before initView.
        mSdkType = SharedPreferencesUtil.getInstance().getSdkType();
        mRxPermissions = new RxPermissions(this);
        mColorAdapter = new ColorAdapter();
        mCustomDialModelList = new ArrayList<>();
        mCustomDialModels = new ArrayList<>();
        mHorizontalRecyclerView.setAdapter(mColorAdapter);
        // Selecting a colour marks the new row, clears the old one and records it; the colour is
        // applied even when the same row is tapped again.
        mColorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (lastPosition != position) {
                notifyDataSetChanged(true, position, true);
                notifyDataSetChanged(true, lastPosition, false);
                lastPosition = position;
            }
            initColor(getResources().getColor(mCustomDialModelList.get(position).getColor()));
        });
        // Gives the first colour a 20 dp left inset and every colour a 12 dp right gap.
        mHorizontalRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = DisplayUtil.dip2px(20);
                }
                outRect.right = DisplayUtil.dip2px(12);
            }
        });

        mDividerItemDecoration = new CustomDecoration(mRecyclerView.getContext(), 1, false, 1);
        Drawable drawable = ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider);
        Objects.requireNonNull(drawable);
        mDividerItemDecoration.setDrawable(drawable);

        mPublicAdapter = new PublicAdapter();
        mPublicEntities = new ArrayList<>();
        mRecyclerView.setAdapter(mPublicAdapter);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        // Builds all seven rows before initView runs, because removeData looks up rows by their
        // index in mPublicEntities.
        addOtherData();
        mPublicAdapter.setOnItemClickListener(this);
        // Must exist before initView, which can reach initDial or asyncTaskChange, and both write
        // into this entity.
        mDialCustomEntity = new DialCustomEntity();
        mDialSettingAdapter = new DialSettingAdapter();

        lcd = getIntent().getStringExtra("custom_lcd");
        initView(mSdkType, lcd);
    }

    /**
     * Resets all choices to their defaults, hides views and removes rows the SDK type does not
     * support, sizes the preview for a round or rectangular face, then draws the default
     * background.
     */
    private void initView(int sdkType, String lcd) {
        addColorData();
        lastPosition = 0;
        mSelectedStyle = 0;
        mSelectedTime = 0;
        mStyle = 0;
        mPosition = 1;
        bgUri = LinWearUtil.getUriFromDrawableResId(this, R.mipmap.pic_default_dial_bg);
        // Rows left after removal: TB_SDK keeps style, background, time location and reset;
        // HOT_SDK keeps background and reset; YCY_SDK and ZH_SDK keep colour, background and
        // reset; MOY_SDK keeps colour, time location, more content, time below and reset.
        switch (sdkType) {
            case C.TB_SDK:
                mHorizontalRecyclerView.setVisibility(View.GONE);
                // The indices refer to mPublicEntities as addOtherData built it, for example 0 is
                // the colour row and 4 and 5 are the more-content and time-below rows.
                removeData(0, 4, 5);
                break;
            case C.HOT_SDK:
                mHorizontalRecyclerView.setVisibility(View.GONE);
                GlideApp.with(this).load(R.mipmap.dial_style6).into(mIvWatchStyle);
                bgUri = LinWearUtil.getUriFromDrawableResId(this, R.mipmap.pic_custom_240_240);
                removeData(0, 1, 3, 4, 5);
                break;
            case C.YCY_SDK:
                mIvWatchStyle.setVisibility(View.GONE);
                removeData(1, 3, 4, 5);
                bgUri = LinWearUtil.getUriFromDrawableResId(this, R.mipmap.pic_custom_240_240);
                break;
            case C.ZH_SDK:
                mIvWatchStyle.setVisibility(View.GONE);
                mColorRGB = new int[]{255, 255, 255};
                bgUri = LinWearUtil.getUriFromDrawableResId(this, R.mipmap.pic_custom_454_454);
                removeData(1, 3, 4, 5);
                // ZH_SDK sends a layout right away; initBg then calls initDial again through
                // resetDial.
                initDial(false);
                break;
            case C.MOY_SDK:
                removeData(1, 2);
                initDial(false);
                break;
            default:
                break;
        }
        // An lcd of "1" or "3" selects a round 190 dp frame holding a 180 dp face; any other
        // value, null included, gives a 130 x 160 dp rectangle.
        if (StringUtils.equals("1", lcd) || StringUtils.equals("3", lcd)) {
            mLinearParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(190), DisplayUtil.dip2px(190));
            mLinearParams.gravity = Gravity.CENTER_HORIZONTAL;
            mLinearParams.topMargin = DisplayUtil.dip2px(20);
            mRelativeLayout.setLayoutParams(mLinearParams);
            // The cast needs the layout's background to be a GradientDrawable; the radius equal to
            // the size turns the frame into a circle.
            GradientDrawable background = (GradientDrawable) mRelativeLayout.getBackground();
            background.setSize(DisplayUtil.dip2px(190), DisplayUtil.dip2px(190));
            background.setCornerRadius(DisplayUtil.dip2px(190));
            mLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(180), DisplayUtil.dip2px(180));
            mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mIvWatchFace.setLayoutParams(mLayoutParams);
            isCircle = true;
        } else {
            mLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(130), DisplayUtil.dip2px(160));
            mLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            mIvWatchFace.setLayoutParams(mLayoutParams);
            mIvWatchFace.setScaleType(ImageView.ScaleType.FIT_XY);
            isCircle = false;
        }
        // Clears the colour-change flag so the default colour is used again, then redraws the
        // background.
        resetDial();
    }

    private void resetDial() {
        isFontColorChange = false;
        initBg();
    }

    /**
     * YCY_SDK renders the background off the main thread into device data; ZH_SDK sends the layout
     * through initDial; the other SDK types just show bgUri in the preview.
     */
    private void initBg() {
        switch (mSdkType) {
            case C.YCY_SDK:
                try {
                    // Decodes bgUri and rounds its corners; the async task starts even if decoding
                    // fails, using the last mBgBitmap.
                    Bitmap bitmap = Rgb.getInstance().roundedCornerBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), bgUri));
                    mBgBitmap = bitmap;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                new asyncTaskChange().execute();
                break;
            case C.ZH_SDK:
                initDial(false);
                break;
            default:
                setImage(isCircle, bgUri);
                break;
        }
    }

    /**
     * Only YCY_SDK and ZH_SDK react to a colour choice. YCY_SDK stores it on the entity and
     * rerenders; ZH_SDK splits it into three channels through LinWearUtil.toHexEncoding and
     * resends the layout.
     */
    private void initColor(int newColor) {
        switch (mSdkType) {
            case C.YCY_SDK:
                mDialCustomEntity.setColor(newColor);
                isFontColorChange = true;
                new asyncTaskChange().execute();
                break;
            case C.ZH_SDK:
                mColorRGB = LinWearUtil.toHexEncoding(newColor);
                initDial(false);
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the seven settings rows; each row id is its index except the first, which is -1,
     * and onItemClick dispatches on these ids.
     */
    private void addOtherData() {
        mPublicEntities.clear();
        for (int i = 0; i < 7; i++) {
            String subtitle = "";
            // the first row has no id, the others use their index
            int id = i == 0 ? -1 : i;
            switch (i) {
                case 1:
                    subtitle = getString(R.string.public_style_a);
                    break;
                case 3:
                    subtitle = getString(R.string.public_top);
                    break;
                case 4:
                    subtitle = getString(R.string.public_pedometer);
                    break;
                case 5:
                    subtitle = getString(R.string.public_pulse);
                    break;
                default:
                    break;
            }
            mPublicEntities.add(new PublicEntity(id, 0, getString(title[i]), subtitle, 0, false, 0));
        }
        mPublicAdapter.setList(mPublicEntities);
    }

    private void addColorData() {
        mCustomDialModelList.clear();
        for (int i = 0; i < 9; i++) {
            boolean isSelect = i == 0;
            mCustomDialModelList.add(new CustomDialModel(color_2[i], isSelect));
        }
        mColorAdapter.setList(mCustomDialModelList);
    }

    /**
     * Removes from the adapter the rows at the given positions of mPublicEntities.
     */
    private void removeData(int... position) {
        for (int i : position) {
            mPublicAdapter.remove(mPublicEntities.get(i));
        }
    }

    /**
     * Updates one row's selected flag, either in the colour strip or in the popup list, and
     * rebinds that row.
     */
    private void notifyDataSetChanged(boolean isColor, int position, boolean isSelect) {
        if (isColor) {
            CustomDialModel model = mCustomDialModelList.get(position);
            model.setSelect(isSelect);
            mColorAdapter.setData(position, model);
        } else {
            CustomDialModel model = mCustomDialModels.get(position);
            model.setSelect(isSelect);
            mDialSettingAdapter.setData(position, model);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 7 reads the image from CameraPhotoHelper's thumb file and request 2 takes the
        // Uri from the result intent; both go to crop at the SDK's size. The crop result becomes
        // the new background.
        if (resultCode == RESULT_OK && requestCode == 7) {
            Uri uri = UriUtils.file2Uri(CameraPhotoHelper.getThumbUri(this));
            selectResolution(mSdkType, uri);
        } else if (resultCode == RESULT_OK && requestCode == 2) {
            Uri uri = data.getData();
            selectResolution(mSdkType, uri);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            bgUri = UCrop.getOutput(data);
            initBg();
            LogUtils.d("clx", "_-------" + bgUri);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("clx", "------裁剪错误" + data);
        }
    }


    /**
     * LOADING restarts the 30-second timeout, so a stalled transfer fails 30 s after its last
     * progress event. SUCCESS and FAIL cancel it, re-enable the sync button, close the popup and
     * drop the keep-screen-on flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent progressEvent) {
        switch (progressEvent.getCode()) {
            case C.LOADING_CODE:
                dispose();
                syncOutTime();
                mWaveProgressView.setWave(500, 10);
                mTvProgress.setText(getString(R.string.public_synchronous, progressEvent.getContent()) + "%");
                mWaveProgressView.setProgress(progressEvent.getContent());
                break;
            case C.SUCCESS_CODE:
                dispose();
                mSyncButton.setEnabled(true);
                mWaveProgressView.setWave(500, 0);
                mWaveProgressView.setProgress(100);
                mTvProgress.setText(getString(R.string.public_synchronous, 100) + "%");
                mCustomPopupWindow.dismiss();
                // On success the code cache directory is deleted.
                FileUtils.delete(getCodeCacheDir());
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ToastUtils.showShort(R.string.public_sync_dial_success);
                break;
            case C.FAIL_CODE:
                dispose();
                mCustomPopupWindow.dismiss();
                mSyncButton.setEnabled(true);
                mWaveProgressView.setWave(500, 0);
                mWaveProgressView.setProgress(100);
                // After a failure, TB_SDK and ZH_SDK reconnect to the stored Bluetooth address.
                if (mSdkType == C.TB_SDK || mSdkType == C.ZH_SDK) {
                    SdkManager.getInstance().connectDevice(SharedPreferencesUtil.getInstance().getBluetoothAddress(), false);
                }
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ToastUtils.showShort(progressEvent.getContent());
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CustomDialEvent event) {
        // Shows a bitmap delivered by event in the preview, using the current round or rectangular
        // shape.
        setImage(isCircle, event.getBitmap());
    }

    /**
     * 显示表盘样式
     */
    private void initWatchStyle(int style) {
        // Maps a style choice of 1 to 5 to mStyle 0 to 4 and the matching overlay image; other
        // values change nothing.
        switch (style) {
            case 1:
                mStyle = 0;
                GlideApp.with(this).load(R.mipmap.dial_style1).into(mIvWatchStyle);
                break;
            case 2:
                mStyle = 1;
                GlideApp.with(this).load(R.mipmap.dial_style2).into(mIvWatchStyle);
                break;
            case 3:
                mStyle = 2;
                GlideApp.with(this).load(R.mipmap.dial_style3).into(mIvWatchStyle);
                break;
            case 4:
                mStyle = 3;
                GlideApp.with(this).load(R.mipmap.dial_style4).into(mIvWatchStyle);
                break;
            case 5:
                mStyle = 4;
                GlideApp.with(this).load(R.mipmap.dial_style5).into(mIvWatchStyle);
                break;
            default:
                break;
        }
    }

    /**
     * 时间放置位置
     */
    private void initWatchLocation(int location) {
        // Places the 75 x 35 dp overlay: 1 at the top and 2 at the bottom, both centred and 15 dp
        // in; 3 centred vertically on the left; 4 centred vertically against the face's right
        // edge.
        mPosition = location;
        mLayoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(75), DisplayUtil.dip2px(35));
        switch (location) {
            case 1:
                mLayoutParams.topMargin = DisplayUtil.dip2px(15);
                mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case 2:
                mLayoutParams.bottomMargin = DisplayUtil.dip2px(15);
                mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                mLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.iv_watch_face);
                break;
            case 3:
                mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                break;
            case 4:
                mLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                mLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.iv_watch_face);
                break;
            default:
                break;
        }

        mIvWatchStyle.setLayoutParams(mLayoutParams);
    }

    /**
     * Round faces load through round(); rectangular ones load through miniThumb(10).
     */
    private void setImage(boolean isCircle, Object path) {
        if (isCircle) {
            GlideApp.with(this).load(path).round().into(mIvWatchFace);
        } else {
            GlideApp.with(this).load(path).miniThumb(10).into(mIvWatchFace);
        }
    }

    /**
     * Turns the background and font colour into YCY_SDK device data on a worker thread, then
     * builds the preview from that data on the main thread.
     */
    private class asyncTaskChange extends AsyncTask<byte[], Integer, byte[]> {

        byte[] data = new byte[0];

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected byte[] doInBackground(byte[]... bytes) {
            long currentTimeMillis = System.currentTimeMillis();
            // Renders at 240 x 240; the fields it reads are set on the main thread before execute
            // is called.
            data = PicUtils.getInstance().defaultPicToData(mContext, 240, 240, 0, mBgBitmap, isFontColorChange, mDialCustomEntity.getColor());
            LogUtils.d(" 耗时" + (System.currentTimeMillis() - currentTimeMillis) + " 豪秒");
            return data;
        }

        @Override
        protected void onPostExecute(byte[] data) {
            super.onPostExecute(data);
            mDialCustomEntity.setData(data);
            // Decodes the produced data back into a preview bitmap and stores it as the text
            // bitmap, so the preview matches the bytes that will be sent.
            Bitmap bitmap = Rgb.getInstance().mergeBitmap(PicUtils.getInstance().readyForPreview(CustomWatchGalleryActivity.this, data));
            mDialCustomEntity.setTextBitmap(bitmap);
            setImage(isCircle, bitmap);

        }
    }

    /**
     * After OUT_TIME with no new progress, posts a FAIL ProgressEvent that the handler above
     * treats like a real failure; errors from the timer are ignored.
     */
    private void syncOutTime() {
        mDisposable = Flowable.timer(OUT_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> EventBus.getDefault().post(new ProgressEvent(C.SYNC_DIAL, C.FAIL_CODE, R.string.public_sync_dial_fail)), throwable -> {

                });
    }

    /**
     * Cancels any running timeout; it is called before each restart and on destroy, so a timer
     * never outlives the screen.
     */
    private void dispose() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a sync runs the button is disabled, so the back key is consumed and the screen
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mSyncButton.isEnabled()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 选择分辨率
     */
    private void selectResolution(int sdkType, Uri uri) {
        // Picks the crop size for the SDK. For example MOY_SDK crops to 390 x 390, and TB_SDK with
        // lcd "8" crops to 348 x 442.
        LogUtils.d("clx", "=====uri：" + uri);
        int w, h;
        switch (sdkType) {
            case C.ZH_SDK:
                w = 454;
                h = 454;
                break;
            case C.HOT_SDK:
            case C.YCY_SDK:
                w = 240;
                h = 240;
                break;
            case C.MOY_SDK:
                w = 390;
                h = 390;
                break;
            case C.TB_SDK:
                // For TB_SDK, lcd must parse as an integer; a value with no case throws
                // IllegalStateException, and a non-numeric lcd throws NumberFormatException.
                switch (Integer.parseInt(lcd)) {
                    case 15:
                        w = 128;
                        h = 220;
                        break;
                    case 0:
                    case 1:
                        w = 240;
                        h = 240;
                        break;
                    case 2:
                        w = 320;
                        h = 320;
                        break;
                    case 6:
                        w = 240;
                        h = 284;
                        break;
                    case 7:
                        w = 240;
                        h = 280;
                        break;
                    case 8:
                        w = 348;
                        h = 442;
                        break;
                    case 5:
                        w = 320;
                        h = 360;
                        break;
                    case 9:
                        w = 280;
                        h = 240;
                        break;
                    case 13:
                        w = 172;
                        h = 320;
                        break;
                    case 3:
                        w = 360;
                        h = 360;
                        break;
                    case 14:
                        w = 454;
                        h = 454;
                        break;
                    case 4:
                        w = 320;
                        h = 385;
                        break;
                    case 11:
                        w = 368;
                        h = 448;
                        break;
                    case 10:
                        w = 200;
                        h = 320;
                        break;
                    case 12:
                        w = 320;
                        h = 390;
                        break;
                    default:
                        throw new IllegalStateException("Unexpected value: " + Integer.parseInt(lcd));
                }
                break;
            default:
                w = 300;
                h = 300;
                break;
        }
        CameraPhotoHelper.cropImage(this, uri, w, h, isCircle);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispose();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Dispatches on the row id, not the position, because removed rows shift positions. Ids 3
        // and 1 open the time-location and style popups, id 2 starts picking a picture, and id 6
        // resets; other ids do nothing.
        switch (mPublicAdapter.getItem(position).getId()) {
            case 3:
                addOtherSettingData(3);
                createPreview(3, mCustomDialModels, getString(R.string.public_time_location), position);
                break;
            case 2:
                mRequestPresenter.selectorAvatar(CustomWatchGalleryActivity.this, mRxPermissions);
                break;
            case 1:
                addOtherSettingData(1);
                createPreview(1, mCustomDialModels, getString(R.string.public_text_style), position);
                break;
            case 6:
                initWatchStyle(1);
                initWatchLocation(1);
                // The rows are rebuilt before initView so its removeData finds every index again.
                addOtherData();
                initView(mSdkType, lcd);
                break;
        }
    }

    /**
     * Opens a bottom sheet listing mCustomDialModels. Each tap updates the highlight, the saved
     * index and the preview at once, and Keep writes the chosen label into the settings row at
     * refreshPosition.
     */
    private void createPreview(int flag, List<CustomDialModel> models, String title, int refreshPosition) {
        switch (flag) {
            case 1:
                otherLastPosition = mSelectedStyle;
                break;
            case 3:
                otherLastPosition = mSelectedTime;
                break;
            default:
                break;
        }

        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.device_custom_dial))
                .customListener(contentView -> {
                    TextView tvTitle = contentView.findViewById(R.id.tv_title);
                    tvTitle.setText(title);
                    RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
                    // The setting adapter and the divider are shared objects and are attached to
                    // the new popup's list each time it opens.
                    recyclerView.setAdapter(mDialSettingAdapter);
                    recyclerView.addItemDecoration(mDividerItemDecoration);
                    mDialSettingAdapter.setList(models);
                    LinearLayout llRoot = contentView.findViewById(R.id.ll_root);
                    GradientDrawable background = (GradientDrawable) llRoot.getBackground();
                    background.setCornerRadius(DisplayUtil.dip2px(20));
                    mDialSettingAdapter.setOnItemClickListener((adapter, view, position) -> {
                        if (otherLastPosition != position) {
                            notifyDataSetChanged(false, position, true);
                            notifyDataSetChanged(false, otherLastPosition, false);
                            otherLastPosition = position;
                        }
                        switch (flag) {
                            case 3:
                                mSelectedTime = position;
                                // Popup rows are zero-based and the style and location methods are
                                // one-based, so row 0 maps to choice 1.
                                initWatchLocation(position + 1);
                                break;
                            case 1:
                                mSelectedStyle = position;
                                initWatchStyle(position + 1);
                                break;
                            default:
                                break;
                        }
                    });
                    Button btnCancel = contentView.findViewById(R.id.btn_cancel);
                    btnCancel.setVisibility(View.GONE);
                    Button btnKeep = contentView.findViewById(R.id.btn_keep);
                    btnKeep.setOnClickListener(v -> {
                        // refreshPosition is the adapter position of the tapped settings row,
                        // taken when the popup opened.
                        PublicEntity item = mPublicAdapter.getItem(refreshPosition);
                        switch (flag) {
                            case 3:
                                item.setNotes(getString(timeLocation[mSelectedTime]));
                                break;
                            case 1:
                                item.setNotes(getString(textStyle[mSelectedStyle]));
                                break;
                            default:
                                break;
                        }
                        mPublicAdapter.setData(refreshPosition, item);
                        mCustomPopupWindow.dismiss();
                    });
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .backgroundDrawable(new ColorDrawable(0x50000000))
                .build();
        mCustomPopupWindow.showBottom();
    }

    private void showPopupWindow() {
        // The screen stays on and the button stays disabled until SUCCESS or FAIL arrives; the
        // timeout starts right after the create request.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initDial(true);
        syncOutTime();
        mSyncButton.setEnabled(false);
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.device_sync_custom_dial_progress))
                .customListener(contentView -> {
                    mWaveProgressView = contentView.findViewById(R.id.wave_progress);
                    mTvProgress = contentView.findViewById(R.id.tv_progress);
                    mTvProgress.setText(getString(R.string.public_synchronous, 0) + "%");
                    mTvProgress.setFocusable(true);
                    mTvProgress.setFocusableInTouchMode(true);
                    // The progress text takes focus and swallows the back key, so the popup cannot
                    // be closed while syncing.
                    mTvProgress.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                })
                .isFocus(false)
                .isOutsideTouch(false)
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.showBottom();
    }

    /**
     * Copies every current choice into mDialCustomEntity. With syncDial true it asks the presenter
     * to create and send the dial; otherwise it only sends the layout through SdkManager.
     */
    private void initDial(boolean syncDial) {
        switch (mSdkType) {
            case C.ZH_SDK:
                mDialCustomEntity.setColorR(mColorRGB[0]);
                mDialCustomEntity.setColorG(mColorRGB[1]);
                mDialCustomEntity.setColorB(mColorRGB[2]);
                mDialCustomEntity.setData(LinWearUtil.getAssetBytes(this, "custom_zh.bin"));
                // fall through
            case C.TB_SDK:
            case C.MOY_SDK:
                // Types 3 and 6 store style 5 in mStyle before it is copied into the entity below;
                // type 1 keeps the text style picked on this screen.
                if (mSdkType != C.TB_SDK) {
                    mStyle = 5;
                }
                try {
                    // TB_SDK, MOY_SDK and ZH_SDK all use a 390 x 390 face with a 240 x 240
                    // thumbnail, a fixed text bitmap and the current background; a read failure
                    // leaves those two bitmaps unchanged.
                    mDialCustomEntity.setWidth(390);
                    mDialCustomEntity.setHeight(390);
                    mDialCustomEntity.setThumWidth(240);
                    mDialCustomEntity.setThumHeight(240);
                    mDialCustomEntity.setTextBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), LinWearUtil.getUriFromDrawableResId(this, R.mipmap.zh_custom_dial)));
                    mDialCustomEntity.setBgBitmap(MediaStore.Images.Media.getBitmap(getContentResolver(), bgUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                mStyle = 5;
                break;
        }
        mDialCustomEntity.setLcd(lcd);
        mDialCustomEntity.setTimePosition(mPosition);
        mDialCustomEntity.setStyle(mStyle);
        mDialCustomEntity.setBackgroundUri(bgUri);
        mDialCustomEntity.setVersion(getIntent().getStringExtra("custom_version"));
        // The colour is set to color_2[2] here unless a font colour was picked (type 5).
        if (!isFontColorChange) {
            mDialCustomEntity.setColor(getResources().getColor(color_2[2]));
        }
        // The presenter path is used only from the sync button; colour and background changes only
        // send a layout.
        if (syncDial)
            mRequestPresenter.startCreateDial(CustomWatchGalleryActivity.this, mDialCustomEntity);
        else
            SdkManager.getInstance().sendDialLayout(mDialCustomEntity);
    }

    private void addOtherSettingData(int flag) {
        mCustomDialModels.clear();
        switch (flag) {
            case 3:
                // Time-location rows: two for MOY_SDK and four otherwise, with the saved index
                // marked as selected.
                int length = mSdkType == C.MOY_SDK ? 2 : 4;
                for (int i = 0; i < length; i++) {
                    boolean isSelect = i == mSelectedTime;
                    mCustomDialModels.add(new CustomDialModel(timeLocation[i], i, isSelect));
                }
                break;
            case 1:
                // Five style rows, the saved style marked; the sixth label in textStyle is never
                // offered here.
                for (int i = 0; i < 5; i++) {
                    boolean isSelect = i == mSelectedStyle;
                    mCustomDialModels.add(new CustomDialModel(textStyle[i], i, isSelect));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
