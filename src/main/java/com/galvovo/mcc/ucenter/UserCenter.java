/*
 * Holds no state of its own: the login flag is read from and written to SPApi.user(), so every
 * caller sees one stored value.
 */
package com.galvovo.mcc.ucenter;

import com.galvovo.mcc.repository.share_preference.SPApi;

public class UserCenter {
    private static final UserCenter INSTANCE = new UserCenter();

    public static UserCenter instance() {
        return INSTANCE;
    }

    public boolean getLoginStatus() {
        return SPApi.user().getLoginStatus();
    }

    public void setLoginStatus(boolean login) {
        SPApi.user().setLoginStatus(login);
    }
}
