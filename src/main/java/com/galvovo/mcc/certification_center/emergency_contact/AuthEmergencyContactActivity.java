/*
 * Collects an emergency contact's name and mobile number, checks both on the device, and submits
 * them through the certification API. The screen closes only after the server accepts them; on any
 * failure it stays open with a toast.
 */
package com.galvovo.mcc.certification_center.emergency_contact;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.base.MyBaseActivity;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.utils.StringUtil;

public class AuthEmergencyContactActivity extends MyBaseActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_emergency_contact);
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void loadData() {
    }

    /**
     * Both fields are trimmed. A blank name, or a number that fails StringUtil.isMobileNO, stops
     * with a toast before any request, so the server sees only locally valid input.
     */
    private void submit() {
        String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
        String mobile = ((EditText) findViewById(R.id.et_mobile)).getText().toString().trim();
        if (StringUtil.isBlank(name)) {
            showToast("请输入紧急联系人姓名");
            return;
        }
        if (!StringUtil.isMobileNO(mobile)) {
            showToast("请输入正确的手机号");
            return;
        }
        // The activity is the request tag, so HttpApiBase.cancelRequest(this) can drop the call.
        // Callbacks are posted to the main thread, where toasts and finish may run.
        HttpApi.cc().saveEmergencyContact(this, name, mobile, new HttpCallback<Object>() {
            @Override
            public void onSuccess(int code, String message, Object data) {
                // On code 0 the server's message is shown, then the screen closes.
                showToast(message);
                finish();
            }

            @Override
            public void onFailed(HttpError error) {
                // Network and parse failures carry a null errMessage, so the fixed fallback text
                // shows. A server rejection shows the server's own message.
                showToast(error.getErrMessage() != null ? error.getErrMessage() : "提交失败，请检查网络");
            }
        });
    }
}
