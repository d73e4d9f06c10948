/* Stand-in for the TB watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.garmetor.wristband2.dial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/** Draws a custom watch face's background and preview for the watch's screen shape. */
public class DialDrawer {

    public enum ScaleType {
        FIT_CENTER, CENTER_CROP
    }

    public enum Position {
        TOP, BOTTOM, LEFT, RIGHT
    }

    public static class Shape {
        private final int width;
        private final int height;

        public Shape(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int width() {
            return width;
        }

        public int height() {
            return height;
        }
    }

    public static Bitmap createDialBackground(Bitmap source, Shape shape, ScaleType scaleType) {
        return Bitmap.createScaledBitmap(source, shape.width(), shape.height(), true);
    }

    /** The background with the time style drawn at the position, scaled to width x height. */
    public static Bitmap createDialPreview(Bitmap background, Bitmap style, Shape shape, ScaleType scaleType,
                                           Position position, int quality, int width, int height) {
        Bitmap preview = createDialBackground(background, shape, scaleType).copy(Bitmap.Config.ARGB_8888, true);
        int w = width / 2;
        int h = height / 4;
        int left = position == Position.LEFT ? 0 : position == Position.RIGHT ? width - w : (width - w) / 2;
        int top = position == Position.TOP ? 0 : position == Position.BOTTOM ? height - h : (height - h) / 2;
        new Canvas(preview).drawBitmap(style, null, new Rect(left, top, left + w, top + h), null);
        return preview;
    }
}
