// Stand-in for Huawei's HMS Analytics SDK: keeps and logs each event it is given; sends nothing.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class HiAnalyticsInstance {
    public final List<String> events = new ArrayList<>();

    public void onEvent(String eventName, Bundle params) {
        StringBuilder event = new StringBuilder(eventName);
        for (String key : params.keySet()) {
            event.append(' ').append(key).append('=').append(params.get(key));
        }
        events.add(event.toString());
        Log.i("HiAnalytics", "event " + event);
    }
}
