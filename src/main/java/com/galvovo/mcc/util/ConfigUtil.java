package com.galvovo.mcc.util;

import android.net.Uri;

public class ConfigUtil {
    public static String CUR_SERVICE_CONFIG_URL = "";

    /** The API URL of path: the folder of CUR_SERVICE_CONFIG_URL plus path. */
    public static String getApiUrl(String path) {
        return CUR_SERVICE_CONFIG_URL.substring(0, CUR_SERVICE_CONFIG_URL.lastIndexOf('/') + 1) + path;
    }

    /** Whether url is on the host of CUR_SERVICE_CONFIG_URL. */
    public static boolean isServiceUrl(String url) {
        String host = Uri.parse(CUR_SERVICE_CONFIG_URL).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }
}
