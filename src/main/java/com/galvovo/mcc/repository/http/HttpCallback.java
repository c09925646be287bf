/*
 * Result of one post, called on the main thread: onSuccess for code 0, onFailed for everything
 * else.
 */
package com.galvovo.mcc.repository.http;

import com.galvovo.framework.http.bean.HttpError;

public interface HttpCallback<T> {
    void onSuccess(int code, String message, T data);

    void onFailed(HttpError error);
}
