/*
 * Update info that Gson fills from the stored config JSON: new_version, has_upgrade as an int, and
 * ard_url.
 */
package com.galvovo.mcc.repository.http.entity.app;

public class UpdateBean {
    private String new_version;
    private int has_upgrade;
    private String ard_url;

    public String getNew_version() {
        return new_version;
    }

    public int getHas_upgrade() {
        return has_upgrade;
    }

    public String getArd_url() {
        return ard_url;
    }
}
