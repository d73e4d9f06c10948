/*
 * Lists the user's past feedback with pull-to-refresh. initialize asks the presenter for records
 * with true and onRefresh asks with false, and both answers arrive in renderFeedbackRecord. Each
 * answer ends the refresh and posts a RefreshEvent for unread messages. It also stores the current
 * time as the last feedback time and rebuilds the footer, whose text depends on how many records
 * came back.
 */
package com.lw.module_user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.UserContract;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.models.FeedbackRecordModel;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_user.R;
import com.lw.module_user.R2;
import com.lw.module_user.adapter.FeedbackRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackRecordActivity extends BaseRequestActivity<UserContract.Presenter> implements OnRefreshListener, UserContract.View  {


    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rv_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout mSmartRefresh;
    /**
     * Footer text view; renderFooter assigns a new one on every render.
     */
    private TextView mTvCount;

    private FeedbackRecordAdapter mFeedbackRecordAdapter;


    @Override
    protected int getTitleLayoutRes() {
        return R.layout.public_layout_title;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.public_layout_smart_refresh_recycler_view;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

        mIvBack.setOnClickListener(view -> onBackPressed());
        mTvTitle.setText(getString(R.string.public_historical_feedback));

        mFeedbackRecordAdapter = new FeedbackRecordAdapter();
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);


        mRecyclerView.setAdapter(mFeedbackRecordAdapter);

        mRequestPresenter.getFeedbackRecord(true);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mRequestPresenter.getFeedbackRecord(false);
    }

    @Override
    public void renderFeedbackRecord(List<FeedbackRecordModel> list) {
        // Closes the refresh header after a 2000 ms delay.
        mSmartRefresh.finishRefresh(2000);

        EventBus.getDefault().post(new RefreshEvent(C.REFRESH_UNREAD_MSG,true));

        SharedPreferencesUtil.getInstance().setFeedbackLastTime(System.currentTimeMillis());

        // The footer is rebuilt first, so mTvCount points at the new footer before the count
        // branch writes to it. An empty list shows the empty layout and leaves the footer text
        // unset. More than 15 records, for example 20, shows the string formatted with 15, and 1
        // to 15 records show the all-records text.
        mFeedbackRecordAdapter.setFooterView(renderFooter());
        if(list.size() == 0){
            mFeedbackRecordAdapter.setEmptyView(R.layout.public_state_layout_empty);
        }else if(list.size()>15){
            mTvCount.setText(getString(R.string.public_distinguished_data,15));
        }else{
            mTvCount.setText(R.string.public_the_above_is_all_records);
        }

        mFeedbackRecordAdapter.setList(list);
    }

    /**
     * 渲染页脚布局
     */
    private View renderFooter(){
        // Inflated against the RecyclerView for layout params but not attached; the adapter adds
        // it as the footer.
        View view = LayoutInflater.from(this)
                .inflate(R.layout.public_state_no_more_data, mRecyclerView, false);
        mTvCount = view.findViewById(R.id.text_view);

        // Gives the footer the divider colour as its background.
        LinearLayout root = view.findViewById(R.id.ll_root);
        root.setBackgroundResource(R.color.public_divider);
        return view;
    }

}
