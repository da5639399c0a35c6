/*
 * Hosts the app's web front end in a DWebView and exposes bridge methods that the page calls to
 * open native screens, read and write values kept through Token, start WeChat login and sharing,
 * and launch another installed app. onCreate registers with the WeChat API and a broadcast
 * receiver first, then requests missing permissions, loads the login page and, when the launching
 * intent carries a url extra, replaces it with a result page chosen by the from extra. The from
 * field is shared state: jump_page, get_test_id and onBackPressed all branch on it, and the back
 * handler resets it. Login replies arrive through the receiver, which pushes the unionid back to
 * the page. Every onCreate also checks a remote JSON file for a newer build.
 */
package com.dorlelor.dorlelor;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorlelor.dorlelor.Model.Token;
import com.dorlelor.dorlelor.utils.HttpUtil;
import com.dorlelor.dorlelor.utils.WifiUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class WebvieActivity extends AppCompatActivity {
    private DWebView webview;
    /**
     * Copied from the launching intent's from extra in onCreate; null or empty means a plain
     * launch, while "666" and other values select different test-id sources and back behaviour.
     */
    private String from;
    /**
     * Prefix for every page route; it ends with the hash-route separator, so routes such as
     * user-login are appended directly as plain strings.
     */
    public static String baseUrl = "https://h5.webapp.example/ylm-20211210/android-20220326.html#/";
    /**
     * Created and registered in regToWx before the bridge is attached; wxLogin and both share
     * buttons in wx_share send through it.
     */
    private IWXAPI api;
    /**
     * Broadcast action the receiver in regToWx filters on; the sender of the login result must
     * broadcast this exact string.
     */
    String action = "com.dorlelor.getuninidSuccess";
    private BroadcastReceiver unionidReceiver;
    /**
     * Scene constants handed to Util.shareReport; the wechat button uses the session scene and the
     * friendcircle button the timeline scene.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;//发送到会话界面
    private int weixinfriend = SendMessageToWX.Req.WXSceneTimeline;//发送到朋友圈


    //注册微信，并接收登录返回的 unionid
    private void regToWx() {
        Log.e("ceshi", getPackageName());
        // The third argument turns on signature checking in the SDK; registerApp must run before
        // wxLogin or any share request is sent.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, true);
        Log.e("ceshi", api.isWXAppInstalled() + "");
        api.registerApp(Constant.APP_ID);

        //设置一个action用于接收 unionid
        // Only a sender holding the app's signature permission, as WXEntryActivity, reaches it.
        IntentFilter intentFilter = new IntentFilter(action);
        // The receiver instance is kept in unionidReceiver so onDestroy can unregister exactly
        // this object.
        registerReceiver(unionidReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String unionid = intent.getStringExtra("unionid");
                Log.e("ceshi", unionid);
                // Hands the unionid to the page as the single argument of its seller_wx_login
                // handler, so the web side completes the login.
                webview.callHandler("seller_wx_login", new String[]{unionid});

            }
        }, intentFilter, "com.dorlelor.dorlelor.permission.WX_LOGIN", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver in regToWx, which onCreate calls before anything else,
        // so a receiver is registered whenever this runs.
        unregisterReceiver(unionidReceiver);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout and bridge are set up, so api exists by the time any page
        // script can reach wxLogin or wx_share.
        regToWx();//微信
        setContentView(R.layout.activity_webvie);
        String url = baseUrl + "user-login";

        Logutils.init(getApplicationContext());
        webview = findViewById(R.id.webview);
        // Only permissions not yet granted are collected and requested in one batch with request
        // code 200; for example, with location already granted, the array holds just the two
        // storage permissions.
        List<String> permissionList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (permissionList.size() != 0) {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            ActivityCompat.requestPermissions(this, permissions, 200);
        }
        // A null namespace exposes the @JavascriptInterface methods of this activity under their
        // bare names, such as jump_page; it is done before loadUrl so the bridge is present when
        // the page loads.
        webview.addJavascriptObject(WebvieActivity.this, null);
        webview.loadUrl(url);
        // This is a static switch, so it applies to every WebView in the process, not only this
        // one.
        DWebView.setWebContentsDebuggingEnabled(true);
        // Only the presence of the url extra is tested below; its value is not read.
        String iscache = getIntent().getStringExtra("url");
        from = getIntent().getStringExtra("from");

        // Trace: from empty gives result-index; from "666" gives composite-outcome?test_id= plus
        // Token.getTestid; any other from, for example "history", gives
        // composite-outcome?back=history&test_id= plus Token.getothertestid. Each replaces the
        // login page loaded above.
        if (iscache != null) {
            if (TextUtils.isEmpty(from)) {
                url = baseUrl + "result-index";
                webview.loadUrl(url);
            } else if (from.equals("666")) {
                url = baseUrl + "composite-outcome?test_id=" + get_test_id();
                webview.loadUrl(url);
                Log.e("ceshi", url);
            } else {
                url = baseUrl + "composite-outcome?back=history&test_id=" + get_test_id();
                webview.loadUrl(url);
            }
        }
        WebvieActivity.getAppVersionName(this);

        // Starts the update check against the remote JSON; update and its parseJson decide whether
        // an update is offered.
        update("https://h5.webapp.example/ylm-20211210/android.json");//增加升级
    }

    /**
     * 升级
     *
     * @param url
     */
    public void update(String url) {
        // The check uses a GET request and sends it through HttpUtil rather than the library's own
        // HTTP manager.
        UpdateAppManager updateAppManager = new UpdateAppManager.Builder()
                .setActivity(this)
                .setUpdateUrl(url)
                //设置请求方式，默认get
                .setPost(false)
                .setHttpManager(new HttpUtil())
                .build();
        updateAppManager.checkNewApp(new UpdateCallback() {
            /**
             * 自定义解析json
             *
             * @param json 请求接口，返回的json
             * @return
             */
            @Override
            protected UpdateAppBean parseJson(String json) {
                // The remote JSON must hold an android object; if it is missing, getJSONObject
                // throws, the catch logs it and the returned bean has no update flag or download
                // URL set.
                Log.e("ceshi", json);
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    JSONObject obj = new JSONObject(json);
                    JSONObject android = obj.getJSONObject("android");
                    // Trace: stamp 12 against an installed versionCode of 10 gives Yes with
                    // constraint true; a missing stamp reads as 0 and, with any installed
                    // versionCode of 0 or more, gives No.
                    int stamp = android.optInt("stamp");
                    if (stamp > getAppVersionCode(getBaseContext())) {
                        updateAppBean.setUpdate("Yes");
                        // A newer stamp always sets constraint to true, so every offered update is
                        // a forced one; there is no optional path here.
                        updateAppBean.setConstraint(true);
                    } else {
                        updateAppBean.setUpdate("No");
                        updateAppBean.setConstraint(false);
                    }
                    // URL and version are copied whether or not an update was found; the library
                    // only acts on them when update is Yes.
                    updateAppBean
                            //（必须）下载地址
                            .setApkFileUrl(android.optString("url"))
                            //（必须）新版本号，
                            .setNewVersion(android.optString("version"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return updateAppBean;
            }

        });
    }

    /**
     * Returns 0 when the package lookup fails, so in parseJson any positive stamp then counts as
     * newer.
     */
    public static int getAppVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionCode;
    }


    /**
     * 跳转
     * The bridge calls in on its own thread; the page is opened on the UI thread, where the
     * dialog and toasts below can be made.
     */
    @JavascriptInterface
    public void jump_page(Object msg) {
        // The page name selects the action: testing opens ChooseTypeActivity, history opens
        // HistoryActivity, weixin starts login, yunchuang starts another app, and any other name
        // falls to goTest.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("jump_page", msg + "jump_page");
                Logutils.e("jump_page", msg + "");
                // The bridge passes a string argument here; the cast is what turns the Object into
                // the page name compared below.
                String page = (String) msg;
                if (page.equals("testing")) {
                    startActivity(new Intent(getBaseContext(), ChooseTypeActivity.class));
                    // Finishing this activity means that backing out of the type choice does not
                    // return to the web page.
                    finish();
                } else if (page.equals("history")) {
                    Intent intent = new Intent(getBaseContext(), HistoryActivity.class);
                    // The constant is written first so that a null from skips the extra instead of
                    // throwing; only a "666" launch hands HistoryActivity the from value "aaa".
                    if ("666".equals(from)) {
                        intent.putExtra("from", "aaa");
                    }
                    startActivity(intent);
                } else if (page.equals("weixin")) {
                    wxLogin();
                } else if (page.equals("yunchuang")) {
                    String pkg = "com.nlm.nlmmaster";
                    startAppWithPackageName(pkg);
                } else {
                    goTest();
                }
            }
        });
    }

    @JavascriptInterface
    public void error(String msg) {
        // The page's error text is shown in a plain dialog with no buttons; it closes by back or
        // by touching outside.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(WebvieActivity.this);
                builder.setMessage(msg);
                builder.show();
            }
        });
    }

    /**
     * 清除缓存
     *
     * @param msg
     */
    @JavascriptInterface
    public void del_cache(Object msg) {
        Log.e("ceshi", msg + "del_cache");
        Logutils.e("del_cache", msg + "");

        // Only the Yue value is blanked; get_cache and get_user_info then return an empty string,
        // while the other Token fields written by set_user_info stay.
        Token token = new Token(getBaseContext());
        token.setYue("");

    }

    /**
     * 获取缓存
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String get_cache(Object msg) {
        // The "test-id" key returns get_test_id, which depends on from; every other key, whatever
        // its name, returns the stored Yue value.
        String key = (String) msg;
        if (key.equals("test-id")) {
            return get_test_id();
        }
        Log.e("ceshi", msg + "get_cache");
        Token token = new Token(getBaseContext());
        String yue = token.getYue();

        return yue;
    }

    @JavascriptInterface
    public void guest_test(Object msg) {
        // Clears everything Token stores through the application context before opening the type
        // choice; unlike the testing page, this activity stays open.
        Token.clear(getApplication());
        startActivity(new Intent(getBaseContext(), ChooseTypeActivity.class));

    }

    @JavascriptInterface
    public void set_cache(Object msg) {
        try {
            Logutils.e("del_cache", msg + "");
            // Object arguments arrive from the bridge as a JSONObject, and alias picks the value
            // to store; for example, {"alias":"test-id","value":"42"} ends in set_test_id("42").
            JSONObject param = (JSONObject) msg;
            String var_name = param.optString("alias");
            if (var_name.equals("seller-token")) {
                String var_value = param.optString("value");
                set_seller_token(var_value);
            } else if (var_name.equals("test-id")) {
                String var_value = param.optString("value");
                set_test_id(var_value);
            }
            // user-info uses getString, so a missing value throws, is caught here and stores
            // nothing; the failure does not reach the outer catch.
            if (var_name.equals("user-info")) {
                String var_value = null;
                try {
                    var_value = param.getString("value");
                    set_user_info(var_value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (var_name.equals("voice")) {
                // optBoolean gives false when value is absent or not a boolean, so a malformed
                // voice call turns speech off.
                boolean isopenvoice = param.optBoolean("value");
                Token token = new Token(getBaseContext());
                token.setIsopenvoice(isopenvoice);//设置是否开启语音
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("ceshi", msg + "set_cache");
    }

    /**
     * 获取系统信息
     *
     * @param msg
     * @return
     */
    @JavascriptInterface
    public String get_sys_info(Object msg) {
        Log.e("ceshi", msg + "get_sys_info");
        // Returns a JSON text such as {"version":"<versionName>","platform":"android"} built with
        // Gson's JsonObject.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("version", getAppVersionName(getBaseContext()));
        jsonObject.addProperty("platform", "android");
        return jsonObject.toString();
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getAppVersionName(Context context) {
        // Stays "" only when the package lookup fails; when the lookup succeeds the result is
        // whatever versionName holds, which can be null if the package defines none.
        String versionName = "";

        try {
            // ---get the package info---
            PackageManager pm = context.getApplicationContext()
                    .getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return versionName;
    }


    public void goTest() {
        // A WiFi name containing SMARP_ goes straight to the player with type fullcheck; otherwise
        // the dialog offers WifiUtils.starttowifi and is dismissed by touching outside, since it
        // has no negative button.
        String wifiName = WifiUtils.getWifiName(getApplicationContext());
        if (wifiName.contains("SMARP_")) {
            Intent intent = new Intent();
            intent.setClass(getBaseContext(), VideoPalyerActivity.class);
            intent.putExtra("type", "fullcheck");
            startActivity(intent);
        } else {
            AlertDialog alertDialog1 = new AlertDialog.Builder(this)
                    .setMessage("未连接仪器wifi，是否开始连接")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            WifiUtils.starttowifi(WebvieActivity.this);
                        }
                    })
                    .create();
            alertDialog1.setCanceledOnTouchOutside(true);
            alertDialog1.show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every returning result, whatever its request or result code, opens VideoPalyerActivity
        // with type compare.
        Intent intent = new Intent();
        super.onActivityResult(requestCode, resultCode, data);
        intent.setClass(getBaseContext(), VideoPalyerActivity.class);
        intent.putExtra("type", "compare");
        startActivity(intent);

    }

    /**
     * 获取测试id
     *
     * @return 测试 id
     */
    public String get_test_id() {
        // Trace: from null, empty or "666" reads Token.getTestid; any other from, for example
        // "history", reads Token.getothertestid, matching the routes chosen in onCreate.
        String testid;
        if (TextUtils.isEmpty(from)) {
            testid = Token.getTestid(getBaseContext());
        } else if (from.equals("666")) {
            testid = Token.getTestid(getBaseContext());
        } else {
            testid = Token.getothertestid(getBaseContext());
        }
        Log.e("ceshi", "get_test_id----" + testid);
        return testid;
    }

    /**
     * 存储销售token
     *
     * @param token 销售 token
     * @return "aaaa"
     */
    public String set_seller_token(String token) {
        Token token1 = new Token(getBaseContext());
        // Appending "" turns a null token into the text "null" before storing it.
        token1.setSellertoken(token + "");
        Log.e("ceshi", "set_seller_token");
        return "aaaa";
    }

    /**
     * 存储 测试 记录 id
     *
     * @param token 测试 id
     */
    public void set_test_id(Object token) {
        // The value is cast to String, so set_cache must pass the string read from its value
        // field.
        String var_value = (String) token;
        Token token1 = new Token(getBaseContext());
        token1.setTestid(var_value);
        Log.e("ceshi", "set_test_id" + var_value);
    }

    /**
     * 获取销售信息
     *
     * @return 销售信息
     */
    public String get_seller_info(Object msg) {
        Token token = new Token(getBaseContext());
        String sellerinfo = token.getSellerinfo();
        Log.e("ceshi", "get_seller_info" + sellerinfo);
        return sellerinfo;
    }

    /**
     * 设置销售信息
     */
    public void set_seller_info(Object msg) {
        // The whole JSON object is stored as its text form; get_seller_info returns that text
        // unchanged.
        JSONObject param = (JSONObject) msg;
        String seller_info = param.toString();
        Log.e("ceshi", "set_seller_info" + seller_info);
        new Token(getBaseContext()).setSellerinfo(seller_info);
    }

    //设置用户信息 操作缓存
    public void set_user_info(String param) throws JSONException {
        // A parse failure throws to the caller, which in set_cache is caught and logged with
        // nothing stored.
        JSONObject json = new JSONObject(param);
        String senduser = json.toString();
        if (senduser == null) {
            return;
        }
        Log.e("ceshi", senduser);
        // The full user JSON is saved before the field copies, so a later failure still leaves it
        // readable through get_cache and get_user_info.
        new Token(getBaseContext()).setYue(senduser);

        try {
            // id is read with getString, so user JSON without id throws here: the Yue text stays
            // saved but none of the fields below are written.
            String memberid = json.getString("id");
            String age = json.optString("age");
            String actualName = json.optString("actualName");
            String birth = json.optString("birth");
            String phone = json.optString("phone");
            String address = json.optString("address");
            String gender = json.optString("gender");
            String province = json.optString("province");
            String city = json.optString("city");
            String district = json.optString("district");

            Token token = new Token(WebvieActivity.this);
            // age is skipped when empty, keeping an earlier stored age, while the other fields are
            // overwritten with "" whenever optString finds them absent.
            if (!TextUtils.isEmpty(age))
                token.setage(age);
            token.setProvince(province);
            token.setCity(city);
            token.setDistrict(district);
            token.setname(actualName);
            token.setBirth(birth);
            token.setMemberId(memberid);
            token.setPhone(phone);
            token.setSex(gender);
            token.setaddress(address);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息  获取缓存
     *
     * @return 用户信息 操作缓存
     */
    public String get_user_info(Object msg) {
        // Returns the same Yue value as get_cache and as set_user_info stored; msg is not read.
        Token token = new Token(getBaseContext());
        String yue = token.getYue();
        Log.e("ceshi", yue);
        return yue;
    }


    @Override
    public void onBackPressed() {
        // Trace: from empty asks to quit the app; from "history" opens HistoryActivity without
        // finishing this one; any other from asks to leave the test and returns to the login page.
        if (TextUtils.isEmpty(from)) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage("是否退出软件")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加普通按钮
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                        public void onClick(DialogInterface dialog, int which) {
                            // The true argument also clears the WebView's disk cache; the user is
                            // then sent to the home screen and the process is ended.
                            webview.clearCache(true);
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            startActivity(intent);
                            System.exit(0);
                            android.os.Process.killProcess(android.os.Process.myPid());

                            finish();
                        }
                    })
                    .show();//显示
        } else if (from.equals("history")) {
            startActivity(new Intent(getBaseContext(), HistoryActivity.class));
        } else {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setMessage("是否退出本次测试")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加普通按钮
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮
                        public void onClick(DialogInterface dialog, int which) {
                            String url = baseUrl + "user-login";
                            webview.loadUrl(url);
                            // Resetting from makes get_test_id and the next back press behave as a
                            // plain launch, so that press brings up the quit dialog.
                            from = null;
                        }
                    })
                    .show();//显示
        }

    }

    public void wxLogin() {
        // The snsapi_userinfo scope asks for user profile access; the result is not returned here
        // but comes back through the unionid broadcast handled in regToWx.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * 启动一个app
     *
     * @param packageName
     */
    public void startAppWithPackageName(String packageName) {

        // A package that is not installed leaves packageinfo null, so the method ends at the early
        // return below.
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(this, "Input packageName is error, please check it!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Toast.makeText(this, "packageinfo is null!", Toast.LENGTH_SHORT).show();
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);

        // A MAIN intent with the launcher category limited to one package asks only for that app's
        // launchable activities.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        resolveIntent.setPackage(packageinfo.packageName);

        //查询该包中可启动的Activity
        List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);

        ResolveInfo resolveinfo;

        try {
            // next() on the empty list throws NoSuchElementException, which serves as the check
            // that the package has no launcher activity; otherwise the first match is started.
            resolveinfo = resolveinfoList.iterator().next();
        } catch (NoSuchElementException e) {
            Toast.makeText(this, "Input packageName is system thread, please input foreground app's packageName!", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }

        if (resolveinfo != null) {
            //获取要启动的APP的包名
            String pkgName = resolveinfo.activityInfo.packageName;
            //获取要启动的APP的activity
            String className = resolveinfo.activityInfo.name;

            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

            // The explicit component makes the launch open exactly the resolved activity rather
            // than asking the system to choose.
            ComponentName cn = new ComponentName(pkgName, className);

            launchIntent.setComponent(cn);
            startActivity(launchIntent);
        }

    }


    /**
     * 微信分享
     */
    @JavascriptInterface
    public void wx_share(final Object msg) {
        // Each button sends the page's JSONObject through Util.shareReport with its own scene; the
        // dialog itself is built on the UI thread because bridge calls arrive on another thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final Dialog dialog = new Dialog(WebvieActivity.this);
                dialog.setContentView(R.layout.item_share_dialog);
                dialog.findViewById(R.id.friendcircle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.shareReport(WebvieActivity.this, api, (JSONObject) msg, weixinfriend);
                    }
                });
                dialog.findViewById(R.id.wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Util.shareReport(WebvieActivity.this, api, (JSONObject) msg, mTargetScene);
                    }
                });
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // The transparent background removes the default dialog frame so only the share
                // layout shows.
                window.getDecorView().setBackgroundColor(getApplicationContext().getResources().getColor(R.color.transparent_background));

                // Width is set on the window attributes and written back with setAttributes so the
                // bottom sheet spans the full display width.
                lp.width = d.getWidth();
                dialog.getWindow().setAttributes(lp);
                dialog.show();
            }
        });
    }
}
