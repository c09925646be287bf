/*
 * Eager singleton for certification calls, which post through the shared HttpApiBase.
 */
package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.util.ConfigUtil;

import java.util.Map;

public class CertificationCenter {
    private static final CertificationCenter INSTANCE = new CertificationCenter();

    public static CertificationCenter instance() {
        return INSTANCE;
    }

    /**
     * Map.of throws on a null name or mobile, so callers must pass non-null strings. The reply's
     * data is parsed as a plain Object.
     */
    public void saveEmergencyContact(Object tag, String name, String mobile, HttpCallback<Object> callback) {
        HttpApiBase.getHttp().post(ConfigUtil.getApiUrl("save-emergency-contact"), tag, Map.of("name", name, "mobile", mobile), Object.class, callback);
    }
}
