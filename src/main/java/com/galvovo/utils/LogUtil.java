/*
 * Sends every message to the Android debug log under the given tag.
 */
package com.galvovo.utils;

import android.util.Log;

public class LogUtil {
    public static void Log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
