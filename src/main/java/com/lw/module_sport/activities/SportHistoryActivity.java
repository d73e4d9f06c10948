/*
 * Shows the records of one sport type in a list. Callers start it with the Intent from
 * newInstance, and initialize wires the views and asks the presenter for that type's history. The
 * presenter answers through renderSportHistory, which hands the list to the adapter. Request
 * states are shown through the network state layout that createRequestView wraps.
 */
package com.lw.module_sport.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.SportContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.models.SportModel;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_sport.R;
import com.lw.module_sport.R2;
import com.lw.module_sport.adapter.SportAdapter;

import java.util.List;

/**
 * Every record of one sport type, newest first.
 */
public class SportHistoryActivity extends BaseRequestActivity<SportContract.Presenter> implements SportContract.View {
    private static final String SPORT_TYPE = "sport_type";
    /**
     * R2 ids are used because annotation values must be compile-time constants in a library
     * module; the binding class resolves the same names through R.
     */
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.rv_view)
    RecyclerView mRecyclerView;
    private final SportAdapter mAdapter = new SportAdapter();

    public static Intent newInstance(Context context, int sportType) {
        return new Intent(context, SportHistoryActivity.class).putExtra(SPORT_TYPE, sportType);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.sport_activity_history;
    }

    @Override
    protected RequestContract.View createRequestView() {
        mNetworkStateLayout = (StateLayout) findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(R.string.public_sport);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Without the extra the sport type defaults to 1, which SportAdapter renders with the
        // first entry of its tables. The localized no-data string is passed along with the type.
        mRequestPresenter.getSportHistory(getIntent().getIntExtra(SPORT_TYPE, 1), getString(R.string.public_not_data));
    }

    @Override
    public void renderSportHistory(List<SportModel> sportModels) {
        mAdapter.setList(sportModels);
    }
}
