/*
 * Displays by handing the bitmap or drawable straight to the ImageView, replacing whatever it
 * showed, including a loading AsyncDrawable.
 */
package com.elroren.bitmapworker.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.elroren.bitmapworker.core.BitmapDisplayConfig;
import com.elroren.bitmapworker.core.BitmapDisplayer;

public class DefaultDisplayer implements BitmapDisplayer {

    @Override
    public void show(ImageView view, Bitmap bitmap, BitmapDisplayConfig config) {
        view.setImageBitmap(bitmap);
    }

    @Override
    public void show(ImageView view, Drawable drawable, BitmapDisplayConfig config) {
        view.setImageDrawable(drawable);
    }
}
