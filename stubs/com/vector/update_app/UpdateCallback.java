// Stand-in for UpdateAppManager's UpdateCallback (not served by any registry): only the members this app calls.
package com.vector.update_app;

public abstract class UpdateCallback {
    /** Turns the update address's response body into a bean; runs on the UI thread. */
    protected abstract UpdateAppBean parseJson(String json);

    /** Lets UpdateAppManager reach parseJson. */
    final UpdateAppBean parse(String json) {
        return parseJson(json);
    }
}
