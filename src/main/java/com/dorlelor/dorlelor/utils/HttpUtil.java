/*
 * Runs the update check's GET and POST requests on okhttp3 and hands the outcome to the update
 * library's callback. GET params go into the query string, POST params into a form body, and both
 * paths share send. A success passes the response body, while a network failure or a non-2xx
 * status passes an error text.
 */
package com.dorlelor.dorlelor.utils;

import com.vector.update_app.HttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The update check's requests, done with okhttp3: the body or the error goes back to the callback.
 */
public class HttpUtil implements HttpManager {
    /**
     * One client is shared by every instance, so connections and threads are reused across checks.
     */
    private static final OkHttpClient client = new OkHttpClient();

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException on a malformed URL, before any request is
        // queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        // An empty map still posts an empty form.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        send(new Request.Builder().url(url).post(body.build()).build(), callBack);
    }

    private void send(Request request, final Callback callBack) {
        // enqueue runs the callbacks on an okhttp worker thread, not the main thread, so the
        // callback must not touch views directly.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // String.valueOf turns a null message into the text "null" instead of passing
                // null.
                callBack.onError(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so an error still carries the server's
                // text; string() also closes the body.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    callBack.onResponse(body);
                } else {
                    // For a 404 with body "not found", the error is "404 not found".
                    callBack.onError(response.code() + " " + body);
                }
            }
        });
    }
}
