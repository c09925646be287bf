/*
 * Posts an empty request to the current config url. On code 0 it writes the update, cid and
 * hot-dot values into the config store and sets load_config in the app store. Nothing is retried.
 */
package com.galvovo.mcc.main.guide;

import android.app.Activity;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.ConfigBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.utils.LogUtil;

/** Stores the config and flags MainActivity to reload; a failed load keeps what was stored. */
public class LoadConfigHelper {
    private final Activity activity;

    public LoadConfigHelper(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        HttpApiBase.getHttp().post(ConfigUtil.CUR_SERVICE_CONFIG_URL, activity, new BaseRequestBean(), ConfigBean.class, new HttpCallback<ConfigBean>() {
            @Override
            public void onSuccess(int code, String message, ConfigBean data) {
                // The update object is stored as its JSON text; a reply without update stores
                // null.
                SPApi.config().setUpdateBean(data.getUpdate() == null ? null : data.getUpdate().toString());
                SPApi.config().setBairongCid(data.getBairong_cid());
                SPApi.config().setShowMyhotDot(data.isShow_myhot_dot());
                // The flag is set last, after the three config values are written.
                SPApi.app().setLoadConfig(true);
            }

            @Override
            public void onFailed(HttpError error) {
                // Only the technical detail is logged, since errMessage is null for network and
                // parse failures.
                LogUtil.Log("LoadConfigHelper", "config not loaded: " + error.getDetailMessage());
            }
        });
    }
}
