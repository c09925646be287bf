/*
 * Downloads a list of image urls on a new background thread through the shared HTTP client,
 * decodes each one, and reports on the main thread. The result is all or nothing: a failed
 * download, a non-2xx reply, an undecodable body or a runtime error makes the whole call report
 * onFailure. Otherwise onSuccess gets one drawable per url, in the same order.
 */
package com.galvovo.mcc.main.tab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.galvovo.mcc.repository.http.HttpApiBase;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class TabBarImageLoader {
    public static void loadImageFromInet(final String[] urls, final LoadImageCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Drawable[] drawables = new Drawable[urls.length];
                try {
                    for (int i = 0; i < urls.length; i++) {
                        Request request = new Request.Builder().url(urls[i]).build();
                        // try-with-resources closes each response, including when the body is not
                        // an image.
                        try (Response response = HttpApiBase.client().newCall(request).execute()) {
                            byte[] bytes = response.body().bytes();
                            // The body is read before the status check. A 404 page, for example,
                            // yields null here and so fails the whole batch.
                            Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                            if (bitmap == null) throw new IOException("not an image: " + urls[i]);
                            drawables[i] = new BitmapDrawable(null, bitmap);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    drawables = null;
                }
                // The effectively final copy lets the posted Runnable read the result.
                final Drawable[] loaded = drawables;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == null) {
                            callBack.onFailure();
                        } else {
                            callBack.onSuccess(loaded);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Both methods are called on the main thread.
     */
    public interface LoadImageCallBack {
        void onSuccess(Drawable[] drawables);

        void onFailure();
    }
}
