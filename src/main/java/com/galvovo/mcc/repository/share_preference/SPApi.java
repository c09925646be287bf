/*
 * Typed access to three private SharedPreferences files: config, app and user. init must run
 * first, because every Prefs constructor reads the saved application context. Each accessor
 * returns a fresh wrapper, so callers can chain calls such as SPApi.config().getBairongCid()
 * without holding any state. Writes use apply, which updates memory at once and saves to disk in
 * the background.
 */
package com.galvovo.mcc.repository.share_preference;

import android.content.Context;
import android.content.SharedPreferences;

public class SPApi {
    private static Context context;

    public static void init(Context context) {
        // The application context is kept, so this static holds no activity.
        SPApi.context = context.getApplicationContext();
    }

    public static Config config() {
        return new Config();
    }

    public static AppSP app() {
        return new AppSP();
    }

    public static UserSP user() {
        return new UserSP();
    }

    /**
     * Shared helpers for the three stores. String reads default to the empty string; boolean reads
     * fall back to the default the caller gives.
     */
    static class Prefs {
        private final SharedPreferences sp;

        Prefs(String name) {
            sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        String get(String key) {
            return sp.getString(key, "");
        }

        void put(String key, String value) {
            sp.edit().putString(key, value).apply();
        }

        boolean is(String key, boolean def) {
            return sp.getBoolean(key, def);
        }

        void set(String key, boolean value) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static class Config extends Prefs {
        Config() {
            super("config");
        }

        public boolean getShowMyhotDot() {
            return is("show_myhot_dot", false);
        }

        public void setShowMyhotDot(boolean show) {
            set("show_myhot_dot", show);
        }

        /** True until the account tab is first opened. */
        public boolean getClickMyhotDot() {
            return is("click_myhot_dot", true);
        }

        public void setClickMyhotDot(boolean click) {
            set("click_myhot_dot", click);
        }

        public String getBairongCid() {
            return get("bairong_cid");
        }

        public void setBairongCid(String cid) {
            put("bairong_cid", cid);
        }

        /**
         * JSON text of the stored UpdateBean, empty when never saved. setUpdateBean(null) removes
         * the key, because putString with null removes it.
         */
        public String getUpdateBean() {
            return get("update_bean");
        }

        public void setUpdateBean(String json) {
            put("update_bean", json);
        }
    }

    public static class AppSP extends Prefs {
        AppSP() {
            super("app");
        }

        /**
         * LoadConfigHelper sets this after a successful config load; it reads false until then.
         */
        public boolean isLoadConfig() {
            return is("load_config", false);
        }

        public void setLoadConfig(boolean load) {
            set("load_config", load);
        }

        /**
         * Plain string read; empty when unset.
         */
        public String getXgPushUrl() {
            return get("xg_push_url");
        }

        public void setXgPushUrl(String url) {
            put("xg_push_url", url);
        }

        public boolean getNowLendBtnPoint() {
            return is("now_lend_btn_point", false);
        }

        public void setNowLendBtnPoint(boolean now) {
            set("now_lend_btn_point", now);
        }

        public void setConfigDeveloper(String url) {
            put("config_developer", url);
        }
    }

    /**
     * Store for the signed-in user's names and login status; getLoginStatus reads false until set.
     */
    public static class UserSP extends Prefs {
        UserSP() {
            super("user");
        }

        public String getLoginRealName() {
            return get("login_real_name");
        }

        public void setLoginRealName(String name) {
            put("login_real_name", name);
        }

        public String getLoginUserName() {
            return get("login_user_name");
        }

        public void setLoginUserName(String name) {
            put("login_user_name", name);
        }

        public boolean getLoginStatus() {
            return is("login_status", false);
        }

        public void setLoginStatus(boolean login) {
            set("login_status", login);
        }
    }
}
