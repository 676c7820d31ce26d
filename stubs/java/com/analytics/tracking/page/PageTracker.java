// Stand-in for a page-tracking SDK that no registry serves: it keeps the page on screen and sends
// nothing.
package com.analytics.tracking.page;

import android.content.Context;

public class PageTracker {
    public static String currentPage;

    public static void recordPageStart(Context context, String pageName) {
        currentPage = pageName;
    }

    public static void recordPageEnd() {
        currentPage = null;
    }
}
