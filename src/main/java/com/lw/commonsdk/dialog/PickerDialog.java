/*
 * Base for the wheel pickers. The constructor lays out a centred title, a 600-pixel-high row for
 * the wheels and an equal-width Cancel/Confirm pair. Subclasses then call addWheel from their own
 * constructors to fill that row. Confirm runs the subclass's onConfirm before dismissing, so the
 * wheels' positions are read while the dialog is still open. Results go out through the shared
 * mCallback that setCallback sets. Cancel only dismisses.
 */
package com.lw.commonsdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lw.commonsdk.R;
import com.lw.commonsdk.interfaces.Callback;

import java.util.List;

/**
 * A dialog of a title, a row of wheels and Cancel / Confirm; Confirm hands the picked items on.
 */
abstract class PickerDialog extends Dialog {
    /**
     * Null until setCallback is called; each shown subclass checks it before reporting.
     */
    protected Callback mCallback;
    private final LinearLayout mWheels;

    PickerDialog(Context context, String title) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.public_white));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, 32, 0, 16);
        root.addView(titleView);
        mWheels = new LinearLayout(context);
        root.addView(mWheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText(R.string.public_cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button confirm = new Button(context);
        confirm.setText(R.string.public_confirm);
        confirm.setOnClickListener(v -> {
            onConfirm();
            dismiss();
        });
        // Zero width with weight 1 splits the row evenly between the two buttons.
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    /**
     * Appends one wheel taking an equal share of the row's width, so wheels appear left to right
     * in call order. index is the item first shown and label is handed to the wheel's setLabel.
     * The wheel is returned so the subclass can read getCurrentItem on confirm.
     */
    protected WheelView addWheel(List<?> items, int index, String label) {
        WheelView wheel = new WheelView(getContext());
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(index);
        wheel.setLabel(label);
        mWheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return wheel;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    protected abstract void onConfirm();

    /** The leading number of an item such as "5 days". */
    static int leadingNumber(String item) {
        // Keeps the first run of digits after any leading non-digits, so "5 days" gives "5". With
        // no digit the pattern does not match, the string comes back unchanged and the check below
        // yields 0.
        String digits = item.replaceAll("^\\D*(\\d+).*$", "$1");
        // A digit run too long for an int makes parseInt throw.
        return digits.matches("\\d+") ? Integer.parseInt(digits) : 0;
    }
}
