/*
 * Holds the app id that AppRegister registers with the WeChat SDK.
 */
package com.valsavex.guangzhongservice.wechat;

public class Constant {
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
}
