/*
 * Shows a page in a WebView with JavaScript on. initView sets the title from the "title" extra.
 * loadData, which MyBaseActivity calls after initView, loads the "url" extra.
 */
package com.galvovo.mcc.common.webview;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.MyBaseActivity;

public class LoanWebViewActivity extends MyBaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void loadData() {
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
