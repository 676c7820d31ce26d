/*
 * loadImage, called on the main thread, shows a memory hit at once. Otherwise it puts an
 * AsyncDrawable that points to a new LoadTask on the view and runs the task on a fixed thread
 * pool. The task asks the loader for the bitmap, stores it in the memory cache and posts back to
 * the main handler. That step shows the bitmap only if the view still points to this task.
 * Starting another load on the same view cancels the earlier task through its volatile flag.
 */
package com.elroren.bitmapworker.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images into views off the main thread: memory cache first, otherwise the loading
 * placeholder while a worker thread takes the image from the disk cache or its source.
 */
public class BitmapWorker {

    public static class Config {
        private final Resources resources;
        public BitmapProcessor processor;
        public BitmapLoader loader;
        /**
         * Size of the fixed pool; with the default of 1, loads run one after another.
         */
        public int threadCount = 1;
        public BitmapDisplayer displayer;
        public BitmapDisplayConfig defaultDisplayConfig;

        public Config(Resources resources) {
            this.resources = resources;
        }
    }

    /**
     * Told how much of an image has arrived, on the main thread.
     */
    public interface ProgressListener {
        void setProgress(int max, int progress);
    }

    /**
     * The loading placeholder. It remembers the task loading the view's image, so a view that is
     * reused for another image ignores the earlier one.
     */
    public static class AsyncDrawable extends BitmapDrawable {
        /**
         * Weak, so the drawable alone does not keep a finished task alive; getTask then returns
         * null.
         */
        private final WeakReference<LoadTask> taskRef;

        public AsyncDrawable(Resources res, Bitmap bitmap, LoadTask task) {
            super(res, bitmap);
            taskRef = new WeakReference<LoadTask>(task);
        }

        LoadTask getTask() {
            return taskRef.get();
        }
    }

    public class LoadTask implements Runnable {
        private final Object data;
        private final BitmapDisplayConfig displayConfig;
        /**
         * Weak, so a pending task does not keep a discarded view alive.
         */
        private final WeakReference<ImageView> viewRef;
        private final ProgressListener listener;
        /**
         * Written on the main thread by loadImage and read on pool threads by run and the loader,
         * hence volatile.
         */
        private volatile boolean cancelled;

        LoadTask(ImageView view, ProgressListener listener, Object data, BitmapDisplayConfig displayConfig) {
            this.viewRef = new WeakReference<ImageView>(view);
            this.listener = listener;
            this.data = data;
            this.displayConfig = displayConfig;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        /**
         * Called by the loader while it downloads.
         */
        public void publishProgress(final int max, final int progress) {
            if (listener != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.setProgress(max, progress);
                    }
                });
            }
        }

        @Override
        public void run() {
            // A task cancelled while still queued does no work.
            if (cancelled) {
                return;
            }
            final Bitmap bitmap = config.loader.load(data, displayConfig, config.processor, this);
            if (bitmap != null) {
                // Kept in memory even if the task is cancelled later, so the next request for the
                // same data is a hit.
                cache.addToMemory(data, bitmap, displayConfig);
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ImageView view = viewRef.get();
                    // Drops the result when the view is gone, or when it now shows another task's
                    // placeholder or an already loaded image. This way a reused view never gets a
                    // stale bitmap.
                    if (cancelled || view == null || taskOf(view) != LoadTask.this) {
                        return;
                    }
                    if (bitmap != null) {
                        config.displayer.show(view, bitmap, displayConfig);
                    } else if (displayConfig.getLoadfailDrawable() != null) {
                        config.displayer.show(view, displayConfig.getLoadfailDrawable(), displayConfig);
                    }
                }
            });
        }
    }

    private final BitmapCache cache;
    private final Config config;
    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public BitmapWorker(BitmapCache cache, Config config) {
        this.cache = cache;
        this.config = config;
        // Executors.newFixedThreadPool throws IllegalArgumentException when threadCount is below
        // 1.
        this.executor = Executors.newFixedThreadPool(config.threadCount);
    }

    private static LoadTask taskOf(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AsyncDrawable) {
            return ((AsyncDrawable) drawable).getTask();
        }
        return null;
    }

    public BitmapCache getCache() {
        return cache;
    }

    public void clearMemoryCache() {
        cache.clearMemoryCache();
    }

    public void loadImage(ImageView view, Object data, BitmapConfig bitmapConfig) {
        loadImage(view, null, data, bitmapConfig);
    }

    public void loadImage(ImageView view, ProgressListener listener, Object data, BitmapConfig bitmapConfig) {
        BitmapDisplayConfig displayConfig = bitmapConfig == null ? config.defaultDisplayConfig
                : (BitmapDisplayConfig) bitmapConfig;
        LoadTask previous = taskOf(view);
        if (previous != null) {
            // Cancelled before the memory lookup, so the older task cannot overwrite a bitmap
            // shown now.
            previous.cancelled = true;
        }
        Bitmap bitmap = cache.getFromMemory(data, displayConfig);
        if (bitmap != null) {
            config.displayer.show(view, bitmap, displayConfig);
            return;
        }
        LoadTask task = new LoadTask(view, listener, data, displayConfig);
        Bitmap loading = displayConfig.getLoadingDrawable() == null ? null
                : displayConfig.getLoadingDrawable().getBitmap();
        // The placeholder links the view to this task. It is set before execute, so the check the
        // task posts back always finds it.
        config.displayer.show(view, new AsyncDrawable(config.resources, loading, task), displayConfig);
        executor.execute(task);
    }
}
