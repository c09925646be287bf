/*
 * Sets up shared state at process start. SPApi comes first because every SPApi store reads the
 * context it saves. HttpApi then gets the fixed channel.
 */
package com.galvovo.mcc;

import android.app.Application;

import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.share_preference.SPApi;

public class MyApplication extends Application {
    private static final String CHANNEL = "official";

    @Override
    public void onCreate() {
        super.onCreate();
        SPApi.init(this);
        HttpApi.init(this, CHANNEL);
    }
}
