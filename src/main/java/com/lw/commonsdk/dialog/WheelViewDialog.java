/*
 * Shows a single wheel over data, labelled with unit. On confirm the menstrual types first write
 * to SharedPreferencesUtil. Every type, including the others, then sends the picked string to
 * renderContent.
 */
package com.lw.commonsdk.dialog;

import android.content.Context;

import com.contrarywind.view.WheelView;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * Picks one item. For the menstrual settings it also stores the pick: type 24 the period's days,
 * 25 the cycle's days, 27 the mode (the item's position).
 */
public class WheelViewDialog extends PickerDialog {
    private final List<String> mData;
    private final WheelView mWheel;
    private final int mType;

    public WheelViewDialog(Context context, List<String> data, String title, String unit, int index, int type) {
        super(context, title);
        mData = data;
        mType = type;
        mWheel = addWheel(data, index, unit);
    }

    @Override
    protected void onConfirm() {
        String content = mData.get(mWheel.getCurrentItem());
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        switch (mType) {
            case 24:
                // leadingNumber turns "5 days" into 5; an item without digits stores 0.
                sp.setMenstrualDays(leadingNumber(content));
                break;
            case 25:
                sp.setMenstrualInterval(leadingNumber(content));
                break;
            case 27:
                // Stores the position, not the text, so the order of data defines the mode values.
                sp.setMenstrualMode(mWheel.getCurrentItem());
                break;
            default:
                break;
        }
        if (mCallback != null) {
            mCallback.renderContent(content);
        }
    }
}
