/*
 * Builds a BitmapWorker over the given cache and config; the worker creates its thread pool from
 * config.threadCount at once.
 */
package com.elroren.bitmapworker.common;

import android.content.Context;

import com.elroren.bitmapworker.core.BitmapCache;
import com.elroren.bitmapworker.core.BitmapWorker;

public class BitmapWorkerFactory {

    public static BitmapWorker createBitmapWorker(Context context, BitmapCache cache, BitmapWorker.Config config) {
        return new BitmapWorker(cache, config);
    }
}
