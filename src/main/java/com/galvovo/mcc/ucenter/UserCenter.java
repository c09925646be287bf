package com.galvovo.mcc.ucenter;

import com.galvovo.mcc.repository.share_preference.SPApi;

/** Whether a user is logged in, kept across restarts; the login screen sets it. */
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
