/*
 * hasDivider decides once which rows get a divider, and the same test drives both the space
 * reserved in getItemOffsets and the drawing in onDraw. That keeps the gaps and the drawn dividers
 * matched. A vertical list puts the divider below a row, sized by the drawable's intrinsic height;
 * otherwise it goes to the row's right, sized by its intrinsic width.
 */
package com.lw.commonsdk.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lw.commonsdk.R;

/**
 * A divider between a list's rows (orientation 1 vertical, 0 horizontal); the last row gets one
 * only when asked, and the first skip rows get none.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only the value 1 means vertical; any other value is treated as horizontal.
     */
    private final int mOrientation;
    private final boolean mLast;
    private final int mSkip;
    private Drawable mDivider;

    public CustomDecoration(Context context, int orientation, boolean last, int skip) {
        mOrientation = orientation;
        mLast = last;
        mSkip = skip;
        mDivider = ContextCompat.getDrawable(context, R.drawable.public_shape_recycle_item_divider);
    }

    /**
     * The new drawable is used on the next layout and draw, for both the offsets and the painting.
     */
    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    /**
     * With skip 1, five items and last false, only positions 1, 2 and 3 get a divider. A child
     * with no adapter position (-1) gets none whenever skip is 0 or more.
     */
    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        // With no adapter the count is 0, so only the last flag can let a row have a divider.
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return position >= mSkip && (mLast || position < count - 1);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            // Rows without a divider get no extra space.
            outRect.setEmpty();
        } else if (mOrientation == 1) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the children on screen are visited. Dividers are drawn under the rows, in the space
        // reserved by getItemOffsets.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            if (mOrientation == 1) {
                // A vertical divider spans the list's width minus its side padding and sits just
                // under the row's bottom edge.
                mDivider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + mDivider.getIntrinsicHeight());
            } else {
                // A horizontal divider is as tall as the row and sits just to its right.
                mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + mDivider.getIntrinsicWidth(), child.getBottom());
            }
            mDivider.draw(canvas);
        }
    }
}
