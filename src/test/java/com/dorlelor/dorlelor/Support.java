package com.dorlelor.dorlelor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.AppServer;
import wendu.dsbridge.DWebView;

/** What the tests share: the server stand-in, waiting for answers, the page's bridge, the wifi. */
class Support {
    static void startServer() throws Exception {
        AppServer.start(8808);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Calls a native method the way the page does, with the argument as JSON text, on a thread of
     * its own as the WebView's bridge thread; then runs what the call handed to the main thread.
     */
    static String page(DWebView webView, String method, String argJson) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Object[] answer = new Object[1];
        Thread thread = new Thread(() -> {
            try {
                answer[0] = bridge.getClass().getMethod("call", String.class, String.class).invoke(bridge, method, argJson);
            } catch (Throwable e) {
                answer[0] = e;
            }
        });
        thread.start();
        thread.join();
        if (answer[0] instanceof Throwable) {
            throw new AssertionError((Throwable) answer[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (String) answer[0];
    }

    static void joinWifi(String ssid) {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the dialog's positive button; the dialog hands the press on through the looper. */
    static void confirm(Dialog dialog) {
        dialog.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Puts a recording IWXAPI in the activity's field "api": WeChat's app is not on the machine. */
    static List<BaseReq> recordWx(Object activity) throws Exception {
        List<BaseReq> sent = new ArrayList<>();
        Object api = Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent.add((BaseReq) args[0]);
                return true;
            }
            return method.getReturnType() == boolean.class ? false : null;
        });
        Field field = activity.getClass().getDeclaredField("api");
        field.setAccessible(true);
        field.set(activity, api);
        return sent;
    }

    /** Reads a screen's private field, such as the answer it keeps. */
    static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out so that its rows are bound, as on a screen. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }
}
