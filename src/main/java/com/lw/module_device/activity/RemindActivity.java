/*
 * Base for the one-screen watch settings: subclasses supply the title, stored state, defaults and
 * a save step. initialize builds rows for the switch, the start and end times and an optional
 * value. mStart, mEnd and mValue are shared with subclasses; the time and wheel pickers change
 * them in place, and save reads them when the keep button is pressed. Rows carry SWITCH, START,
 * END or VALUE as their id, so clicks are routed by id rather than position, because subclasses
 * may leave rows out.
 */
package com.lw.module_device.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lw.commonsdk.adapter.PublicAdapter;
import com.lw.commonsdk.base.BaseActivity;
import com.lw.commonsdk.dialog.TimePickerDialog;
import com.lw.commonsdk.dialog.WheelViewDialog;
import com.lw.commonsdk.entities.PublicEntity;
import com.lw.commonsdk.interfaces.Callback;
import com.lw.commonsdk.utils.DateUtil;
import com.lw.module_device.R;
import com.lw.module_device.R2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * A watch reminder or setting: an on/off switch, a daily window from a start to an end time and,
 * where the watch takes one, a value picked from a list (an interval, a duration). Saving stores
 * it and sends it to the watch.
 */
public abstract class RemindActivity extends BaseActivity implements OnItemClickListener {
    /**
     * These are row ids, not positions: with no switch row, the start row sits at position 0.
     */
    private static final int SWITCH = 0, START = 1, END = 2, VALUE = 3;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.btn_keep)
    Button mBtnKeep;
    /**
     * Both start as now; setTime then either restores a stored instant or moves today's date to
     * the default hour.
     */
    protected final Calendar mStart = Calendar.getInstance();
    protected final Calendar mEnd = Calendar.getInstance();
    /**
     * Set only when getValues is not null; otherwise it stays 0.
     */
    protected int mValue;
    private final PublicAdapter mPublicAdapter = new PublicAdapter();

    protected abstract int getTitleId();

    /** The stored switch. */
    protected abstract boolean isOpen();

    /** The stored start and end, 0 when never set, and the default hours {start, end} for that case. */
    protected abstract long[] getStoredWindow();

    /**
     * Hours that setTime uses for a start or end stored as 0, start first.
     */
    protected int[] getDefaultHours() {
        return new int[]{8, 22};
    }

    /** The reminder intervals in minutes that the watches take. */
    protected static final int[] INTERVALS = {30, 60, 90, 120};

    /** The choices of the value row and its unit, or null for none. */
    protected int[] getValues() {
        return null;
    }

    /** The stored value, or the value to start from. */
    protected int getStoredValue() {
        return 60;
    }

    protected int getValueUnit() {
        return R.string.public_minutes;
    }

    protected boolean hasSwitch() {
        return true;
    }

    protected boolean hasWindow() {
        return true;
    }

    /** Stores the setting and sends it to the watch. */
    protected abstract void save(boolean open);

    @Override
    protected int getLayoutID() {
        return R.layout.device_activity_remind;
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mIvBack.setOnClickListener(v -> onBackPressed());
        mTvTitle.setText(getTitleId());
        long[] window = getStoredWindow();
        int[] hours = getDefaultHours();
        // The window and defaults are applied before the rows are built, so the time rows show the
        // restored or defaulted times.
        setTime(mStart, window[0], hours[0]);
        setTime(mEnd, window[1], hours[1]);
        List<PublicEntity> rows = new ArrayList<>();
        if (hasSwitch()) {
            rows.add(new PublicEntity(SWITCH, 0, getString(getTitleId()), "", 1, isOpen(), 0));
        }
        if (hasWindow()) {
            rows.add(new PublicEntity(START, 0, getString(R.string.public_start_time), DateUtil.format(mStart.getTimeInMillis(), 4), 0, false, 0));
            rows.add(new PublicEntity(END, 0, getString(R.string.public_end_time), DateUtil.format(mEnd.getTimeInMillis(), 4), 0, false, 0));
        }
        if (getValues() != null) {
            mValue = getStoredValue();
            // Every subclass gets the public_interval label; the note is the value plus its unit,
            // e.g. 60 followed by the public_minutes string.
            rows.add(new PublicEntity(VALUE, 0, getString(R.string.public_interval), mValue + " " + getString(getValueUnit()), 0, false, 0));
        }
        mPublicAdapter.setList(rows);
        mPublicAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mPublicAdapter);
        mBtnKeep.setOnClickListener(v -> {
            // Without a switch, save always gets false; isChecked(0) is only read when position 0
            // is the switch row.
            save(hasSwitch() && mPublicAdapter.isChecked(0));
            onBackPressed();
        });
    }

    private static void setTime(Calendar calendar, long stored, int defaultHour) {
        // 0 stands for never saved. A stored instant is used as it is, date included; for a
        // default, only the hour and minute change, so seconds and milliseconds remain those of
        // now.
        if (stored != 0) {
            calendar.setTimeInMillis(stored);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, defaultHour);
            calendar.set(Calendar.MINUTE, 0);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        PublicEntity row = mPublicAdapter.getItem(position);
        // Time rows open a picker on the matching Calendar; the callback writes the picked time
        // into it and refreshes the row's note.
        if (row.getId() == START || row.getId() == END) {
            Calendar time = row.getId() == START ? mStart : mEnd;
            TimePickerDialog dialog = new TimePickerDialog(this, row.getTitle(), time, 0, 0,
                    Arrays.asList(0, 0, 0, 1, 1, 0), Arrays.asList("", "", "", "", "", ""));
            dialog.setCallback(new Callback() {
                @Override
                public void renderStarEndTime(long picked) {
                    time.setTimeInMillis(picked);
                    row.setNotes(DateUtil.format(picked, 4));
                    mPublicAdapter.setData(position, row);
                }
            });
            dialog.show();
        } else if (row.getId() == VALUE) {
            List<String> values = new ArrayList<>();
            for (int value : getValues()) {
                values.add(String.valueOf(value));
            }
            WheelViewDialog dialog = new WheelViewDialog(this, values, row.getTitle(), getString(getValueUnit()),
                    Math.max(0, values.indexOf(String.valueOf(mValue))), 0);
            dialog.setCallback(new Callback() {
                @Override
                public void renderContent(String content) {
                    // The wheel holds only the decimal strings built above, so parsing one back
                    // gives one of the choices.
                    mValue = Integer.parseInt(content);
                    row.setNotes(mValue + " " + getString(getValueUnit()));
                    mPublicAdapter.setData(position, row);
                }
            });
            dialog.show();
        }
    }
}
