// Stand-in for an analytics SDK that no registry serves: it keeps what the app gives it and sends
// nothing.
package com.a.a.a;

import android.content.Context;

public class a_2 {
    public static String appId;
    public static String appKey;
    public static String channel;
    public static int uploadPolicy = -1;
    public static long uploadInterval = -1;

    public static void initialize(Context context, String appId, String appKey, String channel) {
        a_2.appId = appId;
        a_2.appKey = appKey;
        a_2.channel = channel;
    }

    public static void setUploadPolicy(int policy, long interval) {
        uploadPolicy = policy;
        uploadInterval = interval;
    }
}
