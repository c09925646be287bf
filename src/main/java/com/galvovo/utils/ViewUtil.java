/*
 * Reads the app's versionName from the package manager and returns an empty string if the lookup
 * of its own package fails.
 */
package com.galvovo.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class ViewUtil {
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
