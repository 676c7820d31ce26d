/*
 * Resolves, without creating it, a named folder under the external cache folder when storage is
 * mounted, else under the internal one.
 */
package com.elroren.bitmapworker.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class CacheUtils {

    /**
     * A folder of the external cache when external storage is mounted, else of the internal one.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheDir = context.getExternalCacheDir();
        }
        // getExternalCacheDir can be null even while storage is mounted, so the internal folder is
        // the fallback either way.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }
}
