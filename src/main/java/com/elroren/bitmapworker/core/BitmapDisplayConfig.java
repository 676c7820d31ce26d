/*
 * Mutable settings for one load. Width and height are the decode target and default to 0, which
 * leaves images unsampled; bitmapConfig defaults to ARGB_8888. A null loading drawable gives an
 * empty placeholder, and a null failure drawable leaves the placeholder in place after a failed
 * load.
 */
package com.elroren.bitmapworker.core;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Decode size and pixel format of a loaded image, and the drawables shown while it loads and when
 * it fails.
 */
public class BitmapDisplayConfig implements BitmapConfig {
    /**
     * Target width in pixels for sampling; at 0 or less DefaultBitmapProcessor decodes at full
     * size.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private BitmapDrawable loadingDrawable;
    private BitmapDrawable loadfailDrawable;
    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * Returns this, so calls can be chained.
     */
    public BitmapDisplayConfig bitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
        return this;
    }

    public Bitmap.Config getBitmapConfig() {
        return bitmapConfig;
    }

    public int getBitmapWidth() {
        return bitmapWidth;
    }

    public void setBitmapWidth(int bitmapWidth) {
        this.bitmapWidth = bitmapWidth;
    }

    public int getBitmapHeight() {
        return bitmapHeight;
    }

    public void setBitmapHeight(int bitmapHeight) {
        this.bitmapHeight = bitmapHeight;
    }

    public BitmapDrawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(BitmapDrawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public BitmapDrawable getLoadfailDrawable() {
        return loadfailDrawable;
    }

    public void setLoadfailDrawable(BitmapDrawable loadfailDrawable) {
        this.loadfailDrawable = loadfailDrawable;
    }
}
