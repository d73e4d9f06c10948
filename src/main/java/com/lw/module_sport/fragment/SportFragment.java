/*
 * Shows the sport tab: a list of sport records under a header with total distance, calories, time
 * and a count. initialize builds the header and adapter, then asks the presenter for the record
 * list, which comes back through renderSportTotalData, and for the totals, which come back through
 * renderTotalData. Pull-to-refresh starts a device sync through SdkManager, and the spinner stays
 * up until a SyncDataEvent arrives. When that event's refresh cards include 1, both requests run
 * again and the distance label is rebuilt. Tapping a row opens SportHistoryActivity for that row's
 * sport type.
 */
package com.lw.module_sport.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_sport.R;
import com.lw.module_sport.R2;
import com.lw.module_sport.activities.SportHistoryActivity;
import com.lw.module_sport.adapter.SportAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * ARouter registers the fragment under this path, so other modules can create it without a
 * compile-time reference to the class.
 */
@Route(path = "/sport/SportFragment")
public class SportFragment extends BaseRequestFragment<SportContract.Presenter> implements OnRefreshListener,
        OnItemClickListener, SportContract.View {

    @BindView(R2.id.rv_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.refresh)
    SmartRefreshLayout mSmartRefresh;

    private SportAdapter mSportAdapter;
    /**
     * Rows handed to the adapter; renderSportTotalData clears and refills this same instance on
     * every call.
     */
    private List<SportModel> mSportModels;
    /**
     * These header TextViews, and mTvDistanceLabel, are assigned in renderHeaderRecord and stay
     * null until it has run.
     */
    private TextView mTvDistance;
    private TextView mTvCalorie;
    private TextView mTvTime;
    private TextView mTvNum;
    private DecimalFormat mDecimalFormat;
    private Drawable mDrawable;
    private TextView mTvDistanceLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.sport_fragment_sport;
    }

    @Override
    protected RequestContract.View createRequestView() {
        // mNetworkStateLayout is inherited; it is wrapped in NetworkStatusRequestView, which
        // becomes this fragment's request view.
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Only pull-down refresh is used, and onRefresh receives it.
        mSmartRefresh.setEnableLoadMore(false);
        mSmartRefresh.setOnRefreshListener(this);
        mSportAdapter = new SportAdapter();

        // Formats to at most two decimals, without grouping separators, always rounding down. For
        // example, 3.456 shows as "3.45".
        mDecimalFormat = new DecimalFormat();
        //设置小数位数控制
        mDecimalFormat.setMaximumFractionDigits(2);
        mDecimalFormat.setGroupingSize(0);//关闭分组
        mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);//向下取


        mRecyclerView.setAdapter(mSportAdapter);
        // The header must be attached before the presenter calls below, because both render
        // methods write into its TextViews.
        mSportAdapter.setHeaderView(renderHeaderRecord());
        mSportAdapter.setOnItemClickListener(this);

        // Created before the first render callback, which clears it.
        mSportModels =new ArrayList<>();

        mRequestPresenter.getSportTotalData(getActivity());

        mRequestPresenter.getTotalData();


    }

    private View renderHeaderRecord() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.sport_header_record_view, mRecyclerView, false);
        mTvDistance = view.findViewById(R.id.tv_distance);
        mTvCalorie = view.findViewById(R.id.tv_calorie);
        mTvTime = view.findViewById(R.id.tv_time);
        mTvNum = view.findViewById(R.id.tv_num);
        mTvDistanceLabel = view.findViewById(R.id.tv_label);

        // Appends getLabelDistance() in parentheses; onEvent rebuilds this text after a sync, so a
        // changed stored value shows up.
        mTvDistanceLabel.setText(getString(R.string.public_total_distance) + "(" + SharedPreferencesUtil.getInstance().getLabelDistance() + ")");

        return view;
    }


    @Override
    public void renderSportTotalData(List<SportModel> sportModels, String number) {
        // Rows with a time of 0 are dropped: models with times 0, 30 and 45 give two rows. number
        // goes into the header unchanged.
        mSportModels.clear();
        for (SportModel m:sportModels) {
            if(m.getTime()==0)
                continue;
            else
                mSportModels.add(m);
        }
        mSportAdapter.setList(mSportModels);
        mTvNum.setText(number);
    }

    @Override
    public void renderTotalData(float distance, float calorie, int time) {

        mTvDistance.setText(mDecimalFormat.format(distance));
        String calorieText=mDecimalFormat.format(calorie);

        // From 10000 on the fraction is dropped, and from 100000 on the thousands are shown:
        // 12345.67 shows "12345" and 123456.78 shows "123 k".
        if(calorie>=10000.0f){
            if (calorie >= 100000.0f) {
                mTvCalorie.setText(mDecimalFormat.format((int) (calorie / 1000)) + " k");
            } else {
                mTvCalorie.setText(mDecimalFormat.format((int) calorie));
            }

        }else{
            mTvCalorie.setText(calorieText);
        }
        // Time is shown as a plain integer, with no formatting.
        mTvTime.setText(String.valueOf(time));

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void onEvent(SyncDataEvent event) {
        // Waits 500 ms and then handles the event on the main thread, because the refresh layout
        // and the TextViews must be touched there.
        Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // On success the refresh closes as succeeded and each card id is checked;
                        // only 1 reloads the list and totals and rewrites the distance label, and
                        // other ids are ignored. Any other state closes the refresh as failed.
                        if (event.getState() == C.SYNC_DATA_SUCCESS) {
                            //刷新数据卡片
                            mSmartRefresh.finishRefresh(true);
                            List<Integer> list = event.getRefreshCard();
                            for (Integer i : list) {
                                switch (i) {
                                    case 1:
                                        //同步完成,当同步的是运动数据过程中, 刷新 运动数据展示
                                        mRequestPresenter.getSportTotalData(getActivity());
                                        mRequestPresenter.getTotalData();

                                        mTvDistanceLabel.setText(getString(R.string.public_total_distance) + "(" + SharedPreferencesUtil.getInstance().getLabelDistance() + ")");

                                        break;
                                }
                            }
                        } else {
                            // 同步出错
                            mSmartRefresh.finishRefresh(false);
                        }

                    }
                },new Consumer<Throwable>() {
                    // Errors from the timer chain end here with no action.
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //同步运动 数据
        SdkManager.getInstance().syncDeviceData();
        // The list is requested right after the sync starts, and the spinner closes only when
        // onEvent receives the sync result.
        SdkManager.getInstance().syncDataState();
        mRequestPresenter.getSportTotalData(getActivity());
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Builds the history intent from the tapped item's sport type.
        startActivity(SportHistoryActivity.newInstance(getActivity(), mSportAdapter.getItem(position).getSportType()));
    }

}
