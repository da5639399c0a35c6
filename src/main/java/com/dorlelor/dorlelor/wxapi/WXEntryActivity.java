/*
 * Receives WeChat's answer to a login request and, on success, trades the returned code for the
 * user's unionid over OAuth. The unionid is sent as a broadcast that only receivers holding the
 * app's login permission get. Every path ends by finishing, since this screen only relays the
 * answer and shows nothing.
 */
package com.dorlelor.dorlelor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.dorlelor.dorlelor.Constant;
import com.dorlelor.dorlelor.R;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WeChat calls this back after WebvieActivity's login request: the returned code becomes a
 * unionid, broadcast to WebvieActivity with the action "com.dorlelor.getuninidSuccess".
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before handleIntent, which routes the intent to onReq or onResp.
        api = WXAPIFactory.createWXAPI(this, Constant.APP_ID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests that WeChat starts are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share answers and cancelled or refused logins stop here: they are logged and no
        // broadcast is sent.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            Log.e("ceshi", "wx login " + resp.errCode + " " + resp.errStr);
            finish();
            return;
        }
        // Exchanges the one-time code, with the app's id and key, for the access token answer that
        // carries the unionid.
        OkGo.<String>get(getString(R.string.wechat_url) + "sns/oauth2/access_token")
                .params("appid", Constant.APP_ID)
                .params("secret", Constant.appsecret)
                .params("code", ((SendAuth.Resp) resp).code)
                .params("grant_type", "authorization_code")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // An error answer has no unionid; it is only logged, so the login page
                            // gets no broadcast.
                            if (json.has("unionid")) {
                                Intent intent = new Intent("com.dorlelor.getuninidSuccess");
                                intent.putExtra("unionid", json.getString("unionid"));
                                // The permission keeps the unionid from receivers that do not hold
                                // it.
                                sendBroadcast(intent, "com.dorlelor.dorlelor.permission.WX_LOGIN");
                            } else {
                                Log.e("ceshi", response.body());
                            }
                        } catch (JSONException e) {
                            Log.e("ceshi", "wx login", e);
                        }
                        // Reached after both a broadcast and a parse failure, so the screen never
                        // stays open.
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network failure closes the screen without a broadcast or a log line.
                        finish();
                    }
                });
    }
}
