/*
 * Holds the WeChat app id and app secret as static strings.
 */
package com.dorlelor.dorlelor;

public class Constant {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String appsecret = "YOUR_WECHAT_APP_SECRET";
}
