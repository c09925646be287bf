package com.galvovo.mcc.repository.http.entity.app;

/** The home popup: its image and the link that a tap opens. */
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
