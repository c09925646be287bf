/*
 * Turns one parsed jump bean into a screen start. Type "3" opens the emergency-contact screen;
 * otherwise a non-blank url opens the web view with an empty title; anything else does nothing.
 */
package com.galvovo.mcc.common.router;

import android.app.Activity;
import android.content.Intent;

import com.galvovo.mcc.certification_center.emergency_contact.AuthEmergencyContactActivity;
import com.galvovo.mcc.common.webview.LoanWebViewActivity;
import com.galvovo.mcc.common.webview.bean.WebViewJSBean;
import com.galvovo.utils.StringUtil;

/** Opens the page that a jump names. */
public class VRRequest {
    private final WebViewJSBean bean;
    private Activity activity;

    public VRRequest(WebViewJSBean bean) {
        this.bean = bean;
    }

    /**
     * Must be called before router, which starts every screen from this activity. Returns this for
     * chaining.
     */
    public VRRequest setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Type is checked before url, so a type "3" bean ignores any url it carries.
     */
    public void router() {
        if ("3".equals(bean.getType())) { // the lift-quota step: the emergency-contact certification
            activity.startActivity(new Intent(activity, AuthEmergencyContactActivity.class));
        } else if (!StringUtil.isBlank(bean.getUrl())) {
            Intent intent = new Intent(activity, LoanWebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", bean.getUrl());
            activity.startActivity(intent);
        }
    }
}
