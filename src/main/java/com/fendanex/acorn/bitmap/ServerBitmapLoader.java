/*
 * Downloads images from a server whose URL template comes from shared preferences. The file name
 * and the display config's target size are filled in, and each download is timed for access
 * reporting.
 */
package com.fendanex.acorn.bitmap;

import android.content.Context;

import com.elroren.bitmapworker.common.HttpBitmapLoader;
import com.elroren.bitmapworker.core.BitmapCache;
import com.elroren.bitmapworker.core.BitmapDisplayConfig;
import com.elroren.bitmapworker.core.BitmapWorker;
import com.fendanex.acorn.thrift.timing.AccessRecorder;

import java.io.File;

public class ServerBitmapLoader extends HttpBitmapLoader {
    private String serverUrl;

    public ServerBitmapLoader(Context context, BitmapCache cache) {
        super(context, cache);
        // The template is read once, at construction, so a later change to the preference applies
        // only to a new loader. The default template carries {fileName}, {width} and {height}
        // placeholders.
        serverUrl = context.getSharedPreferences("shared", Context.MODE_PRIVATE).getString("ImageServerUrl", "http://cdn.example/{fileName}?imageView2/1/w/{width}/h/{height}/q/80/format/jpg");
    }

    @Override
    protected String buildUrl(Object param, BitmapDisplayConfig displayConfig) {
        // Each placeholder is replaced literally: param "a.jpg" with a 120x120 config puts a.jpg
        // in {fileName} and 120 in both size slots. A template lacking a placeholder simply drops
        // that value.
        return serverUrl.replace("{fileName}", param.toString()).replace("{width}", ""+displayConfig.getBitmapWidth()).replace("{height}", ""+displayConfig.getBitmapHeight());
    }

    @Override
    protected boolean downloadToFile(String url, File target, BitmapWorker.LoadTask task) {
        // Wall-clock milliseconds are reported together with the outcome, for both successful and
        // failed downloads; an exception thrown by the download skips the report.
        long start = System.currentTimeMillis();
        boolean result = super.downloadToFile(url,target,task);
        AccessRecorder.recordImageAccessStatus(url,start,(int)(System.currentTimeMillis()-start),result);
        return result;
    }
}
