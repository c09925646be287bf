/*
 * Adds the common query parameters to each request url: appVersion and channel as set by init, a
 * fixed clientType, and the current device id.
 */
package com.galvovo.mcc.repository.http.param;

import android.content.Context;
import android.net.Uri;

import com.wzdai.xybt.data.shumei.ShuMeiConfig;

public class RequestHeaderHelper {
    private static String appVersion;
    private static String channel;

    public static void init(Context context, String appVersion, String channel) {
        RequestHeaderHelper.appVersion = appVersion;
        RequestHeaderHelper.channel = channel;
    }

    /**
     * For example, "/p?a=1" becomes
     * "/p?a=1&appVersion=1.0&channel=official&clientType=android&deviceId=..." with the device id
     * appended last.
     */
    public static String addParams(String url) {
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("appVersion", appVersion)
                .appendQueryParameter("channel", channel)
                .appendQueryParameter("clientType", "android")
                .appendQueryParameter("deviceId", ShuMeiConfig.getDeviceId())
                .build().toString();
    }
}
