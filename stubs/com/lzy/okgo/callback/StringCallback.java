// Stand-in for OkGo's StringCallback (not served by any registry): only the members this app calls.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/** Both methods run on the main thread. */
public abstract class StringCallback {
    /** Called with the body of a 2xx response. */
    public abstract void onSuccess(Response<String> response);

    /** Called for a non-2xx status (with its body) or a failed request (body null). */
    public void onError(Response<String> response) {
    }
}
