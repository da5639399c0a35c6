/*
 * Keeps a base URL in private shared preferences and reads it back through a lazily created
 * singleton that holds the Application; init must run before getBaseUrl, which reads preferences
 * through that stored Application.
 */
package com.drasatix;

import android.app.Application;
import android.content.Context;

/**
 * url 地址单例
 */
public class UrlConstanst {

    private static final String BASEURL = "BaseUrl";
    private static final String PREFS_NAME = "BaseUrl";
    private static UrlConstanst urlConstanst;
    private Application application;

    private UrlConstanst() {
    }

    public static UrlConstanst getInstance() {
        if (urlConstanst != null) {
            return urlConstanst;
        }
        return urlConstanst = new UrlConstanst();
    }

    public void init(Application application, String url) {
        this.application = application;
        // commit writes synchronously, so a later getBaseUrl sees the new URL.
        application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(BASEURL, url).commit();
    }

    public static String getBaseUrl() {
        // Yields an empty string when no URL has been stored.
        return getInstance().application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(BASEURL, "");
    }

}
