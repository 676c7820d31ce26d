/*
 * Result wraps the decoded bitmap, which may be null; process receives an open descriptor of the
 * file to decode.
 */
package com.elroren.bitmapworker.core;

import android.graphics.Bitmap;

import java.io.FileDescriptor;

/**
 * Decodes a downloaded file into the bitmap that is cached and shown.
 */
public interface BitmapProcessor {

    class Result {
        public Bitmap bitmap;
    }

    Result process(FileDescriptor fd, BitmapDisplayConfig config, BitmapCache cache);
}
