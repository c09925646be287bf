package com.galvovo.mcc.common;

import com.galvovo.mcc.repository.http.HttpApi;

/** Buried points, each constant a group: reports a tap with its group and name to the server. */
public enum BuriedPointCount {
    loan("loan");

    private final String group;

    BuriedPointCount(String group) {
        this.group = group;
    }

    public void buriedPoint(String name) {
        HttpApi.data().buriedPoint(group, name);
    }
}
