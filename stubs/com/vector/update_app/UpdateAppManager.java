// Stand-in for UpdateAppManager (not served by any registry): only the members this app calls.
package com.vector.update_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks for an update through the given HttpManager with an empty parameter map, then parses the
 * answer with the callback on the UI thread. For a "Yes" it shows a plain AlertDialog; a failed
 * check is only logged. The library downloads and installs the APK itself, but here the update
 * button only opens the APK address with ACTION_VIEW.
 */
public class UpdateAppManager {
    private static final String TAG = "UpdateAppManager";

    private final Activity activity;
    private final String updateUrl;
    private final boolean post;
    private final HttpManager httpManager;

    private UpdateAppManager(Builder builder) {
        activity = builder.activity;
        updateUrl = builder.updateUrl;
        post = builder.post;
        httpManager = builder.httpManager;
    }

    /**
     * Fetches the update address; on the UI thread hands the body to the callback and, when the
     * bean says "Yes", shows a dialog whose button opens the APK address.
     */
    public void checkNewApp(final UpdateCallback callback) {
        if (activity == null || httpManager == null || updateUrl == null || callback == null) {
            Log.e(TAG, "activity, update url, http manager and callback are all needed");
            return;
        }
        HttpManager.Callback httpCallback = new HttpManager.Callback() {
            @Override
            public void onResponse(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UpdateAppBean bean = callback.parse(result);
                        if (bean != null && "Yes".equals(bean.getUpdate()) && !activity.isFinishing()) {
                            showDialog(bean);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                Log.e(TAG, "update check failed: " + error);
            }
        };
        Map<String, String> params = new HashMap<>();
        if (post) {
            httpManager.asyncPost(updateUrl, params, httpCallback);
        } else {
            httpManager.asyncGet(updateUrl, params, httpCallback);
        }
    }

    private void showDialog(final UpdateAppBean bean) {
        String version = bean.getNewVersion() == null ? "" : bean.getNewVersion();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(version)
                .setMessage("发现新版本 " + version + "，是否更新？")
                .setCancelable(!bean.isConstraint())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String apk = bean.getApkFileUrl();
                        if (TextUtils.isEmpty(apk)) {
                            Log.e(TAG, "no apk address");
                            return;
                        }
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apk)));
                        } catch (ActivityNotFoundException e) {
                            Log.e(TAG, "nothing can open " + apk, e);
                        }
                    }
                });
        if (!bean.isConstraint()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    public static class Builder {
        private Activity activity;
        private String updateUrl;
        private boolean post;
        private HttpManager httpManager;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** true sends the check with asyncPost; the default is asyncGet. */
        public Builder setPost(boolean post) {
            this.post = post;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
