/*
 * Animates a size by writing the width and height into mView's layout params on every frame and
 * asking for a new layout, instead of scaling through the Transformation.
 */
package com.lw.commonsdk.weight;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows or shrinks a view from its size to the given width and height.
 */
public class ViewSizeChangeAnimation extends Animation {
    private final View mView;
    private final int mTargetWidth;
    private final int mTargetHeight;
    /**
     * These are filled in initialize from the size of the view the animation runs on, while the
     * new sizes are written to mView, so both should be the same view.
     */
    private int mStartWidth;
    private int mStartHeight;

    public ViewSizeChangeAnimation(View view, int width, int height) {
        mView = view;
        mTargetWidth = width;
        mTargetHeight = height;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mStartWidth = width;
        mStartHeight = height;
    }

    @Override
    protected void applyTransformation(float t, Transformation transformation) {
        // Linear interpolation: from 100 to 300 wide, t = 0.5 gives 200. mView needs layout
        // params, so it must already be in a layout.
        mView.getLayoutParams().width = (int) (mStartWidth + (mTargetWidth - mStartWidth) * t);
        mView.getLayoutParams().height = (int) (mStartHeight + (mTargetHeight - mStartHeight) * t);
        mView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework the view's bounds change during the animation.
        return true;
    }
}
