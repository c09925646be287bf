/*
 * Login reply data as Gson fills it; only real_name is read.
 */
package com.galvovo.mcc.repository.http.entity.user;

public class LoginBean {
    private String real_name;

    public String getReal_name() {
        return real_name;
    }
}
