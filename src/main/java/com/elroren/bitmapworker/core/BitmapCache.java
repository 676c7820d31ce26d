/*
 * Cache contract shared by the worker and the loader: memory lookups and inserts come first, disk
 * reads return a stream, and clearing touches only memory.
 */
package com.elroren.bitmapworker.core;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * Two levels of decoded images: memory, then disk.
 */
public interface BitmapCache {
    Bitmap getFromMemory(Object key, BitmapDisplayConfig config);

    Bitmap addToMemory(Object key, Bitmap bitmap, BitmapDisplayConfig config);

    /**
     * The stored image, or null when the disk holds none for this key.
     */
    InputStream getFromDisk(Object key, BitmapDisplayConfig config);

    void addToDisk(Object key, Bitmap bitmap, BitmapDisplayConfig config);

    void clearMemoryCache();
}
