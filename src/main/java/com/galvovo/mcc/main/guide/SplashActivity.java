/*
 * Waits SHOW_MILLIS on the main looper before leaving. MainActivity is started first so that a
 * routed page opens on top of it, and the splash finishes last.
 */
package com.galvovo.mcc.main.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.MyBaseActivity;
import com.galvovo.mcc.common.router.ViewRouter;
import com.galvovo.mcc.main.MainActivity;

/** Shows for a short moment, then opens MainActivity, routes the kept jump data and finishes. */
public class SplashActivity extends MyBaseActivity {
    /**
     * 1500 ms, so the splash shows for 1.5 seconds.
     */
    public static final long SHOW_MILLIS = 1500;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Routes with the splash as the starting activity. routeJumpData clears the kept
                // data, so each jump is routed only once.
                ViewRouter.routeJumpData(SplashActivity.this);
                finish();
            }
        }, SHOW_MILLIS);
    }
}
