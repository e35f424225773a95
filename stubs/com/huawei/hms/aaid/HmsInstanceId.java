// Stand-in for Huawei's HMS instance-id service (no registry reached here serves it): makes the anonymous
// application id and the push token once per install and keeps them in the app's preferences.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HmsInstanceId {
    private final SharedPreferences preferences;

    private HmsInstanceId(Context context) {
        preferences = context.getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    private synchronized String kept(String key) {
        String value = preferences.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString();
            preferences.edit().putString(key, value).commit();
        }
        return value;
    }

    public String getId() {
        return kept("aaid");
    }

    public String getToken(String appId, String scope) {
        // Real HMS getToken blocks on the network and may throw ApiException; this one returns a
        // stored UUID.
        return kept("token:" + appId + ":" + scope);
    }
}
