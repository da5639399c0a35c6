/*
 * Shows one past test's composite report in a DWebView and answers the page's JavaScript bridge
 * calls. onCreate exposes this activity's @JavascriptInterface methods to the page, loads the
 * report URL built from the test id Token holds, and registers the WeChat API. Through the bridge
 * the page can read that id back, close the screen, restart as a guest, and read the app version
 * and platform. It can also open a share sheet that sends the report to a WeChat chat or to
 * Moments.
 */
package com.dorlelor.dorlelor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlelor.dorlelor.Model.Token;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class HistoryTestresult extends AppCompatActivity {
    private DWebView webview;
    /**
     * WeChat scene for sending to a single chat, which the wechat button uses.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    /**
     * WeChat scene for posting to Moments, which the friendcircle button uses.
     */
    private int weixinfriend = SendMessageToWX.Req.WXSceneTimeline;
    private IWXAPI api;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyresult);
        webview = findViewById(R.id.webview);
        webview.addJavascriptObject(HistoryTestresult.this, null);
        webview.setWebContentsDebuggingEnabled(true);
        // Example: test id 17 gives baseUrl + "composite-outcome?back=history&test_id=17".
        webview.loadUrl(WebvieActivity.baseUrl  + "composite-outcome?back=history&test_id=" + get_test_id());
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        Log.e("ceshi", "" + api.isWXAppInstalled());
        // Registration happens once here, before any share sent through api.
        api.registerApp(Constant.APP_ID);



    }

    /**
     * Returns the id HistoryActivity stored when an entry was tapped.
     */
    public String get_test_id() {
        String othertestid = Token.getothertestid(getBaseContext());
        Log.e("ceshi", "get_test_id----" + othertestid);
        return othertestid;
    }

    @JavascriptInterface
    public void jump_page(Object msg) {
        Log.e("jump_page", msg + "jump_page");
        // msg is cast to String. Only "history" closes this screen, which returns to the list
        // beneath it; any other value does nothing.
        if (((String) msg).equals("history")) {
            finish();
        }


    }

    @JavascriptInterface
    public void del_cache(Object msg) {
        Log.e("ceshi", msg + "del_cache");

    }

    @JavascriptInterface
    public String get_cache(Object msg) {

        // Only the "test-id" key gets an answer; every other key returns null to the page.
        if (((String) msg).equals("test-id")) {
            return get_test_id();
        }
        Log.e("ceshi", msg + "get_cache");
        return null;
    }

    @JavascriptInterface
    public void guest_test(Object msg) {
        // Clears what Token holds, then opens ChooseTypeActivity without finishing this activity,
        // so it stays on the back stack.
        Token.clear(getApplication());
        Intent intent = new Intent(getBaseContext(), ChooseTypeActivity.class);
        startActivity(intent);
    }

    @JavascriptInterface
    public void set_cache(Object msg) {

        Log.e("ceshi", msg + "set_cache");

    }


    @JavascriptInterface
    public String get_sys_info(Object msg) {

        Log.e("ceshi", msg + "get_sys_info");

        // The result looks like {"version":<versionName>,"platform":"android"}.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("version", getAppVersionName(getBaseContext()));
        jsonObject.addProperty("platform", "android");
        return jsonObject.toString();
    }

    /**
     * Returns "" when the package lookup fails, so callers never receive null from the catch path.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext().getPackageManager();
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }

    /**
     * msg is cast to JSONObject only when a button is tapped. The url, time and score keys are
     * read with optString, so a missing key becomes "". Both buttons build the same message and
     * differ only in the scene. The bridge calls in on its own thread, so the dialog is made on
     * the UI thread.
     */
    @JavascriptInterface
    public void wx_share(Object msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                final Dialog dialog = new Dialog(HistoryTestresult.this);

                dialog.setContentView(R.layout.item_share_dialog);

                dialog.findViewById(R.id.friendcircle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.shareReport(HistoryTestresult.this, api, (JSONObject) msg, weixinfriend);
                    }
                });
                dialog.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.shareReport(HistoryTestresult.this, api, (JSONObject) msg, mTargetScene);
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM); //可设置dialog的位置

                Display display = getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
                WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                // A transparent decor background together with the full display width makes the
                // dialog sit as a bottom sheet across the whole screen.
                window.getDecorView().setBackgroundColor(getApplicationContext().getResources().getColor(R.color.transparent_background));
                layoutParams.width = display.getWidth();   //宽度
                dialog.getWindow().setAttributes(layoutParams);
                dialog.show();


            }
        });
    }


}
