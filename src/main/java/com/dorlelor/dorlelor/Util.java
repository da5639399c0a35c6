package com.dorlelor.dorlelor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

public class Util {
    private static final int THUMB_SIZE = 150;//微信图片大小

    /**
     * The bitmap as PNG bytes, recycling the bitmap when asked.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Sends the page's test report to WeChat in the given scene: its url as the link, its time and
     * score as the description, the logo as the thumbnail. A missing key reads as "".
     */
    public static void shareReport(Context context, IWXAPI api, JSONObject param, int scene) {
        String url = param.optString("url");
        String time = param.optString("time");
        String score = param.optString("score");

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "新生活皮肤检测报告";
        msg.description = time + " 得分" + score;

        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
        // The thumbnail is scaled first, so the original bitmap can be recycled right after.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
