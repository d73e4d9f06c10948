package com.lw.module_home.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.models.PublicListModel;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_home.R;
import com.lw.module_home.R2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Function;

/**
 * A health detail screen: one day at a time, stepped with the arrows up to today, its records in
 * a list, or the empty state when the day has none.
 */
public abstract class HealthDetailActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View {
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_action)
    TextView mTvAction;
    @BindView(R2.id.iv_previous)
    ImageView mIvPrevious;
    @BindView(R2.id.iv_next)
    ImageView mIvNext;
    @BindView(R2.id.tv_date)
    TextView mTvDate;
    @BindView(R2.id.rv_view)
    RecyclerView mRecyclerView;
    protected final Calendar mDay = Calendar.getInstance();
    /** The calendar field that one arrow press moves; a subclass may step by month. */
    protected int mStepField = Calendar.DAY_OF_MONTH;
    protected PublicAdapter mAdapter = new PublicAdapter();

    protected abstract int getTitleId();

    /** Asks the presenter for the records of the shown day. */
    protected abstract void load(long time);

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_detail;
    }

    @Override
    protected RequestContract.View createRequestView() {
        mNetworkStateLayout = (StateLayout) findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(getTitleId());
        mRecyclerView.setAdapter(getAdapter());
        mIvPrevious.setOnClickListener(v -> step(-1));
        mIvNext.setOnClickListener(v -> step(1));
        show();
    }

    private void step(int amount) {
        Calendar day = (Calendar) mDay.clone();
        day.add(mStepField, amount);
        if (day.getTimeInMillis() <= System.currentTimeMillis()) {
            mDay.setTimeInMillis(day.getTimeInMillis());
            show();
        }
    }

    protected void show() {
        mTvDate.setText(getDateText());
        load(mDay.getTimeInMillis());
    }

    protected RecyclerView.Adapter<?> getAdapter() {
        return mAdapter;
    }

    protected String getDateText() {
        return DateUtil.format(mDay.getTimeInMillis(), 5);
    }

    /** Shows the rows, or the empty state when there are none. */
    protected void showRows(List<PublicEntity> rows) {
        mAdapter.setList(rows);
        if (rows.isEmpty()) {
            empty(getString(R.string.public_not_data));
        } else {
            complete();
        }
    }

    /** One row per measurement of the day; the presenter gives a single row of type 2 for none. */
    protected void showModels(List<PublicListModel> models, Function<PublicListModel, String> value) {
        List<PublicEntity> rows = new ArrayList<>();
        for (PublicListModel model : models) {
            if (model.getType() == 1) {
                rows.add(row(DateUtil.format(model.getTime(), 4), value.apply(model)));
            }
        }
        showRows(rows);
    }

    protected static PublicEntity row(String title, String notes) {
        return new PublicEntity(0, title, notes, 0, false, 0);
    }
}
