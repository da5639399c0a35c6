// Stand-in for okhttputils' RequestCall (not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final int ID = 0;

    private final String url;
    private final Map<String, String> headers;
    private final Map<String, String> params;

    public RequestCall(String url, Map<String, String> headers, Map<String, String> params) {
        this.url = url;
        this.headers = headers;
        this.params = params;
    }

    /** Sends the form POST on OkHttp's own threads; the callback runs on the main thread. */
    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        Request request;
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            Request.Builder builder = new Request.Builder().url(url).post(form.build());
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            postError(callback, null, new IOException("cannot build request for " + url + ": " + e, e));
            return;
        }

        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(callback, call,
                                new IOException("request failed, response code is " + response.code()));
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, ID);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    postError(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(final Callback callback, final Call call, Exception e) {
        if (callback == null) {
            return;
        }
        final Exception error = e.getMessage() != null ? e : new IOException(e.toString(), e);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, error, ID);
            }
        });
    }
}
