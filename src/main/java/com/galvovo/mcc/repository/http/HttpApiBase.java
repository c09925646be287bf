/*
 * Single shared HTTP client that posts form-encoded requests and turns replies into typed
 * callbacks on the main thread. post flattens a params object into form fields through Gson,
 * appends the common query parameters, tags the request and enqueues it. The reply envelope is
 * parsed and data is converted to the caller's class. init must run before getHttp, client or
 * cancelRequest, which all read the static instance.
 */
package com.galvovo.mcc.repository.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galvovo.framework.http.UserAgent;
import com.galvovo.framework.http.bean.HttpError;
import com.galvovo.mcc.repository.http.param.RequestHeaderHelper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The reply {"code", "message", "data"}: code 0 goes to onSuccess, anything else to onFailed. */
public class HttpApiBase {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static HttpApiBase http;
    /**
     * The interceptor reads UserAgent.get on each request, so a value set after the client was
     * built still applies.
     */
    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(chain.request().newBuilder().header("User-Agent", UserAgent.get()).build());
        }
    }).build();

    public static void init(Context context, boolean debug) {
        http = new HttpApiBase();
    }

    public static HttpApiBase getHttp() {
        return http;
    }

    public static OkHttpClient client() {
        return http.client;
    }

    /**
     * Gathers queued and running calls into one list and cancels those whose tag equals tag.
     * Cancelled calls get no callback (see onFailure).
     */
    public static void cancelRequest(Object tag) {
        List<Call> calls = new ArrayList<>(http.client.dispatcher().queuedCalls());
        calls.addAll(http.client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    public String getUrl(String baseUrl) {
        return RequestHeaderHelper.addParams(baseUrl);
    }

    /** Posts the fields of params (a request bean or a map) to url; callback may be null. */
    public <T> void post(String url, Object tag, Object params, final Class<T> type, final HttpCallback<T> callback) {
        FormBody.Builder form = new FormBody.Builder();
        // Each top-level field becomes one form field: primitives as their string, nested objects
        // and arrays as JSON text. For example, Map.of("name","A","mobile","1") gives
        // name=A&mobile=1. Gson leaves null bean fields out by default, so those are not sent.
        for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(params).getAsJsonObject().entrySet()) {
            JsonElement value = field.getValue();
            form.add(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        Request request = new Request.Builder().url(getUrl(url)).tag(tag).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call reports nothing, so a closed screen gets no callback.
                if (call.isCanceled()) return;
                deliver(callback, null, 0, null, new HttpError(null, e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read as text whatever the HTTP status; a non-JSON error page
                // then fails to parse and reports through the catch.
                String body = response.body().string();
                try {
                    Envelope reply = GSON.fromJson(body, Envelope.class);
                    // Envelope.code starts at -1, so a reply without a code counts as a failure.
                    // For example, {"code":0,"data":{...}} converts data to type, and
                    // {"code":3,"message":"m"} gives HttpError("m","code 3").
                    if (reply.code == 0) {
                        deliver(callback, GSON.fromJson(reply.data, type), reply.code, reply.message, null);
                    } else {
                        deliver(callback, null, reply.code, reply.message, new HttpError(reply.message, "code " + reply.code));
                    }
                } catch (RuntimeException e) {
                    // Malformed JSON, or an empty body that Gson parses to a null reply, lands
                    // here with a null errMessage.
                    deliver(callback, null, 0, null, new HttpError(null, e.toString()));
                }
            }
        });
    }

    /**
     * Posts to the main thread so callbacks can touch views. A null callback drops the result,
     * which buriedPoint relies on.
     */
    private static <T> void deliver(final HttpCallback<T> callback, final T data, final int code, final String message, final HttpError error) {
        if (callback == null) return;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(code, message, data);
                } else {
                    callback.onFailed(error);
                }
            }
        });
    }

    /**
     * Raw reply. data stays a JsonElement until the caller's type is known.
     */
    private static class Envelope {
        int code = -1;
        String message;
        JsonElement data;
    }
}
