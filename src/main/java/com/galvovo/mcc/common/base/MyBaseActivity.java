/*
 * Base screen that fixes the setup order. After super.onCreate it stores itself as context and
 * activity, then calls initView, initListener and loadData in that order. Listeners can therefore
 * find views that initView inflated, and loadData runs with both in place.
 */
package com.galvovo.mcc.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class MyBaseActivity extends FragmentActivity {
    protected Context context;
    protected Activity activity;
    public boolean canAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        initView(savedInstanceState);
        initListener();
        loadData();
    }

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void loadData();

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
