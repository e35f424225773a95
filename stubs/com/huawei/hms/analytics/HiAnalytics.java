// Stand-in for Huawei's HMS Analytics SDK (no registry reached here serves it): one instance per process.
package com.huawei.hms.analytics;

import android.content.Context;
import android.util.Log;

public class HiAnalytics {
    private static HiAnalyticsInstance instance;

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
            Log.i("HiAnalytics", "initialized for " + context.getPackageName());
        }
        return instance;
    }
}
