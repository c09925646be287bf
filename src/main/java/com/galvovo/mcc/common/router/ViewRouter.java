package com.galvovo.mcc.common.router;

import android.app.Activity;

import com.galvovo.mcc.common.webview.bean.WebViewJSBean;
import com.galvovo.utils.ConvertUtil;
import com.galvovo.utils.StringUtil;

/** Keeps the jump data of an SMS link or a push until the main screen is up, then routes it once. */
public class ViewRouter {
    private static String jumpData;

    public static void setJumpData(String data) {
        jumpData = data;
    }

    public static void routeJumpData(Activity activity) {
        String data = jumpData;
        jumpData = null;
        if (!StringUtil.isBlank(data)) {
            new VRRequest(ConvertUtil.toObject(data, WebViewJSBean.class)).setActivity(activity).router();
        }
    }
}
