/*
 * Builds the app's single BitmapWorker and the display configs passed to it, and holds them in
 * static fields. Only initBitmapWorker sets bitmapWorker and defaultDisplayConfig, so until it has
 * run, getDefaultBitmapDisplayConfig and getBitmapFromMemory return null. The worker is wired from
 * AppBitmapCache, ServerBitmapLoader, CircularBlurProcessor and ImageViewDisplayer, so a config's
 * circular and blur flags drive both the image processing and the memory cache key. The avatar and
 * designer configs are built from resources on first request and then shared.
 */
package com.fendanex.acorn.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import com.elroren.bitmapworker.common.BitmapWorkerFactory;
import com.elroren.bitmapworker.common.CommonBitmapCache;
import com.elroren.bitmapworker.core.BitmapDisplayConfig;
import com.elroren.bitmapworker.core.BitmapWorker;
import com.elroren.bitmapworker.util.CacheUtils;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.tv.R;

/**
 * 集中创建 BitmapWorker 及其各类显示配置
 */

public class BitmapWorkerProvider {
    private static BitmapWorker bitmapWorker;
    private static BitmapDisplayConfig defaultDisplayConfig;

    private static ImageDisplayConfig avatarConfig;
    private static ImageDisplayConfig designerConfig;

    /**
     * Square at avatar_side, made circular, with the default avatar shown while loading and on
     * failure. The same instance is returned every time, so changing it affects every later
     * caller.
     */
    public static BitmapDisplayConfig getAvatarBitmapConfig() {
        if (avatarConfig == null) {
            Resources res = MLApplication.getInstance().getResources();

            int side = res.getDimensionPixelSize(R.dimen.avatar_side);
            avatarConfig = new ImageDisplayConfig();
            // RGB_565 halves decode memory. circular still produces an ARGB_8888 result.
            avatarConfig.bitmapConfig(Bitmap.Config.RGB_565);
            avatarConfig.setBitmapWidth(side);
            avatarConfig.setBitmapHeight(side);
            avatarConfig.setLoadingDrawable((BitmapDrawable) res.getDrawable(R.drawable.pic_avatar_default));
            avatarConfig.setLoadfailDrawable((BitmapDrawable) res.getDrawable(R.drawable.pic_avatar_default));
            avatarConfig.setNeedCircular(true);
        }

        return avatarConfig;
    }

    public static BitmapDisplayConfig getDefaultBitmapDisplayConfig() {
        return defaultDisplayConfig;
    }


    /**
     * Same side length as avatars, but blurred at level 5, inside the range blurBitmap accepts.
     * Blurring halves the image, so the result is half the decoded width and height.
     */
    public static BitmapDisplayConfig getDesignerBackgroundConfig() {
        if (designerConfig == null) {
            Resources res = MLApplication.getInstance().getResources();

            int side = res.getDimensionPixelSize(R.dimen.avatar_side);
            designerConfig = new ImageDisplayConfig();
            designerConfig.bitmapConfig(Bitmap.Config.ARGB_8888);
            designerConfig.setBitmapWidth(side);
            designerConfig.setBitmapHeight(side);
            designerConfig.setLoadingDrawable((BitmapDrawable) res.getDrawable(R.drawable.pic_avatar_default));
            designerConfig.setNeedBlur(true);
            designerConfig.setBlurLevel(5.0f);
        }
        return designerConfig;
    }

    public static BitmapWorker initBitmapWorker() {
        if (bitmapWorker == null) {
            MLApplication app = MLApplication.getInstance();
            defaultDisplayConfig = new BitmapDisplayConfig();
            int bitmapWidth = app.getResources().getDimensionPixelSize(R.dimen.photo_side);
            int bitmapHeight = app.getResources().getDimensionPixelSize(R.dimen.photo_side);
            defaultDisplayConfig.setBitmapWidth(bitmapWidth);
            defaultDisplayConfig.setBitmapHeight(bitmapHeight);
            defaultDisplayConfig.setLoadingDrawable((BitmapDrawable) app.getResources().getDrawable(R.drawable.pic_default));
            defaultDisplayConfig.setLoadfailDrawable((BitmapDrawable) app.getResources().getDrawable(R.drawable.pic_error));
            defaultDisplayConfig.bitmapConfig(Bitmap.Config.ARGB_8888);

            CommonBitmapCache.CacheParams config = new CommonBitmapCache.CacheParams();
            config.diskCacheDir = CacheUtils.getDiskCacheDir(app, "DiskCache");
            // The cache gets 30 MB with external storage and 10 MB without.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                config.diskCacheSize = 30 * 1024 * 1024;
            } else {
                config.diskCacheSize = 10 * 1024 * 1024;
            }
            config.setMemCacheSizePercent(app, 0.5f);
            // The application object serves as the BitmapCacheOwner, so the cache lives as long as
            // the app and is shared with anything else that asks it for one.
            AppBitmapCache cache = AppBitmapCache.getInstance(app, config);

            BitmapWorker.Config workerConfig = new BitmapWorker.Config(app.getResources());
            // The processor, loader and displayer are this package's subclasses. The loader
            // receives the same cache instance as the worker, so both use one store.
            workerConfig.processor = new CircularBlurProcessor();
            workerConfig.loader = new ServerBitmapLoader(app, cache);
            workerConfig.threadCount = 3;
            workerConfig.displayer = new ImageViewDisplayer();
            workerConfig.defaultDisplayConfig = defaultDisplayConfig;

            bitmapWorker = BitmapWorkerFactory.createBitmapWorker(app, cache, workerConfig);
        }

        return bitmapWorker;
    }

    /**
     * A null config falls back to the default. The config must be the one used for loading,
     * because AppBitmapCache builds the memory key from its circular and blur flags.
     */
    public static Bitmap getBitmapFromMemory(String abstractFilePath, BitmapDisplayConfig config) {
        if (config == null) {
            config = defaultDisplayConfig;
        }

        if (bitmapWorker != null && config != null) {
            return bitmapWorker.getCache().getFromMemory(abstractFilePath, config);
        }
        return null;
    }

}
