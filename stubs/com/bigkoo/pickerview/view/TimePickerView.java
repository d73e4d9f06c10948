/* Stand-in for Android-PickerView (not served by any registry here): only what the app calls. */
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A date/time picker: one wheel per field that the builder's type switches on (year, month, day,
 * hour, minute, second), limited to the range; returnData() hands the picked time to the listener.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder mBuilder;
    private final WheelView[] mWheels = new WheelView[6];
    private final View mRoot;

    public TimePickerView(TimePickerBuilder builder) {
        mBuilder = builder;
        LinearLayout wheels = new LinearLayout(builder.context);
        wheels.setBackgroundColor(builder.bgColor);
        Calendar date = builder.date;
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(builder.context);
            // The year wheel never wraps in this stub, even when cyclic is set;
            // Android-PickerView's setCyclic applies to every wheel.
            wheel.setCyclic(builder.cyclic && i > 0);
            wheel.setItemsVisibleCount(builder.visibleCount);
            wheel.setTextColorCenter(builder.textColorCenter);
            wheel.setTextColorOut(builder.textColorOut);
            wheel.setDividerColor(builder.dividerColor);
            wheel.setTextSize(builder.contentTextSize);
            wheel.setLabel(builder.labels[i]);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> onPicked(field));
            mWheels[i] = wheel;
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (builder.layoutRes != 0) {
            mRoot = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
            if (builder.customListener != null) {
                builder.customListener.customLayout(mRoot);
            }
            ((ViewGroup) mRoot).addView(wheels, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mRoot = wheels;
        }
        fill(date);
    }

    /** Puts each wheel's items for the range and selects date's value. */
    private void fill(Calendar date) {
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] == null) {
                continue;
            }
            // Only the year wheel is narrowed to startDate and endDate in this stub, and a pick
            // past either end is clamped later in picked(); Android-PickerView also trims the
            // month and lower wheels in the first and last year.
            int from = i == 0 ? (mBuilder.startDate != null ? mBuilder.startDate.get(Calendar.YEAR) : 1900) : (i == 2 ? 1 : 0);
            int to;
            if (i == 0) {
                to = mBuilder.endDate != null ? mBuilder.endDate.get(Calendar.YEAR) : 2100;
            } else if (i == 2) {
                to = date.getActualMaximum(Calendar.DAY_OF_MONTH);
            } else {
                to = new int[]{0, 11, 0, 23, 59, 59}[i];
            }
            List<Integer> items = new ArrayList<>();
            for (int v = from; v <= to; v++) {
                items.add(i == 1 ? v + 1 : v);
            }
            mWheels[i].setAdapter(new ArrayWheelAdapter<>(items));
            mWheels[i].setCurrentItem(Math.max(0, Math.min(items.size() - 1, date.get(FIELDS[i]) - from)));
        }
    }

    private Calendar picked() {
        Calendar c = (Calendar) mBuilder.date.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null) {
                Object value = mWheels[i].getAdapter().getItem(mWheels[i].getCurrentItem());
                c.set(FIELDS[i], i == 1 ? (Integer) value - 1 : (Integer) value);
            }
        }
        c.set(Calendar.DAY_OF_MONTH, Math.min(c.get(Calendar.DAY_OF_MONTH), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (mBuilder.startDate != null && c.before(mBuilder.startDate)) {
            return (Calendar) mBuilder.startDate.clone();
        }
        if (mBuilder.endDate != null && c.after(mBuilder.endDate)) {
            return (Calendar) mBuilder.endDate.clone();
        }
        return c;
    }

    /** A year or month change gives the day wheel that month's days. */
    private void onPicked(int field) {
        if (field < 2 && mWheels[2] != null) {
            mBuilder.date = picked();
            fill(mBuilder.date);
        }
    }

    public void show(View v) {
        if (mBuilder.decorView != null && mRoot.getParent() == null) {
            mBuilder.decorView.addView(mRoot, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
    }

    /**
     * The argument is ignored in this stub; in Android-PickerView it decides whether the back key
     * dismisses the picker.
     */
    public void setKeyBackCancelable(boolean cancelable) {
    }

    public void returnData() {
        if (mBuilder.listener != null) {
            // The listener gets the picker's root view in this stub, not the view passed to
            // show(View) as in Android-PickerView.
            mBuilder.listener.onTimeSelect(picked().getTime(), mRoot);
        }
    }
}
