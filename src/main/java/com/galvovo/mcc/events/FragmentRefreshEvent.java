/*
 * Event with an int code and an optional UpdateBean. The setter returns this, so a sender can
 * write new FragmentRefreshEvent(code).setUpdateBean(bean) in one expression.
 */
package com.galvovo.mcc.events;

import com.galvovo.mcc.repository.http.entity.app.UpdateBean;

public class FragmentRefreshEvent {
    private final int code;
    private UpdateBean updateBean;

    public FragmentRefreshEvent(int code) {
        this.code = code;
    }

    public UpdateBean getUpdateBean() {
        return updateBean;
    }

    public FragmentRefreshEvent setUpdateBean(UpdateBean updateBean) {
        this.updateBean = updateBean;
        return this;
    }
}
