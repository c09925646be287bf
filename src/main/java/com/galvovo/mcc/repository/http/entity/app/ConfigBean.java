package com.galvovo.mcc.repository.http.entity.app;

import com.google.gson.JsonObject;

/** The config's data; update is kept as the JSON of an UpdateBean. */
public class ConfigBean {
    private JsonObject update;
    private String bairong_cid;
    private boolean show_myhot_dot;

    public JsonObject getUpdate() {
        return update;
    }

    public String getBairong_cid() {
        return bairong_cid;
    }

    public boolean isShow_myhot_dot() {
        return show_myhot_dot;
    }
}
