/* Stand-in for Android-PickerView (not served by any registry here): only what the app calls. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of items: the current item is drawn in the middle in the centre colour, its
 * neighbours above and below; dragging moves by whole items and, on release, tells the listener.
 */
public class WheelView extends View {
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    private boolean mCyclic;
    private int mVisibleCount = 7;
    private String mLabel;
    private boolean mCenterLabel;
    private int mTextColorCenter = 0xFF000000;
    private int mTextColorOut = 0xFF9E9E9E;
    private int mDividerColor = 0xFFD5D5D5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mDownY;
    private int mDownItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return mAdapter;
    }

    public void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setCurrentItem(int item) {
        mCurrentItem = item;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
    }

    public void setDividerColor(int color) {
        mDividerColor = color;
    }

    public void setItemsVisibleCount(int count) {
        mVisibleCount = count;
    }

    public void setTextSize(float size) {
        mPaint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        mCenterLabel = centerLabel;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int itemHeight() {
        return Math.max(1, getHeight() / mVisibleCount);
    }

    /** Moves by steps items (wrapping when cyclic) and tells the listener. */
    public void scrollBy(int steps) {
        int n = count();
        if (n == 0) {
            return;
        }
        int item = mCurrentItem + steps;
        mCurrentItem = mCyclic ? ((item % n) + n) % n : Math.max(0, Math.min(n - 1, item));
        invalidate();
        if (mListener != null) {
            mListener.onItemSelected(mCurrentItem);
        }
    }

    /**
     * A drag moves the wheel only on release, by whole rows, with no scrolling animation or fling
     * in this stub; Android-PickerView's WheelView follows the finger while dragging and keeps
     * turning after a fling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mDownItem = mCurrentItem;
                return true;
            case MotionEvent.ACTION_UP:
                mCurrentItem = mDownItem;
                scrollBy(Math.round((mDownY - event.getY()) / itemHeight()));
                return true;
            default:
                return true;
        }
    }

    /**
     * Rows are drawn flat in this stub, while Android-PickerView's WheelView draws them curved, as
     * on a turning drum.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        int h = itemHeight();
        float cx = getWidth() / 2f;
        int middle = mVisibleCount / 2;
        for (int row = 0; row < mVisibleCount; row++) {
            int item = mCurrentItem + row - middle;
            if (mCyclic && n > 0) {
                item = ((item % n) + n) % n;
            } else if (item < 0 || item >= n) {
                continue;
            }
            String text = String.valueOf(mAdapter.getItem(item));
            if (row == middle && mLabel != null && !mCenterLabel) {
                text += mLabel;
            }
            mPaint.setColor(row == middle ? mTextColorCenter : mTextColorOut);
            canvas.drawText(text, cx, row * h + h / 2f - (mPaint.ascent() + mPaint.descent()) / 2, mPaint);
        }
        mPaint.setColor(mDividerColor);
        canvas.drawLine(0, middle * h, getWidth(), middle * h, mPaint);
        canvas.drawLine(0, (middle + 1) * h, getWidth(), (middle + 1) * h, mPaint);
        if (mCenterLabel && mLabel != null) {
            mPaint.setColor(mTextColorCenter);
            canvas.drawText(mLabel, getWidth() * 0.85f, middle * h + h / 2f, mPaint);
        }
    }
}
