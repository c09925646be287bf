/*
 * Handles the app's entry intents and, on a tap, picks which service config endpoint the app loads
 * from. initView first saves any "url" extra and the SMS or push jump data. It then checks the
 * intent action and whether this activity is the task root to decide among three outcomes: finish
 * at once, open a pushed page in LoanWebViewActivity, or set the default config URL and start
 * SplashActivity. onClick does the same hand-off for the chosen environment. Both paths write the
 * static ConfigUtil.CUR_SERVICE_CONFIG_URL, then call finish() and start LoadConfigHelper.
 */
package com.galvovo.mcc.main.guide;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.MyBaseActivity;
import com.galvovo.mcc.common.router.ViewRouter;
import com.galvovo.mcc.common.webview.LoanWebViewActivity;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.util.ConfigUtil;
import com.galvovo.utils.LogUtil;
import com.galvovo.utils.StringUtil;

public class SelectURLActivity extends MyBaseActivity implements View.OnClickListener {
    //    开发
    TextView layout_114;
    TextView layout_214;
    //    测试
    TextView layout_test;
    //    预发布
    TextView layout_yufa;
    TextView layout_online;
    private EditText devEdit;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The URL is saved before the branches below so the action-less, non-root case can read it
        // back through getXgPushUrl. A blank extra leaves any earlier stored value in place.
        if (!StringUtil.isBlank(getIntent().getStringExtra("url"))) {
            SPApi.app().setXgPushUrl(getIntent().getStringExtra("url"));
        }
        // This runs before any early finish(), so the jump data reaches ViewRouter even when this
        // instance closes straight away.
        startFromScheme(getIntent());
        Intent mainIntent = getIntent();
        String action = mainIntent.getAction();
        // When this activity is not the task root, the app already has a task, so a launcher
        // relaunch only closes this new copy.
        if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)
                && isTaskRoot() == false) {
            finish();
        } else if (Intent.ACTION_VIEW.equals(action) && isTaskRoot() == false) {
            finish();
        } else if (action == null && isTaskRoot() == false) {
            // This branch is reached for an intent with no action on top of an existing task. The
            // stored URL opens in the web view only when ConfigUtil.isServiceUrl accepts it, and
            // it is cleared either way, so a later start does not see it again.
            if (ConfigUtil.isServiceUrl(SPApi.app().getXgPushUrl())) {
                Intent intent = new Intent(this, LoanWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", SPApi.app().getXgPushUrl());
                startActivity(intent);
            }
            SPApi.app().setXgPushUrl("");
            finish();
        } else {
            // canAdd is inherited from MyBaseActivity and is set only on this path.
            canAdd = false;
            // This is a static field, so the value outlives this activity after finish(). It is
            // the same value the layout_test and layout_online buttons set.
            ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://www.purse-app.example/credit/web/credit-app/config";
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            // finish() comes after startActivity, and LoadConfigHelper is still given this
            // activity as its context after finish() has been called.
            finish();
            new LoadConfigHelper(this).start();
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // Each case sets the config URL and starts SplashActivity. An id not listed here skips
        // both steps but still reaches the finish() and LoadConfigHelper calls below the switch.
        switch (v.getId()) {
//            开发
            case R.id.layout_114:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://192.168.8.101/wzd/credit/web/credit-app/config";
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                break;
//            测试
            case R.id.layout_test:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://www.purse-app.example/credit/web/credit-app/config";
                Intent intent1 = new Intent(this, SplashActivity.class);
                startActivity(intent1);
                break;
//            测试bt
            case R.id.layout_rtest:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://rtest-www.credit-line.example/credit/web/credit-app/config";
                Intent intent4 = new Intent(this, SplashActivity.class);
                startActivity(intent4);
                break;
//            预发布
            case R.id.layout_yufa:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://pre-www.credit-line.example/credit/web/credit-app/config";
                Intent intent2 = new Intent(this, SplashActivity.class);
                startActivity(intent2);
                break;
//            测试 火星
            case R.id.layout_huoxing_test:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://dev.mars-test.example/credit/web/credit-app/config";
                Intent intent3 = new Intent(this, SplashActivity.class);
                startActivity(intent3);
                break;
//            生产
            case R.id.layout_online:
                ConfigUtil.CUR_SERVICE_CONFIG_URL = "http://www.purse-app.example/credit/web/credit-app/config";
                Intent intent5 = new Intent(this, SplashActivity.class);
                startActivity(intent5);
                break;
            case R.id.layout_dev_btn:
                // The trimmed input is both persisted through setConfigDeveloper and used directly
                // as the config URL.
                String dev = devEdit.getText().toString().trim();
                SPApi.app().setConfigDeveloper(dev);
                ConfigUtil.CUR_SERVICE_CONFIG_URL = dev;
                Intent intent6 = new Intent(this, SplashActivity.class);
                startActivity(intent6);
                break;
        }
        finish();
        new LoadConfigHelper(this).start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would keep returning the first intent. initView does not
        // run again here, so only the jump data is refreshed.
        setIntent(intent);
        startFromScheme(intent);
    }

    //    短信或推送拉起方式
    private void startFromScheme(Intent intent) {
        // A null intent leaves ViewRouter's jump data untouched.
        if (null != intent) {
            String jumpData = "";
            Uri uri = intent.getData();
            if (null != uri) {
                LogUtil.Log("====", "短信拉起,uri:" + uri.toString());
                // getQueryParameter returns null when sms_data is absent. A data URI always takes
                // precedence over a push_data extra.
                jumpData = uri.getQueryParameter("sms_data");
            } else {
                jumpData = intent.getStringExtra("push_data");
            }
            // This runs for every non-null intent, so the previous jump data is overwritten,
            // possibly with null.
            ViewRouter.setJumpData(jumpData);
        }
    }


}
