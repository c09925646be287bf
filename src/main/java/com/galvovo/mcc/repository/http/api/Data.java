/*
 * Sends buried-point reports without waiting for an answer. The callback is null, so results and
 * errors are dropped, and the singleton itself is the tag, so cancelRequest(Data.instance())
 * cancels pending reports.
 */
package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.util.ConfigUtil;

import java.util.Map;

public class Data {
    private static final Data INSTANCE = new Data();

    public static Data instance() {
        return INSTANCE;
    }

    public void buriedPoint(String group, String name) {
        HttpApiBase.getHttp().post(ConfigUtil.getApiUrl("buried-point"), this, Map.of("group", group, "name", name), Object.class, null);
    }
}
