// Stand-in for UpdateAppManager's HttpManager (not served by any registry): only the members this app calls.
package com.vector.update_app;

import java.util.Map;

public interface HttpManager {
    void asyncGet(String url, Map<String, String> params, Callback callBack);

    void asyncPost(String url, Map<String, String> params, Callback callBack);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }
}
