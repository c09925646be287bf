/*
 * Password step of sign-in for a phone number passed in by the caller. initView reads the "phone"
 * and "tag" extras and shows them, and the login button calls login(). login() rejects a blank
 * password without any request; otherwise it sends phone and password through
 * HttpApi.user().login. On success it stores the login flag, the phone as user name and the
 * returned real name, posts RefreshUIEvent(0) and closes. On failure it shows a toast.
 */
package com.galvovo.mcc.ucenter.init;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.MyBaseActivity;
import com.galvovo.mcc.events.RefreshUIEvent;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.user.LoginBean;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.mcc.ucenter.UserCenter;
import com.galvovo.utils.StringUtil;

import de.greenrobot.event.EventBus;

public class LoginActivity extends MyBaseActivity {
    /**
     * Set once in initView from the "phone" extra and reused both for the request and as the
     * stored user name; null if the caller passed no such extra.
     */
    private String phone;
    private EditText passwordEdit;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        phone = getIntent().getStringExtra("phone");
        ((TextView) findViewById(R.id.tv_tag)).setText("您好，" + getIntent().getStringExtra("tag"));
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        passwordEdit = findViewById(R.id.et_password);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void login() {
        String password = passwordEdit.getText().toString();
        // isBlank also rejects whitespace-only input, so a password of only spaces shows the
        // prompt toast and sends no request.
        if (StringUtil.isBlank(password)) {
            showToast("请输入密码");
            return;
        }
        HttpApi.user().login(this, phone, password, new HttpCallback<LoginBean>() {
            @Override
            public void onSuccess(int code, String message, LoginBean data) {
                // All three values are stored before the event is posted, so a subscriber that
                // reacts to RefreshUIEvent(0) already reads the new login flag and names.
                UserCenter.instance().setLoginStatus(true);
                SPApi.user().setLoginUserName(phone);
                SPApi.user().setLoginRealName(data.getReal_name());
                EventBus.getDefault().post(new RefreshUIEvent(0));
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                // Shows the server's message when the error carries one, and the fixed
                // network-failure text only when that message is null.
                showToast(error.getErrMessage() != null ? error.getErrMessage() : "登录失败，请检查网络");
            }
        });
    }
}
