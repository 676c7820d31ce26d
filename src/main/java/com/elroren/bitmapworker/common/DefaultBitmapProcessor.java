/*
 * Decodes in two passes over the same descriptor. The first pass reads only the image's size,
 * which sets an integer sample factor. The second pass decodes the pixels at that factor, in the
 * config's pixel format.
 */
package com.elroren.bitmapworker.common;

import android.graphics.BitmapFactory;

import com.elroren.bitmapworker.core.BitmapCache;
import com.elroren.bitmapworker.core.BitmapDisplayConfig;
import com.elroren.bitmapworker.core.BitmapProcessor;

import java.io.FileDescriptor;

/**
 * Decodes a file sampled down towards the config's size, in the config's pixel format.
 */
public class DefaultBitmapProcessor implements BitmapProcessor {

    /**
     * The factor to sample an image of width x height down by so that it still covers
     * reqWidth x reqHeight: the smaller of the two rounded ratios, at least 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            // A 4000×3000 image asked for at 1000×1000 gives heightRatio 3 and widthRatio 4. The
            // smaller factor, 3, decodes to about 1333×1000, which still covers both sides. A
            // requested width or height of 0 or less keeps the factor at 1.
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
        }
        return inSampleSize;
    }

    @Override
    public Result process(FileDescriptor fd, BitmapDisplayConfig config, BitmapCache cache) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. It leaves
        // the descriptor's position unchanged, so the second decode reads from the same point.
        BitmapFactory.decodeFileDescriptor(fd, null, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight,
                config.getBitmapWidth(), config.getBitmapHeight());
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config.getBitmapConfig();
        Result result = new Result();
        result.bitmap = BitmapFactory.decodeFileDescriptor(fd, null, options);
        return result;
    }
}
