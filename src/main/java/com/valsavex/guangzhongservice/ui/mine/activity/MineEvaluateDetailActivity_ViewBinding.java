/*
 * Binds the views of the evaluation-detail screen into the fields of MineEvaluateDetailActivity,
 * and later releases them. The one-argument constructor uses the window's decor view as the search
 * root and hands off to the two-argument constructor. That constructor looks up each id with
 * Utils.findRequiredViewAsType, which throws if a view is absent or of the wrong class. unbind
 * works once: it clears target first, so a second call throws IllegalStateException. No listeners
 * are registered, so unbinding only nulls fields.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.until.StarIndicator;

public class MineEvaluateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are already
     * released.
     */
    private MineEvaluateDetailActivity target;

    public MineEvaluateDetailActivity_ViewBinding(MineEvaluateDetailActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found below it.
        this(target, target.getWindow().getDecorView());
    }

    public MineEvaluateDetailActivity_ViewBinding(MineEvaluateDetailActivity target, View source) {
        this.target = target;

        // The quoted text names the target field and appears only in the exception message when
        // the lookup fails.
        target.refundImg = Utils.findRequiredViewAsType(source, R.id.refund_img, "field 'refundImg'", ImageView.class);
        target.refundFuwuName = Utils.findRequiredViewAsType(source, R.id.refund_fuwu_name, "field 'refundFuwuName'", TextView.class);
        target.refundPrice = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refundPrice'", TextView.class);
        target.textPingfen = Utils.findRequiredViewAsType(source, R.id.text_pingfen, "field 'textPingfen'", TextView.class);
        // mainBar and detailUserStar are cast to the app's StarIndicator, so the layout must
        // declare that view class for these ids.
        target.mainBar = Utils.findRequiredViewAsType(source, R.id.main_bar, "field 'mainBar'", StarIndicator.class);
        target.relaAlready = Utils.findRequiredViewAsType(source, R.id.rela_already, "field 'relaAlready'", RelativeLayout.class);
        target.detailUserImg = Utils.findRequiredViewAsType(source, R.id.detail_user_img, "field 'detailUserImg'", ImageView.class);
        target.detailUserName = Utils.findRequiredViewAsType(source, R.id.detail_user_name, "field 'detailUserName'", TextView.class);
        target.detailUserStar = Utils.findRequiredViewAsType(source, R.id.detail_user_star, "field 'detailUserStar'", StarIndicator.class);
        target.detailUserTime = Utils.findRequiredViewAsType(source, R.id.detail_user_time, "field 'detailUserTime'", TextView.class);
        target.detailUserGexing = Utils.findRequiredViewAsType(source, R.id.detail_user_gexing, "field 'detailUserGexing'", TextView.class);
        target.detailUserContent = Utils.findRequiredViewAsType(source, R.id.detail_user_content, "field 'detailUserContent'", TextView.class);
        target.detailUserDetail = Utils.findRequiredViewAsType(source, R.id.detail_user_detail, "field 'detailUserDetail'", TextView.class);
        target.detailMerchantImg = Utils.findRequiredViewAsType(source, R.id.detail_merchant_img, "field 'detailMerchantImg'", ImageView.class);
        target.detailMerchantName = Utils.findRequiredViewAsType(source, R.id.detail_merchant_name, "field 'detailMerchantName'", TextView.class);
        target.detailMerchantTime = Utils.findRequiredViewAsType(source, R.id.detail_merchant_time, "field 'detailMerchantTime'", TextView.class);
        target.detailMerchantContent = Utils.findRequiredViewAsType(source, R.id.detail_merchant_content, "field 'detailMerchantContent'", TextView.class);
        // The field name and the id differ here: recyPhoto is filled from detail_user_recy.
        target.recyPhoto = Utils.findRequiredViewAsType(source, R.id.detail_user_recy, "field 'recyPhoto'", RecyclerView.class);
        target.reply_text = Utils.findRequiredViewAsType(source, R.id.reply_text, "field 'reply_text'", TextView.class);
        target.reply_rela = Utils.findRequiredViewAsType(source, R.id.reply_rela, "field 'reply_rela'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MineEvaluateDetailActivity target = this.target;
        // Guards against a double unbind, which would otherwise null the fields of an activity
        // that may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets its target before touching fields, so that even if a later step
        // fails the guard above still blocks a repeat call.
        this.target = null;

        // Nulling every field lets the destroyed activity drop its references to the views of its
        // old layout.
        target.refundImg = null;
        target.refundFuwuName = null;
        target.refundPrice = null;
        target.textPingfen = null;
        target.mainBar = null;
        target.relaAlready = null;
        target.detailUserImg = null;
        target.detailUserName = null;
        target.detailUserStar = null;
        target.detailUserTime = null;
        target.detailUserGexing = null;
        target.detailUserContent = null;
        target.detailUserDetail = null;
        target.detailMerchantImg = null;
        target.detailMerchantName = null;
        target.detailMerchantTime = null;
        target.detailMerchantContent = null;
        target.recyPhoto = null;
        target.reply_text = null;
        target.reply_rela = null;
    }
}
