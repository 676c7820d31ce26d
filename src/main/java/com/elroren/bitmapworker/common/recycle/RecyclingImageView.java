package com.elroren.bitmapworker.common.recycle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Simple extension to {@link ImageView} which updates internal drawable display
 * state to support bitmap recycling and drawable reuse.
 */
public class RecyclingImageView extends ImageView {
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing stops when the bitmap is null or already recycled, because drawing a recycled
        // Bitmap throws.
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            if (((BitmapDrawable) drawable).getBitmap() == null) {
                return;
            }
            if (((BitmapDrawable) drawable).getBitmap().isRecycled()) {
                return;
            }
        }
        super.onDraw(canvas);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Captured before super.setImageDrawable replaces it.
        Drawable previousDrawable = getDrawable();

        super.setImageDrawable(drawable);

        // The new drawable is counted before the old one is released, so setting the same drawable
        // again never drops its count to zero and recycles it in between.
        updateDisplayState(drawable, true);
        updateDisplayState(previousDrawable, false);
    }

    /**
     * Updates the display state of the {@link RecyclingBitmapDrawable} by
     * calling {@link RecyclingBitmapDrawable#setIsDisplayed(boolean)}.
     * 
     * @param drawable Drawable given to {@link #setImageDrawable(Drawable)} or
     *            removed from the View.
     * @param isDisplayed Whether or not the drawable is being added or removed.
     */
    private static void updateDisplayState(Drawable drawable, boolean isDisplayed) {
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            // Apply the state to every layer
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            // Nested LayerDrawables are handled by the recursion.
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                updateDisplayState(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }

}
