// Stand-in for the Umeng analytics SDK.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
    public static void onKillProcess(Context context) {
        Log.i("MobclickAgent", "onKillProcess");
    }
}
