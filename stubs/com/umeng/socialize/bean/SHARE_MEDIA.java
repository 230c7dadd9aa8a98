// Stand-in for Umeng Share's com.umeng.socialize.bean.SHARE_MEDIA (no registry serves Umeng Share):
// the platforms the app shares to, WeChat chat and WeChat Moments.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
