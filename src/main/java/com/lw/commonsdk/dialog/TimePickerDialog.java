/*
 * Builds one wheel per enabled field, in FIELDS order, each listing a fixed range. On confirm it
 * writes the wheel values back onto a copy of the starting Calendar and reports the result in
 * milliseconds. shown is read at indexes 0 to 5, so it needs six entries. labels is read only at
 * the shown indexes.
 */
package com.lw.commonsdk.dialog;

import android.content.Context;

import com.contrarywind.view.WheelView;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date (and time, by the shown fields: year, month, day, hour, minute, second) within
 * yearsAround years of the current one. Type 26 also stores it as the latest period's start.
 */
public class TimePickerDialog extends PickerDialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    /**
     * A null entry marks a hidden field; onConfirm then keeps the starting Calendar's value for
     * it.
     */
    private final WheelView[] mWheels = new WheelView[6];
    /**
     * The first value of each wheel, so value = mFirst + position.
     */
    private final int[] mFirst = new int[6];
    private final Calendar mSelected;
    private final int mType;

    public TimePickerDialog(Context context, String title, Calendar selected, int type, int yearsAround,
                            List<Integer> shown, List<String> labels) {
        super(context, title);
        // A private copy; fields without a wheel take their values from it.
        mSelected = (Calendar) selected.clone();
        mType = type;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Days always run 1 to 31 whatever the month. The year spans the current year ±
        // yearsAround, so 2 gives 5 items.
        int[] from = {year - yearsAround, 1, 1, 0, 0, 0};
        int[] to = {year + yearsAround, 12, 31, 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (shown.get(i) != 1) {
                continue;
            }
            List<Integer> items = new ArrayList<>();
            for (int v = from[i]; v <= to[i]; v++) {
                items.add(v);
            }
            mFirst[i] = from[i];
            // Calendar months are 0-based, so 1 is added to match the 1 to 12 wheel; JUNE (5)
            // becomes 6, index 6 - 1 = 5. The index is clamped, so a year outside the range lands
            // on the nearest end.
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            mWheels[i] = addWheel(items, Math.max(0, Math.min(value - from[i], items.size() - 1)), labels.get(i));
        }
    }

    @Override
    protected void onConfirm() {
        Calendar picked = (Calendar) mSelected.clone();
        // The day goes to 1 before year or month change, so a 31st cannot roll into the following
        // month when the new month is shorter. The real day is applied last.
        if (mWheels[1] != null || mWheels[2] != null) {
            picked.set(Calendar.DAY_OF_MONTH, 1);
        }
        for (int i = 0; i < 6; i++) {
            if (mWheels[i] != null && i != 2) {
                // Reverses the constructor's mapping; month position 5 gives 1 + 5 - 1 = 5, June.
                picked.set(FIELDS[i], mFirst[i] + mWheels[i].getCurrentItem() - (i == 1 ? 1 : 0));
            }
        }
        if (mWheels[2] != null) {
            // Clamped to the picked month's length, so wheel day 31 in a 30-day month becomes 30.
            picked.set(Calendar.DAY_OF_MONTH, Math.min(1 + mWheels[2].getCurrentItem(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (mType == 26) {
            SharedPreferencesUtil.getInstance().setMenstrualLatest(picked.getTimeInMillis());
        }
        if (mCallback != null) {
            mCallback.renderStarEndTime(picked.getTimeInMillis());
        }
    }
}
