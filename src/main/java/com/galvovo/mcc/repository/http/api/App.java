/*
 * Eager singleton for app-level calls. Each method posts through the shared HttpApiBase to a path
 * resolved by ConfigUtil.getApiUrl, so HttpApiBase.init must have run.
 */
package com.galvovo.mcc.repository.http.api;

import com.galvovo.mcc.repository.http.HttpApiBase;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.NewWindowBean;
import com.galvovo.mcc.repository.http.entity.app.TabBarListResponseBean;
import com.galvovo.mcc.repository.http.param.BaseRequestBean;
import com.galvovo.mcc.util.ConfigUtil;

public class App {
    private static final App INSTANCE = new App();

    public static App instance() {
        return INSTANCE;
    }

    /**
     * The caller's bean is sent as form fields, while getNewWindow sends an empty BaseRequestBean.
     */
    public void getTabbarList(Object tag, BaseRequestBean bean, HttpCallback<TabBarListResponseBean> callback) {
        HttpApiBase.getHttp().post(ConfigUtil.getApiUrl("tab-bar-list"), tag, bean, TabBarListResponseBean.class, callback);
    }

    /** The home popup. */
    public void getNewWindow(Object tag, HttpCallback<NewWindowBean> callback) {
        HttpApiBase.getHttp().post(ConfigUtil.getApiUrl("new-window"), tag, new BaseRequestBean(), NewWindowBean.class, callback);
    }
}
