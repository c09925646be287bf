/*
 * Holds one User-Agent string, built by newInstance as "name/version (Android release; model)";
 * HttpApiBase's interceptor reads it on each request.
 */
package com.galvovo.framework.http;

import android.content.Context;
import android.os.Build;

import com.galvovo.utils.ViewUtil;

public class UserAgent {
    private static String userAgent = "";

    public static void newInstance(Context context, String name) {
        // For example, name "App", version 1.2, release 13 and model X1 give "App/1.2 (Android 13;
        // X1)".
        userAgent = name + "/" + ViewUtil.getAppVersion(context) + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String get() {
        return userAgent;
    }
}
