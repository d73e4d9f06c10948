/*
 * Settings screen listing about, user agreement, privacy policy and log out as rows of
 * PublicAdapter. A click is routed by comparing the clicked row's title with localized strings,
 * not by its position, so rows can be reordered without changing the handler. The agreement and
 * privacy rows open a web page through ARouter. The confirm popups for clearing cache and logging
 * out run their actions only when OK is pressed.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.Constant;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description : 用户设置页面
 */
public class UserSettingActivity extends BaseActivity implements OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private PublicAdapter mPublicAdapter;
    private DividerItemDecoration mDividerItemDecoration;
    private List<PublicEntity> mPublicEntities;
    /**
     * Holds whichever confirm popup was built last, so its cancel and OK listeners can dismiss it.
     */
    private CustomPopupWindow mCustomPopupWindow;

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_setting;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_user_setting);
        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);
        mPublicAdapter.setOnItemClickListener(this);
        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        // The divider is drawn between every row of the vertical list.
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mPublicEntities = new ArrayList<>();
        String[] titles = new String[]{getString(R.string.public_about), getString(R.string.public_agreement), getString(R.string.public_privacy_policy), getString(R.string.public_out_login)};
        for (String title : titles) {
            // Rows carry only a title; the empty notes string leaves the right-hand value blank.
            mPublicEntities.add(new PublicEntity(0, title, "", 0, false, 0));
        }
        mPublicAdapter.setList(mPublicEntities);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Each branch calls isEqual, so a title with no matching row simply never fires.
        if (isEqual(getString(R.string.public_about), position)) {
            startActivity(AboutActivity.class);
        } else if (isEqual(getString(R.string.public_agreement), position)) {
            // The web screen is reached by route path; the URL and title travel as string extras
            // read by that screen.
            ARouter.getInstance().build("/app/WebActivity")
                    .withString("web_url", "https://api.vendor.example/manual/regAgreementCustom?appType=2&colorType=2")
                    .withString("web_title", getString(R.string.public_agreement))
                    .navigation();
        } else if (isEqual(getString(R.string.public_privacy_policy), position)) {
            ARouter.getInstance().build("/app/WebActivity")
                    .withString("web_url", "https://api.vendor.example/manual/privacyPolicyCustom?appType=2&colorType=2")
                    .withString("web_title", getString(R.string.public_privacy_policy))
                    .navigation();
        } else if (isEqual(getString(R.string.public_clear_cache), position)) {
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView tvContent = contentView.findViewById(R.id.tv_message);
                        tvContent.setText(R.string.public_clear_content);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                        contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(v -> {
                            // After confirming, every row is deleted from each listed health-data
                            // table, with no undo. A refresh event then lets listeners reload
                            // their cards from the now-empty tables.
                            mCustomPopupWindow.dismiss();
                            DbManager.getDaoSession().getWatchTotalEntityDao().deleteAll();
                            DbManager.getDaoSession().getStepEntityDao().deleteAll();
                            DbManager.getDaoSession().getSportEntityDao().deleteAll();
                            DbManager.getDaoSession().getSportDetailsEntityDao().deleteAll();
                            DbManager.getDaoSession().getHeartDateEntityDao().deleteAll();
                            DbManager.getDaoSession().getSleepEntityDao().deleteAll();
                            DbManager.getDaoSession().getSleepStateEntityDao().deleteAll();
                            DbManager.getDaoSession().getWeightEntityDao().deleteAll();
                            DbManager.getDaoSession().getBloodOxygenEntityDao().deleteAll();
                            DbManager.getDaoSession().getBloodPressureEntityDao().deleteAll();
                            DbManager.getDaoSession().getMenstrualEntityDao().deleteAll();
                            EventBus.getDefault().post(new RefreshEvent(C.REFRESH_CARD_DATA, true));
                        });
                    })
                    .isHeightWrap(false).isWidthWrap(false)
                    .build();
            mCustomPopupWindow.show();
        } else if (isEqual(getString(R.string.public_out_login), position)) {
            mCustomPopupWindow = CustomPopupWindow.builder()
                    .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                    .customListener(contentView -> {
                        TextView tvContent = contentView.findViewById(R.id.tv_message);
                        tvContent.setText(R.string.public_sure_out_login);
                        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
                        tvCancel.setVisibility(View.VISIBLE);
                        tvCancel.setOnClickListener(v -> mCustomPopupWindow.dismiss());
                        contentView.findViewById(R.id.vertical_line).setVisibility(View.VISIBLE);
                        TextView tvOk = contentView.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(v -> {
                            // Log out clears the login flag, disconnects the device and records
                            // the disconnected state in preferences. It then broadcasts that state
                            // before this screen closes and the login screen opens.
                            mCustomPopupWindow.dismiss();
                            SharedPreferencesUtil.getInstance().setLogin(false);
                            SdkManager.getInstance().disconnectDevice();
                            // The shared flag is set to true here even though the state being
                            // recorded is disconnected.
                            Constant.IS_CONNECT = true;
                            SharedPreferencesUtil.getInstance().setConnectState(C.DISCONNECT);
                            EventBus.getDefault().post(new ConnectedStateEvent(C.DISCONNECT));
                            finish();
                            ARouter.getInstance().build("/app/LoginActivity").navigation();
                        });
                    })
                    .isHeightWrap(false).isWidthWrap(false)
                    .build();
            mCustomPopupWindow.show();
        }
    }

    /**
     * Looks up the entity at the clicked adapter position and compares its title.
     * StringUtils.equals returns false rather than throwing when a title is null.
     */
    private boolean isEqual(String title, int position) {
        PublicEntity publicEntity = mPublicAdapter.getItem(position);
        return StringUtils.equals(publicEntity.getTitle(), title);
    }
}
