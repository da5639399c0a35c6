// Stand-in for okhttputils' Callback (not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {
    /** Turns a 2xx response into T; runs off the main thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Runs on the main thread; e.getMessage() is never null. */
    public abstract void onError(Call call, Exception e, int id);

    /** Runs on the main thread with the parsed 2xx response. */
    public abstract void onResponse(T response, int id);
}
