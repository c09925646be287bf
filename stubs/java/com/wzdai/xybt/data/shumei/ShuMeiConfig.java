// Stand-in for the ShuMei device-fingerprint SDK glue.
package com.wzdai.xybt.data.shumei;

import java.util.UUID;

public final class ShuMeiConfig {
    private static final String DEVICE_ID = UUID.randomUUID().toString().replace("-", "");

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
