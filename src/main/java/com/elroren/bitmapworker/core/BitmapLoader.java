package com.elroren.bitmapworker.core;

import android.graphics.Bitmap;

/**
 * Brings the bitmap for a load parameter, from the disk cache or from its source.
 */
public interface BitmapLoader {
    /**
     * Runs on a worker thread. Returns null when the image cannot be had.
     */
    Bitmap load(Object data, BitmapDisplayConfig config, BitmapProcessor processor, BitmapWorker.LoadTask task);
}
