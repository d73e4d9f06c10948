/*
 * Home screen that shows today's step summary with an hourly bar chart in a list header, and below
 * it a two-column grid of health cards backed by database rows. initialize builds the card rows
 * first, then the header views, then adjusts which cards are shown, and finally asks the presenter
 * for data. The presenter answers through renderStepsData and renderMainData. EventBus events and
 * pull-to-refresh drive later updates: a pull starts a device sync, and the SyncDataEvent that
 * follows stops the spinner and reloads only the cards it lists. The entities list is shared by
 * every method that adds, removes or updates a card.
 */
package com.lw.module_home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.lw.commonsdk.C;
import com.lw.commonsdk.base.BaseRequestFragment;
import com.lw.commonsdk.contracts.HomeContract;
import com.lw.commonsdk.event.ConnectedStateEvent;
import com.lw.commonsdk.event.HealthDataEvent;
import com.lw.commonsdk.event.RefreshEvent;
import com.lw.commonsdk.event.SyncDataEvent;
import com.lw.commonsdk.gen.DbManager;
import com.lw.commonsdk.gen.MainCardEntity;
import com.lw.commonsdk.gen.MainCardEntityDao;
import com.lw.commonsdk.models.HourStepsModel;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.LinWearUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.commonsdk.weight.CirclePercentView;
import com.lw.commonsdk.weight.ViewSizeChangeAnimation;
import com.lw.module_home.R;
import com.lw.module_home.R2;
import com.lw.module_home.activity.BloodPressureActivity;
import com.lw.module_home.activity.HeartRateActivity;
import com.lw.module_home.activity.MenstrualCycleActivity;
import com.lw.module_home.activity.MotionActivity;
import com.lw.module_home.activity.SleepActivity;
import com.lw.module_home.activity.SpoActivity;
import com.lw.module_home.activity.StepsActivity;
import com.lw.module_home.activity.WeightActivity;
import com.lw.module_home.adapter.CardAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/HomeFragment")
public class HomeFragment extends BaseRequestFragment<HomeContract.Presenter>
        implements OnItemClickListener,
        OnRefreshListener, HomeContract.View {

    private Animation mAnimation;
    private CirclePercentView mProgressView;
    private TextView mDistance;
    private TextView mCalorie;
    private TextView mActualStep;
    private TextView mFlagStep;
    private BarChart mBarChart;
    private DecimalFormat mDecimalFormat;
    private CardAdapter mCardAdapter;
    private Calendar mCalendar;
    private MainCardEntityDao mMainCardEntityDao;
    /**
     * Every card row loaded or created by setCardData, including cards currently hidden from the
     * adapter; addCard and removeCard look up cards here by id.
     */
    private List<MainCardEntity> entities;
    /**
     * Only the most recent SyncDataEvent timer is kept, and that one is disposed in onDetach.
     */
    private Disposable mDisposable;

    @BindView(R2.id.img_close)
    ImageView mIvClose;
    @BindView(R2.id.ll_guide)
    LinearLayout mLinearLayout;
    @BindView(R2.id.list)
    RecyclerView mRecyclerView;
    @BindView(R2.id.smart_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Indexed by card id minus one, so card id 1 maps to sport and id 7 to menstrual cycle;
     * onItemClick depends on this order.
     */
    private int[] title = {
            R.string.public_sport,
            R.string.public_pulse,
            R.string.public_sleep,
            R.string.public_weight,
            R.string.public_spo,
            R.string.public_blood_pressure,
            R.string.public_menstrual_cycle,
    };
    
    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_home;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // The animation is built with target sizes of 0 and 0, so closing shrinks the
        // battery-guide banner down to nothing.
        mAnimation = new ViewSizeChangeAnimation(mLinearLayout, 0, 0);
        mAnimation.setDuration(300);
        mIvClose.setOnClickListener(v -> {
            mLinearLayout.startAnimation(mAnimation);
        });

        mLinearLayout.setOnClickListener(v -> {
            ARouter.getInstance().build("/app/BackgroundProcessActivity")
                    .withInt(C.EXT_BACKGROUND_PROCESS_TYPE, 2)
                    .navigation();
        });

        // The banner stays visible only while the app is not ignoring battery optimizations; the
        // REFRESH_IS_WHITELIST event re-runs this same check.
        mLinearLayout.setVisibility(LinWearUtil.isIgnoringBatteryOptimizations(getActivity()) ? View.GONE : View.VISIBLE);

        mCardAdapter = new CardAdapter();
        mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());

        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);

        mDecimalFormat = new DecimalFormat();
        mDecimalFormat.setMaximumFractionDigits(2);
        // A grouping size of 0 means large distances print without separators, and the previous
        // line caps output at two decimals.
        mDecimalFormat.setGroupingSize(0);

        // Under this SDK type, distances are truncated rather than rounded, so 3.129 displays as
        // 3.12 instead of 3.13.
        if (SharedPreferencesUtil.getInstance().getSdkType() == C.TB_SDK) {
            mDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRecyclerView.setAdapter(mCardAdapter);

        mMainCardEntityDao = DbManager.getDaoSession().getMainCardEntityDao();
        entities = new ArrayList<>();

        // This must run before initMenstrual and initCard, because those two read and edit the
        // adapter contents that it fills.
        setCardData();

        mCardAdapter.setOnItemClickListener(this);

        // The header views are created here, and renderStepsData writes into them, so the header
        // has to exist before the presenter requests below.
        mCardAdapter.setHeaderView(renderHeaderFlag(), 0);

        initMenstrual();
        initCard();

        mRequestPresenter.getStepsData(System.currentTimeMillis());
        mRequestPresenter.getMainSportData(mMainCardEntityDao, mDecimalFormat);
        mRequestPresenter.getMainHeartRateData(mMainCardEntityDao);
        mRequestPresenter.getMainSleepData(mMainCardEntityDao);
        mRequestPresenter.getMainWeightData(mMainCardEntityDao);
    }

    /**
     * Inflates the step header and keeps its views in fields for later updates; tapping the header
     * root opens StepsActivity.
     */
    private View renderHeaderFlag() {
        ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.home_header_flag_view, mRecyclerView, false);
        LinearLayout mLlRoot = (LinearLayout) view.findViewById(R.id.ll_root);
        mProgressView = (CirclePercentView) view.findViewById(R.id.progress_view);
        mActualStep = (TextView) view.findViewById(R.id.tv_actual_step);
        mFlagStep = (TextView) view.findViewById(R.id.tv_step_flag);
        mDistance = (TextView) view.findViewById(R.id.tv_distance);
        mCalorie = (TextView) view.findViewById(R.id.tv_calorie);
        mLlRoot.setOnClickListener(v -> {
            startActivity(StepsActivity.class);
        });
        mBarChart = (BarChart) view.findViewById(R.id.chart);
        return view;
    }

    /**
     * Builds the card list for ids 1 to 7. While i is within the stored row count, entities is
     * replaced by the first i rows sorted by Sort. Past that count, a new row with id i is
     * created, appended and inserted. With 3 stored rows, the list ends as those 3 rows plus new
     * rows 4 to 7. Only card 4 gets the current time, the stored weight with its last two
     * characters cut off, and the weight label; the others get "- -".
     */
    private void setCardData() {
        entities.clear();
        for (int i = 1; i < 8; i++) {
            if (i <= mMainCardEntityDao.count()) {
                entities = mMainCardEntityDao.queryBuilder()
                        .orderAsc(MainCardEntityDao.Properties.Sort)
                        .limit(i)
                        .list();
            } else {
                MainCardEntity entity = new MainCardEntity((long) i, i, i == 4 ? System.currentTimeMillis() : 0, 0, i == 4 ? SharedPreferencesUtil.getInstance().getUserWeight().substring(0, SharedPreferencesUtil.getInstance().getUserWeight().length() - 2) : "- -", i == 4 ? SharedPreferencesUtil.getInstance().getLabelWeight() : "");
                entities.add(entity);
                mMainCardEntityDao.insert(entity);
            }
        }
        mCardAdapter.setList(entities);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Card ids start at 1 while title starts at 0, so id 3 reads title[2], which is sleep, and
        // opens SleepActivity.
        int id = Integer.parseInt(String.valueOf(mCardAdapter.getItem(position).getId())) - 1;
        if (R.string.public_sport == title[id]) {
            startActivity(MotionActivity.class);
        } else if (R.string.public_pulse == title[id]) {
            startActivity(HeartRateActivity.class);
        } else if (R.string.public_weight == title[id]) {
            startActivity(WeightActivity.class);
        } else if (R.string.public_sleep == title[id]) {
            startActivity(SleepActivity.class);
        } else if (R.string.public_blood_pressure == title[id]) {
            startActivity(BloodPressureActivity.class);
        } else if (R.string.public_spo == title[id]) {
            startActivity(SpoActivity.class);
        } else if (R.string.public_menstrual_cycle == title[id]) {
            startActivity(MenstrualCycleActivity.class);
        }
    }

    /**
     * Presenter callback with today's hourly steps and totals. It fills the header text, the
     * progress ring and the bar chart, then refreshes the notification.
     */
    @Override
    public void renderStepsData(List<HourStepsModel> hourStepsModelList, int totalStep, float totalDistance, float totalCalorie) {
        // kilometres to miles when the distance unit is not km
        float distance = !StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km") ?
                totalDistance * 62 / 100 : totalDistance;

        // With a 5 km total and a non-km unit label, this shows 3.1 plus the label, using the 0.62
        // factor above.
        mDistance.setText(mDecimalFormat.format(distance) + SharedPreferencesUtil.getInstance().getLabelDistance());
        // Calories are floored to a whole number, so 123.9 shows as 123kcal.
        mCalorie.setText((int) Math.floor(totalCalorie) + "kcal");
        mActualStep.setText(totalStep + "");
        mFlagStep.setText("/" + SharedPreferencesUtil.getInstance().getUserFlagStep() + getString(R.string.public_step));

        // Passes the step goal, today's total, and 2000 to the ring view.
        mProgressView.setData(SharedPreferencesUtil.getInstance().getUserFlagStep(), totalStep, 2000);

        List<BarEntry> yVals1 = new ArrayList<>();
        int i = 0;
        // Each hour becomes one stacked bar whose x value is its position in the list. An hour
        // with no steps, or any hour when the day total is 0, gets only a 500-high bottom segment
        // drawn in the background colour. Otherwise it gets a white segment of steps times five,
        // with a floor of 1500. So 100 steps draws 1500, and 400 steps draws 2000, against the
        // fixed 0 to 8000 axis set below.
        for (HourStepsModel model : hourStepsModelList) {
            float val1;
            float val2;
            if (model.getStep() == 0 || totalStep == 0) {
                val1 = 500f;
                val2 = 0f;
            } else {
                val1 = 0f;
                val2 = Math.max(model.getStep() * 5, 1500);
            }
            yVals1.add(new BarEntry(i, new float[]{val1, val2}));
            i++;
        }

        BarDataSet set;
        set = new BarDataSet(yVals1, "");
        // The first colour paints the placeholder segment (val1) and white paints the step segment
        // (val2).
        set.setColors(new int[]{getResources().getColor(R.color.public_progress_bg), Color.WHITE});
        set.setDrawValues(false);
        set.setHighlightEnabled(false);
        set.setStackLabels(new String[]{
                "1", "0"
        });
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setBarWidth(0.4f);

        mBarChart.setData(data);
        mBarChart.getDescription().setEnabled(false);
        mBarChart.setMaxVisibleValueCount(60);
        mBarChart.setPinchZoom(false);
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawGridBackground(false);
        // Touch is turned off, so the scale and drag settings that follow have no user-facing
        // effect.
        mBarChart.setTouchEnabled(false);
        mBarChart.setDragEnabled(false);
        mBarChart.setScaleYEnabled(true);
        mBarChart.setScaleXEnabled(true);
        XAxis xAxis = mBarChart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setAxisLineColor(0);
        xAxis.setLabelCount(24);
        // Labels and axis lines use fully transparent colours, so only the bars are visible.
        xAxis.setTextColor(0x00000000);
        YAxis leftAxis = mBarChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(0x00000000);
        leftAxis.setAxisLineColor(0);
        leftAxis.setLabelCount(5);
        leftAxis.setAxisMinimum(0f);
        // A fixed maximum keeps bar heights comparable between days; the 1500 floor above stays
        // well under it.
        leftAxis.setAxisMaximum(8000f);
        YAxis rightAxis = mBarChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setTextColor(0x00000000);
        rightAxis.setAxisLineColor(0);
        mBarChart.animateY(1500);
        mBarChart.getLegend().setEnabled(false);
        mBarChart.setFitBars(true);

        mBarChart.invalidate();

        mRequestPresenter.refreshNotification();
    }

    /**
     * Replaces the displayed card whose id equals type with the new entity. Cards are matched
     * through entities, so a card removed from the adapter is looked up by position there.
     */
    @Override
    public void renderMainData(MainCardEntity mCardEntity, int type) {
        for (MainCardEntity entity : entities) {
            if (entity.getId() == type) {
                mCardAdapter.setData(mCardAdapter.getItemPosition(entity), mCardEntity);
            }
        }
        LogUtils.d("刷新卡片信息：" + type);
    }

    /**
     * Shows the menstrual-cycle card (id 7) only for female users whose connected device name
     * contains one of the listed substrings or whose device number equals one of the listed codes.
     * In that case the card is added only if the adapter lacks it, so repeated REFRESH_MENSTRUAL
     * events do not duplicate it. In every other case the SDK's womenHealthy is called with
     * mCalendar and the arguments 7, 28 and -1, and the card is removed.
     */
    private void initMenstrual() {
        String mConnectDeviceName = SharedPreferencesUtil.getInstance().getConnectName();
        String mDial = SharedPreferencesUtil.getInstance().getDeviceNum();
        if (SharedPreferencesUtil.getInstance().getUserSex() == C.SEX_WOMAN) {
            if (mConnectDeviceName.contains("RNBE64") ||
                    mConnectDeviceName.contains("LW06") ||
                    mConnectDeviceName.contains("LW07") ||
                    mConnectDeviceName.contains("LW32") ||
                    mConnectDeviceName.contains("LW33") ||
                    mConnectDeviceName.contains("SYSKA Bolt") ||
                    mConnectDeviceName.contains("MAREA") ||
                    mConnectDeviceName.contains("WWC2020") ||
                    mConnectDeviceName.contains("LA07") ||
                    mConnectDeviceName.contains("MYG-07") ||
                    StringUtils.equals("728", mDial) ||
                    StringUtils.equals("74A", mDial) ||
                    StringUtils.equals("A2A", mDial) ||
                    StringUtils.equals("A2B", mDial) ||
                    StringUtils.equals("A12", mDial) ||
                    StringUtils.equals("78B", mDial) ||
                    StringUtils.equals("A29", mDial) ||
                    StringUtils.equals("330", mDial) ||
                    StringUtils.equals("10083", mDial) ||
                    StringUtils.equals("10109", mDial) ||
                    StringUtils.equals("A0A", mDial) ||
                    StringUtils.equals("797", mDial) ||
                    StringUtils.equals("79F", mDial) ||
                    StringUtils.equals("A31", mDial) ||
                    StringUtils.equals("7B4", mDial) ||
                    StringUtils.equals("7B2", mDial) ||
                    StringUtils.equals("A3C", mDial) ||
                    mConnectDeviceName.contains("LA09") ||
                    StringUtils.equals("A27", mDial) ||
                    StringUtils.equals("A40", mDial) ||
                    mConnectDeviceName.contains("MATRIX") ||
                    mConnectDeviceName.contains("A38")) {
                boolean girlFlag = false;
                for (MainCardEntity entity : mCardAdapter.getData()) {
                    if (entity.getId() == 7) {
                        girlFlag = true;
                    }
                }
                if (!girlFlag) {
                    addCard(7);
                }
            } else {
                SdkManager.getInstance().womenHealthy(mCalendar, 7, 28, -1);
                removeCard(7);
            }
        } else {
            SdkManager.getInstance().womenHealthy(mCalendar, 7, 28, -1);
            removeCard(7);
        }
    }

    /**
     * Always hides card id 6, which maps to blood pressure in title; the REFRESH_CARD event
     * repeats this.
     */
    private void initCard() {
        for (MainCardEntity entity : entities) {
            if (entity.getId() == 6) {
                mCardAdapter.remove(entity);
            }
        }
    }

    /**
     * Removes from the adapter every card in entities with the given id; the row stays in entities
     * and in the database.
     */
    private void removeCard(int mType) {
        for (MainCardEntity entity : entities) {
            if (entity.getId() == mType) {
                mCardAdapter.remove(entity);
            }
        }
    }

    /**
     * Appends the matching card from entities to the end of the adapter, so a re-added card shows
     * last rather than in its sorted position.
     */
    private void addCard(int mType) {
        for (MainCardEntity entity : entities) {
            if (entity.getId() == mType) {
                mCardAdapter.addData(entity);
            }
        }
    }

    /**
     * Without a connection, the spinner simply stops after a 2000 ms delay. With a connection, a
     * device sync starts, and the spinner is stopped later by the SyncDataEvent handler.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (SharedPreferencesUtil.getInstance().getConnectState() != C.CONNECTED) {
            mSmartRefreshLayout.finishRefresh(2000);
        } else {
            SdkManager.getInstance().syncDeviceData();
            SdkManager.getInstance().syncDataState();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Dispatches settings changes that were made elsewhere; event types not listed here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        switch (refreshEvent.getType()) {
            case C.REFRESH_FLAG_STEP:
                mFlagStep.setText("/" + SharedPreferencesUtil.getInstance().getUserFlagStep() + getString(R.string.public_step));
                break;
            case C.REFRESH_MENSTRUAL:
                initMenstrual();
                break;
            case C.REFRESH_CARD:
                initCard();
                break;
            case C.REFRESH_CARD_DATA:
                setCardData();
                break;
            case C.REFRESH_IS_WHITELIST:
                mLinearLayout.setVisibility(LinWearUtil.isIgnoringBatteryOptimizations(getActivity()) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * On a fresh connection, this pushes the time to the device, triggers onRefresh through
     * autoRefresh so data syncs at once, and then sends the language setting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectedStateEvent connectedStateEvent) {
        if (connectedStateEvent.getState() == C.CONNECTED) {
            LogUtils.d("clx", "----------刚连接上自动刷新");
            SdkManager.getInstance().setTime();
            mSmartRefreshLayout.autoRefresh();
            SdkManager.getInstance().setLanguage(getActivity(), null);
        }
    }

    /**
     * Live totals from the device update only the header text and the notification; the bar chart
     * and progress ring keep their last values until renderStepsData runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HealthDataEvent healthDataEvent) {
        // Uses the same km-or-0.62 conversion as renderStepsData, with the condition written the
        // other way round.
        float distance = StringUtils.equals(SharedPreferencesUtil.getInstance().getLabelDistance(), "km") ?
                healthDataEvent.getTotalDistance() : healthDataEvent.getTotalDistance() * 62 / 100;
        mDistance.setText(mDecimalFormat.format(distance) + SharedPreferencesUtil.getInstance().getLabelDistance());
        mCalorie.setText((int) Math.floor(healthDataEvent.getTotalCalorie()) + "kcal");
        mActualStep.setText(healthDataEvent.getTotalStep() + "");
        mRequestPresenter.refreshNotification();
    }

    /**
     * Waits 500 ms on the main thread before acting. On success it stops the spinner and reloads
     * only the cards named in the event. On failure it stops the spinner with a failed state.
     * Errors from the timer are passed to an empty handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncDataEvent syncDataEvent) {
        mDisposable = Flowable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (syncDataEvent.getState() == C.SYNC_DATA_SUCCESS) {
                        mSmartRefreshLayout.finishRefresh(true);
                        // An id not matched by any case below is skipped.
                        for (int id : syncDataEvent.getRefreshCard()) {
                            switch (id) {
                                case C.MAIN_STEPS:
                                    mRequestPresenter.getStepsData(System.currentTimeMillis());
                                    break;
                                case C.MAIN_SPORT:
                                    mRequestPresenter.getMainSportData(mMainCardEntityDao, mDecimalFormat);
                                    break;
                                case C.MAIN_HEART_RATE:
                                    mRequestPresenter.getMainHeartRateData(mMainCardEntityDao);
                                    break;
                                case C.MAIN_SLEEP:
                                    mRequestPresenter.getMainSleepData(mMainCardEntityDao);
                                    break;
                                case C.MAIN_WEIGHT:
                                    mRequestPresenter.getMainWeightData(mMainCardEntityDao);
                                    break;
                                case C.MAIN_SPO:
                                    mRequestPresenter.getMainSpoData(mMainCardEntityDao);
                                    break;
                                case C.MAIN_BLOOD_PRESSURE:
                                    mRequestPresenter.getMainBpData(mMainCardEntityDao);
                                    break;
                            }
                        }

                    } else {
                        mSmartRefreshLayout.finishRefresh(false);
                    }
                }, throwable -> {

                });
    }

    /**
     * Disposes the pending sync timer, if any, so it does not touch the views after the fragment
     * leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
