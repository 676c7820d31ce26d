/*
 * Memory inserts and lookups go through processKey, so the memory key records which reshaping the
 * config asked for. Disk reads and writes keep the key as given. As a result, the plain, circular
 * and blurred variants of one source can sit in memory side by side while sharing a single disk
 * entry. getInstance creates one instance lazily and keeps it on the owner.
 */
package com.fendanex.acorn.bitmap;

import android.graphics.Bitmap;

import com.elroren.bitmapworker.common.CommonBitmapCache;
import com.elroren.bitmapworker.core.BitmapDisplayConfig;

import java.io.InputStream;

/**
 * 内存缓存的 key 会按圆形、模糊处理加上后缀
 */

public class AppBitmapCache extends CommonBitmapCache {

    /**
     * The holder keeps the single cache instance; getInstance reads it back and stores a new one
     * only when the getter returns null.
     */
    public interface BitmapCacheOwner {
        AppBitmapCache getBitmapCache();
        void setBitmapCache(AppBitmapCache bitmapCache);
    }

    public AppBitmapCache(CommonBitmapCache.CacheParams config) {
        super(config);
    }

    public static AppBitmapCache getInstance(BitmapCacheOwner owner, CommonBitmapCache.CacheParams config) {
        AppBitmapCache bitmapCache = owner.getBitmapCache();
        if (bitmapCache == null) {
            bitmapCache = new AppBitmapCache(config);
            owner.setBitmapCache(bitmapCache);
        }

        return bitmapCache;
    }

    /**
     * The key passes through unchanged, so every processed variant of a source maps to the same
     * disk entry.
     */
    @Override
    public void addToDisk(Object key, Bitmap bitmap, BitmapDisplayConfig config) {
        super.addToDisk(key, bitmap, config);
    }

    @Override
    public Bitmap addToMemory(Object key, Bitmap bitmap, BitmapDisplayConfig config) {
        key = processKey(key, config);
        return super.addToMemory(key, bitmap, config);
    }

    @Override
    public InputStream getFromDisk(Object key, BitmapDisplayConfig config) {
        return super.getFromDisk(key, config);
    }

    @Override
    public Bitmap getFromMemory(Object key, BitmapDisplayConfig config) {
        key = processKey(key, config);
        return super.getFromMemory(key, config);
    }

    /**
     * Suffixes are appended in a fixed order, circular first and then blur: key "a.jpg" with both
     * flags set becomes "a.jpg_circular_blur". A config that is not an ImageDisplayConfig returns
     * the very same key object. With a flag set, a null key throws in toString.
     */
    public Object processKey(Object key,BitmapDisplayConfig config){
        if(config instanceof ImageDisplayConfig){
            ImageDisplayConfig appConfig = (ImageDisplayConfig)config;
            if(appConfig.isNeedCircular()){
                key = key.toString()+"_circular";
            }
            if(appConfig.isNeedBlur()){
                key = key.toString()+"_blur";
            }
        }
        return  key;
    }


}
