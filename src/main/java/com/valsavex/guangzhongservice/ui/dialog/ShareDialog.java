/*
 * Bottom dialog that shares a web link to one of two WEIXIN targets through the Umeng share SDK.
 * The constructor stores the title, text and URL. initDialog wires the cancel button and the two
 * share buttons to onClick, which calls one builder method per target. Both builders wrap the URL
 * in a UMWeb card and send it with the shared umShareListener, which shows a toast for each result
 * and dismisses the dialog only on success.
 */
package com.valsavex.guangzhongservice.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Must be an Activity, since both share methods cast it for ShareAction; it also backs the
     * thumbnail and the toasts.
     */
    public Context context;
    /**
     * imgUrl is read only by the circle share; when it is null or empty, the launcher icon becomes
     * the thumbnail.
     */
    public String shareTitle,shareText,shareUrl,imgUrl;

    /**
     * Shared by both share paths; errors and cancels only show a toast and leave the dialog open.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            dismissDialog();
            Toast.makeText(context,"分享成功",Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context,"分享失败"+t.getMessage(),Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context,"用户取消分享",Toast.LENGTH_LONG).show();
        }
    };

    public ShareDialog(Context context, String shareTitle, String shareText, String shareUrl) {
        super(context);
        this.context=context;
        this.shareTitle=shareTitle;
        this.shareText=shareText;
        this.shareUrl=shareUrl;
    }


    @Override
    public Dialog initDialog(Context context) {
        View root = View.inflate(context, R.layout.dialog_share, null);
        root.findViewById(R.id.share_cancel).setOnClickListener(this);
        root.findViewById(R.id.share_weixin).setOnClickListener(this);
        root.findViewById(R.id.share_weixin_friends).setOnClickListener(this);
        return initMatchDialog(root, context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.share_cancel:
                dismissDialog();
                break;
            case R.id.share_weixin:
                dealWeiFriend();
                break;
            case R.id.share_weixin_friends:
                dealWeiFriendCircle();
                break;
            // Any other clicked view just closes the dialog.
            default:
                dismissDialog();
                break;
        }
    }

    private void dealWeiFriend() {
        UMWeb  web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setThumb(new UMImage(context,R.mipmap.ic_launcher));  //缩略图
        web.setDescription(shareText);//描述
        // The friend share always uses the launcher icon as thumbnail and ignores imgUrl.
        new ShareAction((Activity)context)
                .withText(shareText)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(umShareListener)
                .share();

    }
    private void dealWeiFriendCircle() {

        UMWeb  web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        if (!TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(context, imgUrl));
        }else{
            web.setThumb(new UMImage(context, R.mipmap.ic_launcher));  //缩略图
        }

        web.setDescription(shareText);//描述
        // Same chain as the friend share, but it targets WEIXIN_CIRCLE.
        new ShareAction((Activity) context).withText(shareText).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();


    }
}
