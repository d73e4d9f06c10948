/* Stand-in for the UTE watch maker's SDK (not served by any registry; a device SDK): a plain stand-in, only what the app calls. */
package com.yc.pedometer.dial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import java.io.ByteArrayOutputStream;

/** Turns a background picture into face data, and face data back into a preview. */
public class PicUtils {
    private static final PicUtils INSTANCE = new PicUtils();

    public static PicUtils getInstance() {
        return INSTANCE;
    }

    /** The background scaled to width x height, tinted with the text colour when it changed, as PNG. */
    public byte[] defaultPicToData(Context context, int width, int height, int type, Bitmap background, boolean colorChanged, int color) {
        Bitmap scaled = Bitmap.createScaledBitmap(background, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        if (colorChanged) {
            new Canvas(scaled).drawColor(color & 0x40FFFFFF, PorterDuff.Mode.SRC_ATOP);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public Bitmap readyForPreview(Context context, byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
