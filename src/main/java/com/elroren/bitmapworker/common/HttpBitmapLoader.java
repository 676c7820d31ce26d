/*
 * A disk-cache hit is decoded as stored. Otherwise buildUrl turns the parameter into a URL, and
 * downloadToFile saves the body to a temporary file while reporting progress to the task. The
 * processor then decodes that file, and the result is written to the disk cache before the
 * temporary file is deleted. A failure at any step yields null.
 */
package com.elroren.bitmapworker.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elroren.bitmapworker.core.BitmapCache;
import com.elroren.bitmapworker.core.BitmapDisplayConfig;
import com.elroren.bitmapworker.core.BitmapLoader;
import com.elroren.bitmapworker.core.BitmapProcessor;
import com.elroren.bitmapworker.core.BitmapWorker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Takes an image from the disk cache, or downloads it over HTTP, decodes it through the processor
 * and keeps the result on disk.
 */
public class HttpBitmapLoader implements BitmapLoader {
    private final Context context;
    private final BitmapCache cache;

    public HttpBitmapLoader(Context context, BitmapCache cache) {
        this.context = context;
        this.cache = cache;
    }

    /**
     * The parameter itself is taken as the URL.
     */
    protected String buildUrl(Object param, BitmapDisplayConfig displayConfig) {
        return param.toString();
    }

    /**
     * Writes the body of a 200 reply to target, telling the task's listener how far it is.
     */
    protected boolean downloadToFile(String url, File target, BitmapWorker.LoadTask task) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // -1 when the server sends no length; it is passed on unchanged as max.
            int max = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int total = 0;
                int read;
                // Stops at the end of the body or once the task is cancelled. With full 8192-byte
                // reads of a 20000-byte body, progress goes (20000, 8192), (20000, 16384), (20000,
                // 20000).
                while ((read = in.read(buffer)) != -1 && !task.isCancelled()) {
                    out.write(buffer, 0, read);
                    total += read;
                    task.publishProgress(max, total);
                }
            } finally {
                out.close();
                in.close();
            }
            // A cancelled download returns false, so load discards the partial file instead of
            // decoding it.
            return !task.isCancelled();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return for a reply other than 200.
                connection.disconnect();
            }
        }
    }

    @Override
    public Bitmap load(Object data, BitmapDisplayConfig config, BitmapProcessor processor, BitmapWorker.LoadTask task) {
        try {
            InputStream stored = cache.getFromDisk(data, config);
            if (stored != null) {
                try {
                    // A stored image was processed before it was saved, so it is decoded as is,
                    // without the processor.
                    return BitmapFactory.decodeStream(stored);
                } finally {
                    stored.close();
                }
            }
            // Gets a unique name in the app's internal cache folder, so parallel loads do not
            // write to the same file.
            File file = File.createTempFile("download", null, context.getCacheDir());
            try {
                if (!downloadToFile(buildUrl(data, config), file, task)) {
                    return null;
                }
                FileInputStream in = new FileInputStream(file);
                Bitmap bitmap;
                try {
                    bitmap = processor.process(in.getFD(), config, cache).bitmap;
                } finally {
                    in.close();
                }
                if (bitmap != null) {
                    cache.addToDisk(data, bitmap, config);
                }
                return bitmap;
            } finally {
                // Deletes the file on every way out of the try: success, failure or cancellation.
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
