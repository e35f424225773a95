/*
 * Wraps HMS Analytics and the HMS instance-id service in static calls. AnalyticsInit must run
 * first, because it stores the analytics instance and the package name in static fields.
 * presetEvents and customDot read those fields and throw a NullPointerException before it has run.
 * getAAID reads the id on the caller's thread. initPushToken fetches the token on a new thread and
 * only logs the outcome under the tag AnalyticsWork, so the caller gets nothing back.
 */
package hms.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.analytics.type.HAEventType;
import com.huawei.hms.analytics.type.HAParamType;

/**
 * The work behind Analytics, on HMS Analytics and the HMS instance-id service.
 */
public class AnalyticsWork {
    private static final String TAG = "AnalyticsWork";
    private static HiAnalyticsInstance instance;
    private static String packageName;

    // Initialize the Analytics service.
    public static void AnalyticsInit(Context context) {
        // Turns on the SDK's own logging; the tests read it back under the HiAnalytics tag.
        HiAnalyticsTools.enableLog();
        instance = HiAnalytics.getInstance(context);
        packageName = context.getPackageName();
    }

    // Record preset events.
    public static void presetEvents() {
        Bundle bundle = new Bundle();
        // The score is always 0, so the event records that a submit happened rather than a real
        // score.
        bundle.putLong(HAParamType.SCORE, 0);
        instance.onEvent(HAEventType.SUBMITSCORE, bundle);
    }

    // Record custom events.
    public static void customDot() {
        Bundle bundle = new Bundle();
        // Uses the package name captured at init, so it stays null if init was skipped.
        bundle.putString("app", packageName);
        instance.onEvent("CustomEvent", bundle);
    }

    // Get the anonymous application id (AAID).
    public static String getAAID(Context context) {
        return HmsInstanceId.getInstance(context).getId();
    }

    // Get the push token; the service is not to be called on the main thread.
    public static void initPushToken(Context context) {
        new Thread(() -> {
            try {
                // Caught failures of any kind end only in the log line below, so a missing token
                // is never reported to the caller.
                String token = HmsInstanceId.getInstance(context).getToken(context.getPackageName(), "HCM");
                Log.i(TAG, "get token: " + token);
            } catch (Exception e) {
                Log.e(TAG, "get token failed: " + e);
            }
        }).start();
    }
}
