/*
 * Eager singleton for user calls, which post through the shared HttpApiBase.
 */
package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.LoginBean;
import com.galvovo.mcc.util.ConfigUtil;

import java.util.Map;

public class User {
    private static final User INSTANCE = new User();

    public static User instance() {
        return INSTANCE;
    }

    /**
     * Sends phone and password as form fields, with RequestHeaderHelper's query parameters added
     * to the url. Map.of rejects null arguments.
     */
    public void login(Object tag, String phone, String password, HttpCallback<LoginBean> callback) {
        HttpApiBase.getHttp().post(ConfigUtil.getApiUrl("login"), tag, Map.of("phone", phone, "password", password), LoginBean.class, callback);
    }
}
