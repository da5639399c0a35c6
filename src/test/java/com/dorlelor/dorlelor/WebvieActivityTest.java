/*
 * Tests the main web screen through its JavaScript bridge: each bridge method is called as the
 * page would call it, and the Token values, dialogs, toasts and started activities that follow are
 * checked. Other tests cover the update check against a small local HttpServer and the WeChat
 * login and share requests, with the activity's api field replaced by a recorder. They also cover
 * which page loads for each "url" and "from" extra and what the back key does in each case.
 */
package com.dorlelor.dorlelor;

import static com.dorlelor.dorlelor.Support.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.widget.TextView;

import com.dorlelor.dorlelor.Model.Token;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class WebvieActivityTest {

    /**
     * setup() runs create, start and resume, so the page is loaded and permissions are requested
     * before the test looks.
     */
    private WebvieActivity start(Intent intent) {
        return Robolectric.buildActivity(WebvieActivity.class, intent).setup().get();
    }

    private DWebView web(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void startLoadsLoginAndAsksForPermissions() {
        // With no intent extras, the screen loads the login page over HTTPS and asks for location
        // and storage permissions.
        WebvieActivity activity = start(null);
        assertEquals(WebvieActivity.baseUrl + "user-login", shadowOf(web(activity)).getLastLoadedUrl());
        assertTrue(shadowOf(web(activity)).getLastLoadedUrl().startsWith("https://"));
        List<String> asked = Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(asked.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // The login broadcast receiver is registered with a permission, so only senders holding it
        // can deliver the WeChat login result.
        ShadowApplication.Wrapper login = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(wrapper -> wrapper.intentFilter.hasAction("com.dorlelor.getuninidSuccess")).findFirst().get();
        assertEquals("com.dorlelor.dorlelor.permission.WX_LOGIN", login.broadcastPermission);
    }

    @Test
    public void updateOffersOnlyAHigherStamp() throws Exception {
        AtomicInteger stamp = new AtomicInteger(2);
        AtomicInteger asked = new AtomicInteger();
        // Port 0 lets the system pick a free port; the handler answers with the current stamp and
        // counts each request.
        HttpServer versions = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        versions.createContext("/android.json", exchange -> {
            byte[] body = ("{\"android\":{\"stamp\":" + stamp.get() + ",\"version\":\"2.0\",\"url\":\"http://localhost/app.apk\"}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            asked.incrementAndGet();
        });
        versions.start();
        String url = "http://127.0.0.1:" + versions.getAddress().getPort() + "/android.json";
        WebvieActivity activity = start(null);
        try {
            // Stamp 2 is offered as an update, and the dialog shows version 2.0 and cannot be
            // dismissed by cancelling.
            activity.update(url);
            waitFor(() -> dialog() != null && dialog().isShowing());
            assertTrue(message(dialog()).contains("2.0"));
            assertFalse(shadowOf(dialog()).isCancelable());
            dialog().dismiss();

            stamp.set(1);
            activity.update(url);
            // The second answer is parsed on another thread after the request is counted, so the
            // test sleeps, then idles the looper once to run anything it posted.
            waitFor(() -> asked.get() == 2);
            Thread.sleep(200);
            waitFor(() -> true);
            // A stamp of 1 brings no new dialog; the earlier one stays dismissed.
            assertFalse(dialog().isShowing());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            versions.stop(0);
        }
    }

    @Test
    public void pageCacheStoresAndGivesBack() throws Exception {
        WebvieActivity activity = start(null);
        DWebView web = web(activity);
        // Each alias maps to its own Token field: seller-token, test-id, voice as a boolean, and
        // user-info as an object whose fields are stored one by one.
        page(web, "set_cache", "{\"alias\":\"seller-token\",\"value\":\"tok\"}");
        page(web, "set_cache", "{\"alias\":\"test-id\",\"value\":\"501\"}");
        page(web, "set_cache", "{\"alias\":\"voice\",\"value\":true}");
        page(web, "set_cache", "{\"alias\":\"user-info\",\"value\":{\"id\":\"1001\",\"age\":\"34\",\"actualName\":\"张丽华\","
                + "\"birth\":\"1990-05\",\"phone\":\"13812345678\",\"gender\":\"f\",\"address\":\"科技园\","
                + "\"province\":\"广东省\",\"city\":\"深圳市\",\"district\":\"南山区\"}}");
        Token token = new Token(activity);
        assertEquals("tok", Token.getSellertoken(activity));
        assertTrue(token.getIsopenvoice());
        assertEquals("1001", Token.getMemberid(activity));
        assertEquals("张丽华", token.getName());
        assertEquals("1990-05", token.getBirth());
        assertEquals("南山区", token.getDistrict());
        assertEquals("501", page(web, "get_cache", "\"test-id\""));
        assertTrue(page(web, "get_cache", "\"user-info\"").contains("13812345678"));
        // After del_cache, get_cache for the same alias answers with an empty string.
        page(web, "del_cache", "\"user-info\"");
        assertEquals("", page(web, "get_cache", "\"user-info\""));
    }

    @Test
    public void jumpPageOpensTheNamedScreen() throws Exception {
        WebvieActivity activity = start(null);
        DWebView web = web(activity);
        page(web, "jump_page", "\"history\"");
        assertEquals(HistoryActivity.class.getName(), next(activity).getComponent().getClassName());

        // With the target package not installed, the screen shows a toast instead of launching.
        page(web, "jump_page", "\"yunchuang\"");
        assertEquals("packageinfo is null!", ShadowToast.getTextOfLatestToast());
        PackageInfo tablet = new PackageInfo();
        tablet.packageName = "com.nlm.nlmmaster";
        tablet.applicationInfo = new ApplicationInfo();
        tablet.applicationInfo.packageName = tablet.packageName;
        // Installing the package and giving its launcher query one match lets the same call start
        // that package's main activity.
        shadowOf(activity.getPackageManager()).installPackage(tablet);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = tablet.packageName;
        launcher.activityInfo.name = "com.nlm.nlmmaster.Main";
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(tablet.packageName);
        shadowOf(activity.getPackageManager()).setResolveInfosForIntent(query, Collections.singletonList(launcher));
        page(web, "jump_page", "\"yunchuang\"");
        assertEquals("com.nlm.nlmmaster.Main", next(activity).getComponent().getClassName());

        // With no instrument wifi joined, "start" shows a dialog; confirming it opens the system
        // wifi settings.
        page(web, "jump_page", "\"start\"");
        assertTrue(message(dialog()).contains("未连接仪器wifi"));
        confirm(dialog());
        assertEquals(Settings.ACTION_WIFI_SETTINGS, next(activity).getAction());
        // coming back from the wifi settings opens the player to compare
        shadowOf(activity).receiveResult(new Intent(Settings.ACTION_WIFI_SETTINGS), Activity.RESULT_CANCELED, null);
        assertEquals("compare", next(activity).getStringExtra("type"));

        // Once an instrument SSID is joined, "start" opens the player directly in fullcheck mode,
        // with no dialog.
        joinWifi("\"SMARP_01\"");
        page(web, "jump_page", "\"start\"");
        Intent player = next(activity);
        assertEquals(VideoPalyerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("fullcheck", player.getStringExtra("type"));

        // "testing" opens the type chooser and finishes this screen.
        page(web, "jump_page", "\"testing\"");
        assertEquals(ChooseTypeActivity.class.getName(), next(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sysInfoErrorAndGuestTest() throws Exception {
        WebvieActivity activity = start(null);
        DWebView web = web(activity);
        assertEquals("{\"version\":\"1.0\",\"platform\":\"android\"}", page(web, "get_sys_info", "\"\""));
        // The bridge's error call shows its argument as the dialog message.
        page(web, "error", "\"登录失败\"");
        assertEquals("登录失败", message(dialog()));
        // guest_test clears a stored member id before opening the type chooser.
        new Token(activity).setMemberId("1001");
        page(web, "guest_test", "\"\"");
        assertEquals("", Token.getMemberid(activity));
        assertEquals(ChooseTypeActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void weChatLoginCodeReachesThePage() throws Exception {
        // The login code is exchanged through the server, so it has to run for the result to reach
        // the page.
        startServer();
        WebvieActivity activity = start(null);
        List<BaseReq> sent = recordWx(activity);
        page(web(activity), "jump_page", "\"weixin\"");
        // jump_page "weixin" sends an auth request with the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(0)).scope);

        com.dorlelor.dorlelor.wxapi.WXEntryActivity entry =
                Robolectric.buildActivity(com.dorlelor.dorlelor.wxapi.WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c0de";
        // The WeChat entry screen gets the code and then finishes; the web screen later evaluates
        // a script that carries the login callback name and a value built from the code "c0de".
        entry.onResp(resp);
        waitFor(entry::isFinishing);
        waitFor(() -> shadowOf(web(activity)).getLastEvaluatedJavascript() != null);
        String script = shadowOf(web(activity)).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("seller_wx_login") && script.contains("unionid_c0de"));
    }

    @Test
    public void shareSendsTheReportToTimelineOrChat() throws Exception {
        WebvieActivity activity = start(null);
        List<BaseReq> sent = recordWx(activity);
        page(web(activity), "wx_share", "{\"url\":\"http://h5/report\",\"time\":\"2024-06-08\",\"score\":\"69.88\"}");
        Dialog share = dialog();
        // The dialog's two buttons send the same message to two scenes: the first tap goes to the
        // timeline and the second to a chat.
        share.findViewById(R.id.friendcircle).performClick();
        share.findViewById(R.id.wechat).performClick();
        SendMessageToWX.Req timeline = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, timeline.scene);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(1)).scene);
        // The description is the report time, a space, a label and the score.
        assertEquals("2024-06-08 得分69.88", timeline.message.description);
        byte[] thumb = timeline.message.thumbData;
        // The thumbnail is encoded from a bitmap 150 pixels wide.
        assertEquals(150, BitmapFactory.decodeByteArray(thumb, 0, thumb.length).getWidth());
    }

    @Test
    public void resultPagesFollowFrom() {
        Token token = new Token(RuntimeEnvironment.getApplication());
        token.setTestid("501");
        token.setOtherTestid("502");
        // The same intent is reused; each putExtra("from") replaces the previous value.
        Intent intent = new Intent().putExtra("url", "x");
        // A "url" extra without "from" loads the result index.
        assertEquals(WebvieActivity.baseUrl + "result-index", shadowOf(web(start(intent))).getLastLoadedUrl());
        intent.putExtra("from", "666");
        // from "666" loads the composite outcome for Token's test id, 501.
        assertEquals(WebvieActivity.baseUrl + "composite-outcome?test_id=501", shadowOf(web(start(intent))).getLastLoadedUrl());
        intent.putExtra("from", "history");
        // from "history" adds back=history and uses the other test id, 502.
        assertEquals(WebvieActivity.baseUrl + "composite-outcome?back=history&test_id=502", shadowOf(web(start(intent))).getLastLoadedUrl());
    }

    @Test
    public void backAsksOrReturns() {
        WebvieActivity activity = start(null);
        // With no extras, back asks whether to quit the app.
        activity.onBackPressed();
        assertEquals("是否退出软件", message(dialog()));

        activity = start(new Intent().putExtra("url", "x").putExtra("from", "history"));
        activity.onBackPressed();
        // From history, back reopens the history list without asking.
        assertEquals(HistoryActivity.class.getName(), next(activity).getComponent().getClassName());

        activity = start(new Intent().putExtra("url", "x").putExtra("from", "666"));
        activity.onBackPressed();
        assertEquals("是否退出本次测试", message(dialog()));
        // From "666", back asks whether to quit the test, and confirming reloads the login page in
        // the same web view.
        confirm(dialog());
        assertEquals(WebvieActivity.baseUrl + "user-login", shadowOf(web(activity)).getLastLoadedUrl());

    }
}
