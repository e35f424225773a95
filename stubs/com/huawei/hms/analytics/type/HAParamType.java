// Stand-in for Huawei's HMS Analytics SDK: a preset parameter's name.
package com.huawei.hms.analytics.type;

public class HAParamType {
    public static final String SCORE = "$Score";
}
