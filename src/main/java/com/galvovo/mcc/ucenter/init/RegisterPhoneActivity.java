/*
 * First step of sign-in. It checks a typed phone number, stores it as the login user name and
 * starts LoginActivity with the number and a masked copy as the greeting tag. It then finishes, so
 * going back does not return to this screen.
 */
package com.galvovo.mcc.ucenter.init;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.MyBaseActivity;
import com.galvovo.mcc.repository.share_preference.SPApi;
import com.galvovo.utils.StringUtil;

public class RegisterPhoneActivity extends MyBaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_register_phone);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that spaces around an otherwise valid number do not make isMobileNO
                // fail.
                String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
                if (!StringUtil.isMobileNO(phone)) {
                    showToast("请输入正确的手机号");
                    return;
                }
                SPApi.user().setLoginUserName(phone);
                Intent intent = new Intent(RegisterPhoneActivity.this, LoginActivity.class);
                // changeMobile is only reached after the isMobileNO check, so it always gets 11
                // digits: 13912345678 becomes 139****5678.
                intent.putExtra("tag", StringUtil.changeMobile(phone));
                intent.putExtra("phone", phone);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void loadData() {
    }
}
