/*
 * Boots the app as a launcher would: it starts AppServer on port 8808, asks the package manager
 * for the package's launcher activity, builds it and prints its class, the web page it loaded and
 * the permissions it requested. Nothing is asserted; the output is only for reading.
 */
package com.dorlelor.dorlelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.AppServer;

/**
 * Starts the app as its host does (README): the manifest's launcher activity, with the server
 * stand-in on 127.0.0.1, then prints what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        AppServer.start(8808);
        Context app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first match; get(0) throws if the manifest declares no launcher activity in
        // this package.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // The class is loaded by the name the manifest gives, and the launch intent is passed so
        // the activity sees what a launcher would send.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        System.out.println("application: " + app.getClass().getName() + ", launcher: " + activity.getClass().getName());
        System.out.println("page loaded: " + shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        // Throws if the activity asked for no permissions, since getLastRequestedPermission would
        // then be null.
        System.out.println("permissions asked: " + Arrays.toString(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
