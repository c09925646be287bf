package com.galvovo.mcc.util;

public class ConfigUtil {
    public static String CUR_SERVICE_CONFIG_URL = "";

    /** The API URL of path: the folder of CUR_SERVICE_CONFIG_URL plus path. */
    public static String getApiUrl(String path) {
        return CUR_SERVICE_CONFIG_URL.substring(0, CUR_SERVICE_CONFIG_URL.lastIndexOf('/') + 1) + path;
    }
}
