// Stand-in for Huawei's HMS Analytics SDK: a preset event's name.
package com.huawei.hms.analytics.type;

public class HAEventType {
    public static final String SUBMITSCORE = "$SubmitScore";
}
