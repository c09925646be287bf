/*
 * Home popup data: the image url to show and the url opened on tap.
 */
package com.galvovo.mcc.repository.http.entity.app;

public class NewWindowBean {
    private String img_url;
    private String jump_url;

    public String getImg_url() {
        return img_url;
    }

    public String getJump_url() {
        return jump_url;
    }
}
