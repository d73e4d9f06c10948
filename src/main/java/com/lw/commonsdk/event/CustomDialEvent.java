package com.lw.commonsdk.event;

import android.graphics.Bitmap;

/**
 * The preview of a custom watch face that the SDK drew.
 */
public class CustomDialEvent {
    private Bitmap bitmap;

    public CustomDialEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
