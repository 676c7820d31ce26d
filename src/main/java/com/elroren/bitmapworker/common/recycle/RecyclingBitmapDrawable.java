package com.elroren.bitmapworker.common.recycle;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that keeps track of whether it is being displayed or cached.
 * When the drawable is no longer being displayed or cached,
 * {@link Bitmap#recycle()} will be called on this drawable's bitmap. Disable
 * caching or displaying of this drawable by calling
 * {@link #setIsCached(boolean)} or {@link #setIsDisplayed(boolean)}
 * respectively. These methods set a counter that will be referenced in
 * {@link #recycleIfUnused()}.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    /**
     * Unbalanced calls can push the counts below zero, and recycleIfUnused treats any value of
     * zero or less as unused.
     */
    private int cacheCount = 0;
    private int displayCount = 0;

    /**
     * A drawable that is cached and then uncached without ever being shown keeps its bitmap.
     */
    private boolean hasBeenDisplayed;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /**
     * Notify the drawable that the displayed state has changed. Internally a
     * count is kept so that the drawable knows when it is no longer being
     * displayed.
     * 
     * @param isDisplayed - Whether or not the drawable is currently being
     *            displayed.
     */
    public void setIsDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayCount++;
                hasBeenDisplayed = true;
            } else {
                displayCount--;
            }
        }
        // This call sits outside the block because recycleIfUnused takes the same lock itself.
        recycleIfUnused();
    }

    /**
     * Notify the drawable that the cache state has changed. Internally a count
     * is kept so that the drawable knows when it is no longer being cached.
     * 
     * @param isCached - Whether or not the drawable is currently cached (ie
     *            available for reuse).
     */
    public void setIsCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheCount++;
            } else {
                cacheCount--;
            }
        }
        recycleIfUnused();
    }

    private synchronized void recycleIfUnused() {
        if (cacheCount <= 0 && displayCount <= 0 && hasBeenDisplayed
                && hasValidBitmap()) {
            // From here on the bitmap cannot be drawn, and RecyclingImageView.onDraw skips it.
            getBitmap().recycle();
        }
    }

    private synchronized boolean hasValidBitmap() {
        Bitmap bitmap = getBitmap();
        return bitmap != null && !bitmap.isRecycled();
    }

}
