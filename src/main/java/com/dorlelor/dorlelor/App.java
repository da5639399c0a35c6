/*
 * Sets the server address from the app's string resources once at process start, before any screen
 * runs.
 */
package com.dorlelor.dorlelor;

import android.app.Application;

import com.drasatix.UrlConstanst;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        UrlConstanst.getInstance().init(this, getString(R.string.server_url));
    }
}
