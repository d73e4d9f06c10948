/*
 * Lets the user choose the watch language. While the device is connected, initialize calls
 * SdkManager.getLanguageType(); otherwise it shows a toast. The language list itself arrives only
 * through onEvent(List<LanguageModel>), which fills both mLanguageModels and the adapter. Tapping
 * a row marks that model selected and sends it to SdkManager.setLanguage, while tapping the
 * follow-system row passes null and shows that row's own check mark. RefreshEvent types 200 and
 * 201 dismiss any loading popup and show a success or failure toast.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.adapter.LanguageAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.models.LanguageModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.CustomDecoration;
import com.lw.module_user.R;
import com.lw.module_user.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LanguageActivity extends BaseActivity implements OnItemClickListener {


    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rv_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_type)
    TextView mTvType;
    @BindView(R2.id.iv_select)
    ImageView mIvSelect;
    @BindView(R2.id.root)
    LinearLayout mRoot;

    private LanguageAdapter mLanguageAdapter;
    private CustomDecoration mDividerItemDecoration;
    private CustomPopupWindow mCustomPopupWindow;
    /**
     * Models behind the adapter rows, replaced in onEvent. onItemClick looks rows up here by
     * position, so this list must keep the adapter's order.
     */
    private List<LanguageModel> mLanguageModels;

    @Override
    protected int getLayoutID() {
        return R.layout.user_activity_language;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(getString(R.string.public_language_set));
        mLanguageAdapter = new LanguageAdapter();
        mLanguageModels = new ArrayList<>();
        mTvType.setText(getString(R.string.public_follow_system));
        // The root row, labelled with the follow-system text, sits outside the RecyclerView; it
        // passes null to setLanguage instead of a model and shows its own check mark.
        mRoot.setOnClickListener(v -> {
            SdkManager.getInstance().setLanguage(this,null);
            mLanguageAdapter.notifyItemChanged();
            mIvSelect.setVisibility(View.VISIBLE);
        });
        // The language list is requested only while the device is connected.
        if(SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED){
            SdkManager.getInstance().getLanguageType();
        }else {
            ToastUtils.showShort(R.string.public_not_connect_device);
        }
        // Divider decoration that draws the shared item divider shape between rows.
        mDividerItemDecoration = new CustomDecoration(
                mRecyclerView.getContext(), DividerItemDecoration.VERTICAL,false,1);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setAdapter(mLanguageAdapter);
        mLanguageAdapter.setOnItemClickListener(this);
    }



    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Choosing a language needs a connection. The follow-system check mark is hidden and the
        // adapter is notified; then the tapped model is marked selected, written back at its
        // position and sent to the device.
        if(SharedPreferencesUtil.getInstance().getConnectState() == C.CONNECTED){
            mIvSelect.setVisibility(View.GONE);
            mLanguageAdapter.notifyItemChanged();
            LanguageModel model = mLanguageModels.get(position);
            model.setSelect(true);
            mLanguageAdapter.setData(position,model);
            SdkManager.getInstance().setLanguage(this,model);
        }else {
            ToastUtils.showShort(R.string.public_not_connect_device);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches the adapter; the received list replaces
     * mLanguageModels by reference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<LanguageModel> languageModels) {
        mLanguageModels = languageModels;
        mLanguageAdapter.setList(languageModels);
    }


    private void showPopupWindow() {
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_loading))
                .customListener(contentView -> {
                    TextView tvContent = contentView.findViewById(R.id.tv_content);
                    tvContent.setText("同步手表语言中...");
                    tvContent.setFocusable(true);
                    tvContent.setFocusableInTouchMode(true);
                    tvContent.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
                })
                .isFocus(false)
                .isOutsideTouch(false)
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.setOutsideTouchable(false);
        mCustomPopupWindow.show();
    }

    private void dismissPopupWindow() {
        // The null check covers events that arrive when no popup has been built.
        if (mCustomPopupWindow != null) {
            mCustomPopupWindow.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        dismissPopupWindow();
        // Type 200 shows a success toast and 201 a failure toast; any other type only dismisses
        // the popup.
        switch (refreshEvent.getType()) {
            case 200:
                ToastUtils.showShort("同步手表语言成功");
                break;
            case 201:
                ToastUtils.showShort("同步手表语言失败");
                break;
        }
    }
}
