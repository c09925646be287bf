/*
 * Jump data parsed from JSON. type picks a native screen and url a web page, as VRRequest reads
 * them.
 */
package com.galvovo.mcc.common.webview.bean;

public class WebViewJSBean {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }
}
