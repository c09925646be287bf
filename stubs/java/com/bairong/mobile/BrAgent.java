// Stand-in for the Bairong risk SDK entry point.
package com.bairong.mobile;

import android.content.Context;

public final class BrAgent {
    private static int permissionRequestCode;
    private static String cid;

    public static void setPermissionRequestCode(int code) {
        permissionRequestCode = code;
    }

    public static void brInit(Context context, String cid) {
        BrAgent.cid = cid;
    }

    public static String getCid() {
        return cid;
    }
}
