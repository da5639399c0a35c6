// Stand-in for OkGo's GetRequest (not served by any registry): only the members this app calls.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Builds the GET from the url, query parameters and headers, sends it on OkGo's one shared OkHttp
 * client, and posts only onSuccess or onError to the main looper. A null header or parameter value
 * is sent as "". A url that does not parse goes to onError and is never sent.
 */
public class GetRequest<T> {
    private static final String TAG = "OkGo";

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public GetRequest(String url) {
        this.url = url;
    }

    public GetRequest<T> headers(String name, String value) {
        headers.put(name, value == null ? "" : value);
        return this;
    }

    public GetRequest<T> params(String name, String value) {
        params.put(name, value == null ? "" : value);
        return this;
    }

    /** Sends the GET on OkHttp's own threads; the callback runs on the main thread. */
    public void execute(final StringCallback callback) {
        Request request;
        try {
            HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
            if (httpUrl == null) {
                throw new IllegalArgumentException("bad url: " + url);
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
            Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot build request", e);
            deliver(callback, false, null);
            return;
        }

        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed: " + url, e);
                deliver(callback, false, null);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                String body = null;
                try (ResponseBody responseBody = response.body()) {
                    if (responseBody != null) {
                        body = responseBody.string();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "cannot read body: " + url, e);
                    deliver(callback, false, null);
                    return;
                }
                // A 2xx status goes to onSuccess with the body; any other status goes to onError,
                // which still carries the body.
                deliver(callback, response.isSuccessful(), body);
            }
        });
    }

    private static void deliver(final StringCallback callback, final boolean success, final String body) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(new Response<>(body));
                } else {
                    callback.onError(new Response<>(body));
                }
            }
        });
    }
}
