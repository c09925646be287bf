/*
 * Update prompt built from an UpdateBean. The message names new_version. The positive button opens
 * ard_url with ACTION_VIEW in whatever app handles it, and the negative button has a null
 * listener, so it only closes the dialog.
 */
package com.galvovo.mcc.main.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galvovo.mcc.repository.http.entity.app.UpdateBean;

public class UploadApkDialog extends AlertDialog {
    public UploadApkDialog(final Context context, final UpdateBean bean) {
        super(context);
        setTitle("发现新版本");
        setMessage("新版本 " + bean.getNew_version() + " 已发布，是否更新？");
        setButton(BUTTON_POSITIVE, "立即更新", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getArd_url())));
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }
}
