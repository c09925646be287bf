/*
 * Parses JSON into the given class through one Gson instance that all calls share.
 */
package com.galvovo.utils;

import com.google.gson.Gson;

public class ConvertUtil {
    private static final Gson GSON = new Gson();

    public static <T> T toObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
