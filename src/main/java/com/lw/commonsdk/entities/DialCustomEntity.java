/*
 * A mutable holder filled through setters while a custom face is built. The getters at the end
 * turn the raw numbers into DialDrawer values. getShape builds a Shape from width and height.
 * getPosition maps the 1-based timePosition onto the POSITIONS table. getStyleUri picks a built-in
 * style drawable or falls back to backgroundUri. The scale type is fixed whatever the fields hold.
 */
package com.lw.commonsdk.entities;

import android.graphics.Bitmap;
import android.net.Uri;

import com.garmetor.wristband2.dial.DialDrawer;
import com.lw.commonsdk.LinWearApplication;
import com.lw.commonsdk.R;
import com.lw.commonsdk.utils.LinWearUtil;

/**
 * A custom watch face being made: the screen size, the background picture, the time's text style,
 * colour and position, and the data the SDK makes from them.
 */
public class DialCustomEntity {
    /**
     * Ordered so that index = timePosition - 1.
     */
    private static final DialDrawer.Position[] POSITIONS = {DialDrawer.Position.TOP, DialDrawer.Position.BOTTOM,
            DialDrawer.Position.LEFT, DialDrawer.Position.RIGHT};
    /**
     * Indexed directly by style, 0 to 4.
     */
    private static final int[] STYLES = {R.mipmap.dial_style1, R.mipmap.dial_style2, R.mipmap.dial_style3,
            R.mipmap.dial_style4, R.mipmap.dial_style5};
    /**
     * The packed colour and the three channel fields below are set independently; no setter
     * derives one from the other.
     */
    private int color;
    private int colorR;
    private int colorG;
    private int colorB;
    private byte[] data;
    private Bitmap textBitmap;
    private Bitmap bgBitmap;
    /**
     * width and height have setters only; within this class only getShape reads them.
     */
    private int width;
    private int height;
    private int thumWidth;
    private int thumHeight;
    private String lcd;
    /**
     * 1-based; see getPosition.
     */
    private int timePosition;
    /**
     * 0 to 4 pick a built-in style; any other value makes getStyleUri return backgroundUri.
     */
    private int style;
    private Uri backgroundUri;
    private String version;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColorR() {
        return colorR;
    }

    public void setColorR(int colorR) {
        this.colorR = colorR;
    }

    public int getColorG() {
        return colorG;
    }

    public void setColorG(int colorG) {
        this.colorG = colorG;
    }

    public int getColorB() {
        return colorB;
    }

    public void setColorB(int colorB) {
        this.colorB = colorB;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Bitmap getTextBitmap() {
        return textBitmap;
    }

    public void setTextBitmap(Bitmap textBitmap) {
        this.textBitmap = textBitmap;
    }

    public Bitmap getBgBitmap() {
        return bgBitmap;
    }

    public void setBgBitmap(Bitmap bgBitmap) {
        this.bgBitmap = bgBitmap;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getThumWidth() {
        return thumWidth;
    }

    public void setThumWidth(int thumWidth) {
        this.thumWidth = thumWidth;
    }

    public int getThumHeight() {
        return thumHeight;
    }

    public void setThumHeight(int thumHeight) {
        this.thumHeight = thumHeight;
    }

    public String getLcd() {
        return lcd;
    }

    public void setLcd(String lcd) {
        this.lcd = lcd;
    }

    public int getTimePosition() {
        return timePosition;
    }

    public void setTimePosition(int timePosition) {
        this.timePosition = timePosition;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public Uri getBackgroundUri() {
        return backgroundUri;
    }

    public void setBackgroundUri(Uri backgroundUri) {
        this.backgroundUri = backgroundUri;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** The screen the face is drawn for (width x height). */
    public DialDrawer.Shape getShape() {
        // A new Shape is built on each call from the current width and height.
        return new DialDrawer.Shape(width, height);
    }

    public DialDrawer.ScaleType getScaleType() {
        // Constant, so every face is centre-cropped whatever the picture's size.
        return DialDrawer.ScaleType.CENTER_CROP;
    }

    /** The time's position as the screen sets it: 1 top, 2 bottom, 3 left, 4 right. */
    public DialDrawer.Position getPosition() {
        // Clamped, so 0 or below gives TOP and 5 or above gives RIGHT; timePosition 3 gives index
        // 2, LEFT.
        return POSITIONS[Math.max(0, Math.min(POSITIONS.length - 1, timePosition - 1))];
    }

    /** The picture of the time's text style (styles 0 to 4); any other style draws the background itself. */
    public Uri getStyleUri() {
        // A built-in style becomes a resource Uri through the application instance. The fallback
        // is backgroundUri, which stays null until setBackgroundUri is called.
        return style >= 0 && style < STYLES.length ? LinWearUtil.getUriFromDrawableResId(LinWearApplication.sInstance, STYLES[style]) : backgroundUri;
    }
}
