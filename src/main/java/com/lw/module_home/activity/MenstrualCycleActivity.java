package com.lw.module_home.activity;

import android.os.Bundle;
import android.view.View;

import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.event.MenstrualEvent;
import com.lw.commonsdk.sdk.SdkManager;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.commonsdk.utils.SharedPreferencesUtil;
import com.lw.module_home.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The menstrual cycle month by month: the periods that the stored latest date, period length and
 * cycle length give for the shown month. The title action opens MenstrualSettingActivity; its
 * saved settings go to the watch and redraw the month.
 */
public class MenstrualCycleActivity extends HealthDetailActivity {

    @Override
    protected int getTitleId() {
        return R.string.public_menstrual_cycle;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mStepField = Calendar.MONTH;
        mTvAction.setVisibility(View.VISIBLE);
        mTvAction.setText(R.string.public_menstrual_setting);
        mTvAction.setOnClickListener(v -> startActivity(MenstrualSettingActivity.class));
        super.initialize(savedInstanceState);
    }

    @Override
    protected String getDateText() {
        return mRequestPresenter.getDate(mDay.get(Calendar.YEAR), mDay.get(Calendar.MONTH) + 1);
    }

    @Override
    protected void load(long time) {
        SharedPreferencesUtil util = SharedPreferencesUtil.getInstance();
        Calendar from = DateUtil.getDate(time);
        from.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), 1, 0, 0, 0);
        Calendar to = (Calendar) from.clone();
        to.add(Calendar.MONTH, 1);
        List<PublicEntity> rows = new ArrayList<>();
        if (util.getMenstrualLatest() > 0 && util.getMenstrualMode() != 2) {
            for (long[] period : getPeriods(util.getMenstrualLatest(), util.getMenstrualDays(), util.getMenstrualInterval(), from, to)) {
                rows.add(row(getString(R.string.public_menstruation), DateUtil.format(period[0], 3) + " - " + DateUtil.format(period[1], 3)));
            }
        }
        showRows(rows);
    }

    /**
     * The first and last day of each period that overlaps [from, to): periods start every
     * interval days before and after latest and last days days.
     */
    static List<long[]> getPeriods(long latest, int days, int interval, Calendar from, Calendar to) {
        List<long[]> periods = new ArrayList<>();
        Calendar start = DateUtil.getDate(latest);
        while (start.after(from)) {
            start.add(Calendar.DAY_OF_MONTH, -interval);
        }
        for (; start.before(to); start.add(Calendar.DAY_OF_MONTH, interval)) {
            Calendar end = (Calendar) start.clone();
            end.add(Calendar.DAY_OF_MONTH, days - 1);
            if (!end.before(from)) {
                periods.add(new long[]{start.getTimeInMillis(), end.getTimeInMillis()});
            }
        }
        return periods;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MenstrualEvent event) {
        SdkManager.getInstance().womenHealthy(DateUtil.getDate(event.getLatest()), event.getDays(), event.getInterval(), event.getMode());
        show();
    }
}
