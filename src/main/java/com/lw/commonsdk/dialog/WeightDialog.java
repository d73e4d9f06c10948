/*
 * Shows two wheels side by side, the second labelled with the stored weight unit. On confirm it
 * joins the picked whole and tenths strings with one dot. The two lists are kept by reference and
 * indexed by wheel position.
 */
package com.lw.commonsdk.dialog;

import android.content.Context;

import com.contrarywind.view.WheelView;
import com.lw.commonsdk.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * Picks a weight as whole units and tenths; the result carries the unit, e.g. "70.5kg".
 */
public class WeightDialog extends PickerDialog {
    private final List<String> mWhole;
    private final List<String> mTenths;
    private final WheelView mWholeWheel;
    private final WheelView mTenthsWheel;

    public WeightDialog(Context context, List<String> whole, List<String> tenths, String title, int index1, int index2, int type) {
        super(context, title);
        mWhole = whole;
        mTenths = tenths;
        mWholeWheel = addWheel(whole, index1, null);
        mTenthsWheel = addWheel(tenths, index2, SharedPreferencesUtil.getInstance().getLabelWeight());
    }

    @Override
    protected void onConfirm() {
        String tenths = mTenths.get(mTenthsWheel.getCurrentItem());
        // A tenths item that already starts with a dot is used as is, so both "5" and ".5" after
        // "70" give "70.5".
        String weight = mWhole.get(mWholeWheel.getCurrentItem()) + (tenths.startsWith(".") ? tenths : "." + tenths);
        if (mCallback != null) {
            mCallback.renderContent(weight + SharedPreferencesUtil.getInstance().getLabelWeight());
        }
    }
}
