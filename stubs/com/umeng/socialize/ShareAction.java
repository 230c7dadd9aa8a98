// Stand-in for Umeng Share's com.umeng.socialize.ShareAction (no registry serves Umeng Share, and
// the WeChat share it would reach is not rebuilt). share() hands the link's title, description and
// url (or the text alone) to the system share sheet (ACTION_SEND, text/plain, through a chooser)
// and tells the listener onStart, then onResult once it is handed on. The platform is kept only to
// report it back.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        StringBuilder body = new StringBuilder();
        String title = web != null ? web.getTitle() : null;
        String description = web != null && !TextUtils.isEmpty(web.getDescription()) ? web.getDescription() : text;
        for (String part : new String[]{title, description, web != null ? web.toUrl() : null}) {
            if (!TextUtils.isEmpty(part)) {
                if (body.length() > 0) body.append('\n');
                body.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, body.toString());
        if (!TextUtils.isEmpty(title)) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        activity.startActivity(Intent.createChooser(send, title));
        if (listener != null) {
            listener.onResult(platform);
        }
    }
}
