// Stand-in for Umeng Share's com.umeng.socialize.media.UMImage (no registry serves Umeng Share): a
// share thumbnail, from a drawable resource or an image url. The system share sheet that the
// stand-in ShareAction hands on to carries text only, so the image is just held.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;
    private final String url;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.resId = 0;
        this.url = url;
    }
}
