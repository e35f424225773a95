// Stand-in for Huawei's HMS Analytics SDK.
package com.huawei.hms.analytics;

import android.util.Log;

public class HiAnalyticsTools {
    public static void enableLog() {
        Log.i("HiAnalytics", "log enabled");
    }
}
