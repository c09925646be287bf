/*
 * Shows the home popup on MainActivity. The popup's image and jump url are fetched, the image is
 * downloaded off the main thread, and then a dialog appears. Tapping its image opens the jump url
 * in the web view; its close button only dismisses. A failed request and a failed image download
 * are both silent, so no popup appears. The request is tagged with the activity, so cancelling by
 * that tag stops the fetch.
 */
package com.galvovo.mcc.main.advertisement;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.R;
import com.galvovo.mcc.common.webview.LoanWebViewActivity;
import com.galvovo.mcc.main.MainActivity;
import com.galvovo.mcc.main.tab.TabBarImageLoader;
import com.galvovo.mcc.repository.http.HttpApi;
import com.galvovo.mcc.repository.http.HttpCallback;
import com.galvovo.mcc.repository.http.entity.app.NewWindowBean;
import com.galvovo.utils.StringUtil;

public class IndexActivityFun {
    private final MainActivity activity;

    public IndexActivityFun(MainActivity activity) {
        this.activity = activity;
    }

    public void LoadNewWindowData() {
        HttpApi.app().getNewWindow(activity, new HttpCallback<NewWindowBean>() {
            @Override
            public void onSuccess(int code, String message, final NewWindowBean data) {
                // A missing body or a blank image url means no popup and no download.
                if (data == null || StringUtil.isBlank(data.getImg_url())) return;
                TabBarImageLoader.loadImageFromInet(new String[]{data.getImg_url()}, new TabBarImageLoader.LoadImageCallBack() {
                    @Override
                    public void onSuccess(Drawable[] drawables) {
                        // The loader reports on the main thread, so the dialog is built there. One
                        // url in gives one drawable, at index 0.
                        show(drawables[0], data.getJump_url());
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }

            @Override
            public void onFailed(HttpError error) {
            }
        });
    }

    private void show(Drawable image, final String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_index_popup);
        ImageView imageView = dialog.findViewById(R.id.iv_popup);
        imageView.setImageDrawable(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the web view starts, so it is gone when the user
                // comes back.
                dialog.dismiss();
                Intent intent = new Intent(activity, LoanWebViewActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }
        });
        dialog.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
