// Stand-in for xUtils' LogUtils (not served by any registry): writes to the Android log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void i(String msg) {
        // The tag is fixed here, while xUtils builds it from the calling class, method and line.
        Log.i("LogUtils", msg);
    }
}
