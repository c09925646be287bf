package com.galvovo.framework.http;

import android.content.Context;
import android.os.Build;

import com.galvovo.utils.ViewUtil;

/**
 * The User-Agent that every request sends: the name given, app version, Android version, device model.
 */
public class UserAgent {
    private static String userAgent = "";

    public static void newInstance(Context context, String name) {
        userAgent = name + "/" + ViewUtil.getAppVersion(context) + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String get() {
        return userAgent;
    }
}
