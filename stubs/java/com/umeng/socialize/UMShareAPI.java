// Stand-in for the Umeng share SDK.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private int lastRequestCode;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * This stub only records the request code, while the Umeng SDK passes the result on to its
     * share and login callbacks.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        lastRequestCode = requestCode;
    }

    public int getLastRequestCode() {
        return lastRequestCode;
    }
}
