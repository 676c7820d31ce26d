/*
 * Two-tier cache keyed by the key's string form: an LruCache sized in kilobytes, and PNG files in
 * diskCacheDir named from the key's hash. Every disk write is followed by a trim that deletes the
 * oldest files until the folder fits diskCacheSize. getFromDisk returns an open stream, which the
 * caller must close.
 */
package com.elroren.bitmapworker.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.elroren.bitmapworker.core.BitmapCache;
import com.elroren.bitmapworker.core.BitmapDisplayConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A memory LRU of decoded bitmaps, sized as a share of the app's memory, over a folder of PNG
 * files bounded in bytes, where the oldest files go first.
 */
public class CommonBitmapCache implements BitmapCache {

    public static class CacheParams {
        public File diskCacheDir;
        public int diskCacheSize = 10 * 1024 * 1024;
        /**
         * Memory limit in kilobytes. The cache constructor reads it once, so it must be set before
         * the cache is built.
         */
        private int memCacheSizeKb = 4 * 1024;

        public void setMemCacheSizePercent(Context context, float percent) {
            // Converts a share of the heap limit into kilobytes: 0.25 of a 64 MB maxMemory gives
            // 0.25 × 67108864 / 1024 = 16384.
            memCacheSizeKb = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }

    private final CacheParams params;
    private final LruCache<String, Bitmap> memory;

    public CommonBitmapCache(CacheParams params) {
        this.params = params;
        this.memory = new LruCache<String, Bitmap>(params.memCacheSizeKb) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Counts each bitmap in whole kilobytes, at least 1, to match the limit's unit; a
                // 100×100 ARGB_8888 bitmap of 40000 bytes counts as 39.
                return Math.max(1, bitmap.getByteCount() / 1024);
            }
        };
    }

    private File diskFile(Object key) {
        // Key "a" has hash 97, so its file is "61.png".
        return new File(params.diskCacheDir, Integer.toHexString(key.toString().hashCode()) + ".png");
    }

    private synchronized void trimDisk() {
        File[] files = params.diskCacheDir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        // Deletes the oldest files until the total fits. With a 10 MB limit and three 4 MB files,
        // one deletion leaves 8 MB and the loop stops. The file just written is the newest, so it
        // goes last.
        for (int i = 0; i < files.length && total > params.diskCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    @Override
    public void addToDisk(Object key, Bitmap bitmap, BitmapDisplayConfig config) {
        // FileOutputStream fails when the folder is missing, so the folder is created first.
        params.diskCacheDir.mkdirs();
        try {
            OutputStream out = new FileOutputStream(diskFile(key));
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        trimDisk();
    }

    @Override
    public Bitmap addToMemory(Object key, Bitmap bitmap, BitmapDisplayConfig config) {
        return memory.put(key.toString(), bitmap);
    }

    @Override
    public InputStream getFromDisk(Object key, BitmapDisplayConfig config) {
        File file = diskFile(key);
        try {
            // Null when nothing is stored for the key or when the file cannot be opened.
            return file.exists() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public Bitmap getFromMemory(Object key, BitmapDisplayConfig config) {
        return memory.get(key.toString());
    }

    @Override
    public void clearMemoryCache() {
        memory.evictAll();
    }
}
