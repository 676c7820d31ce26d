/*
 * One show overload takes a finished bitmap, the other a placeholder or failure drawable; both
 * receive the config of that load.
 */
package com.elroren.bitmapworker.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts a loaded bitmap, or a placeholder drawable, on a view. Called on the main thread.
 */
public interface BitmapDisplayer {
    void show(ImageView view, Bitmap bitmap, BitmapDisplayConfig config);

    void show(ImageView view, Drawable drawable, BitmapDisplayConfig config);
}
