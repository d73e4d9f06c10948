/*
 * Builds the user tab as a fixed list of six rows whose titles come from TITLES, each opening the
 * activity at the same index of SCREENS. The name and avatar are re-read from shared preferences
 * on every resume. A RefreshEvent about unread feedback sets or clears an icon on the row at
 * FEEDBACK_ROW.
 */
package com.lw.module_user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.glide.GlideApp;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.R2;
import com.lw.module_user.activity.FeedbackRecordActivity;
import com.lw.module_user.activity.GoogleFitActivity;
import com.lw.module_user.activity.LanguageActivity;
import com.lw.module_user.activity.UserConnectActivity;
import com.lw.module_user.activity.UserInfoActivity;
import com.lw.module_user.activity.UserSettingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Me tab: the user's avatar and name above the rows that open the user's screens. The
 * feedback row carries a red spot while MainActivity reports an unread reply.
 */
@Route(path = "/user/UserFragment")
public class UserFragment extends BaseRequestFragment<UserContract.Presenter> implements UserContract.View, OnItemClickListener {
    /**
     * Index of the historical-feedback row. It matches FeedbackRecordActivity's position in
     * SCREENS and public_historical_feedback in TITLES.
     */
    private static final int FEEDBACK_ROW = 4;
    /**
     * Parallel to TITLES: the row at position p opens SCREENS[p], so both arrays must keep the
     * same length and order.
     */
    private static final Class<?>[] SCREENS = {UserInfoActivity.class, UserSettingActivity.class, LanguageActivity.class,
            UserConnectActivity.class, FeedbackRecordActivity.class, GoogleFitActivity.class};
    private static final int[] TITLES = {R.string.public_user_info, R.string.public_user_setting, R.string.public_language_set,
            R.string.public_user_feedback, R.string.public_historical_feedback, R.string.public_google_fit};
    @BindView(R2.id.iv_avatars)
    ImageView mIvAvatars;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    private final PublicAdapter mPublicAdapter = new PublicAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_user;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        List<PublicEntity> rows = new ArrayList<>();
        for (int title : TITLES) {
            // One row per title, in TITLES order, which fixes the positions that onItemClick and
            // FEEDBACK_ROW rely on.
            rows.add(new PublicEntity(0, getString(title), "", 0, false, 0));
        }
        mPublicAdapter.setList(rows);
        mPublicAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPublicAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading both values on each resume makes changes saved in another screen show when the
        // user returns.
        mTvName.setText(SharedPreferencesUtil.getInstance().getUserName());
        GlideApp.with(this).load(SharedPreferencesUtil.getInstance().getUserAvatars()).avatar().into(mIvAvatars);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The clicked position indexes SCREENS directly, so a row added without a matching screen
        // would throw ArrayIndexOutOfBoundsException.
        startActivity(SCREENS[position]);
    }

    @Override
    protected boolean useEventBus() {
        // Opting in lets onEvent receive posted RefreshEvents.
        return true;
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, so the adapter can be updated here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // type 11: number 1 marks an unread reply, 0 (the records were read) clears it
        if (refreshEvent.getType() == C.REFRESH_UNREAD_MSG) {
            // Any number other than 1 sets the icon to 0, removing the spot. The row must already
            // exist, so this relies on initialize having filled the adapter.
            mPublicAdapter.getItem(FEEDBACK_ROW).setIcon(refreshEvent.getNumber() == 1 ? R.drawable.public_shape_red_spot : 0);
            // Redraws only the feedback row rather than the whole list.
            mPublicAdapter.notifyItemChanged(FEEDBACK_ROW);
        }
    }
}
