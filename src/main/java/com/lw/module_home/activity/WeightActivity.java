/*
 * Shows the user's weight history as a list of up to five records and a line chart of every
 * record, and lets the user add, edit or delete a record. initialize wires the views and asks the
 * presenter for the data, and the results come back through the view callbacks renderWeightData
 * and renderNewAddWeightData. Adding (record button) and editing (tapping an item) both go through
 * setWeight, which builds the two picker columns and passes them, with the record id, to the
 * presenter. Deleting goes straight to the database DAO from a confirm popup, then reloads through
 * the presenter.
 */
package com.lw.module_home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseRequestActivity;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.contracts.RequestContract;
import com.lw.commonsdk.contracts.views.NetworkStatusRequestView;
import com.lw.commonsdk.dialog.CustomPopupWindow;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.WeightEntityDao;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.netwrok.StateLayout;
import com.lw.module_home.R;
import com.lw.module_home.R2;

import java.util.ArrayList;
import java.util.List;

public class WeightActivity extends BaseRequestActivity<HomeContract.Presenter> implements HomeContract.View, OnItemClickListener, OnItemLongClickListener {

    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recordRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R2.id.weightLineChart)
    LineChart mChart;
    @BindView(R2.id.btn_record)
    Button mRecord;
    /**
     * Backing list for the adapter, rebuilt on every renderWeightData call.
     */
    private List<PublicEntity> mPublicEntities;
    private DividerItemDecoration mDividerItemDecoration;
    private PublicAdapter mPublicAdapter;
    private WeightEntityDao mWeightEntityDao;
    /**
     * Picker column values: whole weight numbers in mData1 and one-decimal suffixes ".0" to ".9"
     * in mData2, both cleared and refilled by each setWeight call.
     */
    private List<String> mData1;
    private List<String> mData2;
    /**
     * 当前选中体重
     */
    private int mCurrentItem1;
    /**
     * 当前选中小数位
     */
    private int mCurrentItem2;

    @Override
    protected RequestContract.View createRequestView() {
        // Assigns the inherited state-layout field before wrapping it, so the base class and the
        // returned request view share the same layout.
        mNetworkStateLayout = findViewById(R.id.network_state_layout);
        return new NetworkStatusRequestView(mNetworkStateLayout);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.home_activity_weight;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());

        mTvTitle.setText(R.string.public_weight);

        mPublicEntities = new ArrayList<>();

        mPublicAdapter = new PublicAdapter();
        mRecyclerView.setAdapter(mPublicAdapter);

        mDividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.public_shape_recycle_item_divider));
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mPublicAdapter.setOnItemClickListener(this);
        mPublicAdapter.setOnItemLongClickListener(this);

        mData1 = new ArrayList<>();
        mData2 = new ArrayList<>();

        // A new record passes a null id with the current time and the stored user weight as the
        // starting picker value.
        mRecord.setOnClickListener(v -> setWeight(null, System.currentTimeMillis(), SharedPreferencesUtil.getInstance().getUserWeight()));

        mRequestPresenter.getWeightData(this);

        // The DAO is fetched after the first request, which works because it is only used later,
        // inside the delete confirmation.
        mWeightEntityDao = DbManager.getDaoSession().getWeightEntityDao();
    }

    /**
     * Expects weight as whole part, one decimal digit and a two-character unit, e.g. "65.5kg":
     * wholePart is "65" (all but the last four characters) and the decimal digit is "5" (character
     * at length minus 3). A null id means a new record; a non-null id edits that record.
     */
    private void setWeight(Long id, long time, String weight) {
        mData1.clear();
        mData2.clear();

        String wholePart = weight.substring(0, weight.length() - 4);
        LogUtils.d("clx", "-------wholePart：" + wholePart);
        // In kg the column runs 30 to 250 (221 values); otherwise 60 to 552 (493 values). The
        // selected index is the offset from the start, e.g. "65" in kg gives 65 - 30 = 35. If
        // wholePart matches no value, mCurrentItem1 keeps its value from the previous call.
        if (StringUtils.equals("kg", SharedPreferencesUtil.getInstance().getLabelWeight())) {
            for (int i = 30; i < 251; i++) {
                mData1.add(String.valueOf(i));
                if (StringUtils.equals(String.valueOf(i), wholePart)) {
                    mCurrentItem1 = i - 30;
                }
            }
        } else {
            for (int i = 60; i < 553; i++) {
                mData1.add(String.valueOf(i));
                if (StringUtils.equals(String.valueOf(i), wholePart)) {
                    mCurrentItem1 = i - 60;
                }
            }
        }

        for (int i = 0; i < 10; i++) {
            mData2.add("." + i);
            if (StringUtils.equals(String.valueOf(i), weight.substring(weight.length() - 3, weight.length() - 2))) {
                mCurrentItem2 = i;
            }
        }
        // Hands the columns, selected indexes, record id and time to the presenter, which reports
        // back through renderNewAddWeightData.
        mRequestPresenter.setWeightData(this, mData1, mData2, mCurrentItem1, mCurrentItem2, id, time);
    }

    @Override
    public void renderNewAddWeightData(PublicEntity publicEntity, Long userId) {
        // Only a new record (null id) is inserted at the top and scrolled into view; an edit skips
        // this, and both cases reload the full data below.
        if (userId == null) {
            LogUtils.d("clx", "-----保存新数据");
            complete();
            mPublicAdapter.addData(0, publicEntity);
            mRecyclerView.scrollToPosition(0);
        }
        mRequestPresenter.getWeightData(WeightActivity.this);
    }

    @Override
    public void renderWeightData(List<PublicEntity> publicEntities) {
        // Copies at most the first five records into new entities, keeping only id, time, title
        // and notes.
        mPublicEntities.clear();
        for (int i = 0; i < publicEntities.size(); i++) {
            if (i < 5) {
                mPublicEntities.add(new PublicEntity(publicEntities.get(i).getDataId(),
                        publicEntities.get(i).getDataTime(), 0,
                        publicEntities.get(i).getTitle(), publicEntities.get(i).getNotes(), 0, false, 0));
            }
        }

        mPublicAdapter.setList(mPublicEntities);
        // Assumes a non-empty list: the last element's title labels the chart start and the first
        // element's title labels the end.
        mTvStartTime.setText(publicEntities.get(publicEntities.size() - 1).getTitle());
        mTvEndTime.setText(publicEntities.get(0).getTitle());

        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setTouchEnabled(false);
        mChart.setDragEnabled(false);
        Description des = mChart.getDescription();
        des.setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawTopYLabelEntry(false);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setTextSize(12f);
        leftAxis.setTextColor(getResources().getColor(R.color.public_text_gray));
        // Forces exactly five evenly spaced labels on the left axis.
        leftAxis.setLabelCount(5, true);
        leftAxis.setGridColor(Color.TRANSPARENT);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(Color.parseColor("#EBEBEBFF"));
        leftAxis.setGridLineWidth(0.5f);
        leftAxis.setAxisLineColor(Color.parseColor("#EBEBEBFF"));
        leftAxis.setAxisLineWidth(1);
        // Dashed grid lines: 5 px dash, 10 px gap, phase 20.
        leftAxis.enableGridDashedLine(5, 10, 20);
        leftAxis.setDrawGridLines(true);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Transparent text hides the x labels while the axis keeps its position at the bottom.
        xAxis.setTextColor(Color.TRANSPARENT);
        xAxis.setTextSize(10);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);

        List<Entry> entries = new ArrayList<>();
        // Walks the list in reverse, so chart x = 0 is the list's last element. The unit label's
        // length is cut off the notes before parsing, e.g. "65.5kg" with "kg" gives 65.5f.
        for (int i = 0; i < publicEntities.size(); i++) {
            String notes = publicEntities.get(publicEntities.size() - 1 - i).getNotes();
            float value = Float.parseFloat(notes.substring(0, notes.length() - SharedPreferencesUtil.getInstance().getLabelWeight().length()));
            entries.add(new Entry(i, value));
        }

        LineDataSet dataSet = new LineDataSet(entries, null);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setDrawHighlightIndicators(false);
        dataSet.setDrawValues(false);
        dataSet.setCircleRadius(0);
        dataSet.setFormSize(0f);
        dataSet.setForm(Legend.LegendForm.CIRCLE);
        dataSet.setColor(getResources().getColor(R.color.public_light_blue));
        dataSet.setDrawCircles(true);
        dataSet.setDrawFilled(false);

        LineData lineData = new LineData(dataSet);

        mChart.setData(lineData);
        mChart.invalidate();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PublicEntity item = mPublicAdapter.getItem(position);
        // Reopens the picker with the record's own id and time, so the presenter treats it as an
        // edit of that record.
        setWeight(item.getDataId(),item.getDataTime(), item.getNotes());
    }

    /**
     * Kept as a field so the button lambdas, built before build() returns, can dismiss the same
     * popup instance.
     */
    private CustomPopupWindow mCustomPopupWindow;
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        PublicEntity item = mPublicAdapter.getItem(position);
        mCustomPopupWindow = CustomPopupWindow.builder()
                .contentView(CustomPopupWindow.inflateView(this, R.layout.public_hint_popup))
                .customListener(contentView -> {
                    TextView tv_message = contentView.findViewById(R.id.tv_message);
                    tv_message.setText(R.string.public_delete_weight);

                    TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
                    tv_cancel.setVisibility(View.VISIBLE);
                    tv_cancel.setOnClickListener(v1 -> mCustomPopupWindow.dismiss());

                    View vertical_line = contentView.findViewById(R.id.vertical_line);
                    vertical_line.setVisibility(View.VISIBLE);

                    TextView tv_ok = contentView.findViewById(R.id.tv_ok);
                    tv_ok.setOnClickListener(v1 -> {
                        // Confirming removes the row by key from the database, drops it from the
                        // adapter, and reloads so the list and chart reflect the deletion.
                        mWeightEntityDao.deleteByKey(item.getDataId());
                        mPublicAdapter.remove(item);
                        mRequestPresenter.getWeightData(WeightActivity.this);
                        mCustomPopupWindow.dismiss();
                    });
                })
                .isHeightWrap(false)
                .isWidthWrap(false)
                .build();
        mCustomPopupWindow.show();
        // consumed, so the item click does not open the edit picker as well
        return true;
    }
}
