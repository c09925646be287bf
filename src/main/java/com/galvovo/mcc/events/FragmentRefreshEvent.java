package com.galvovo.mcc.events;

import com.galvovo.mcc.repository.http.entity.app.UpdateBean;

/** Hands a refresh code on to the tab pages; may carry an update for MainActivity. */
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
