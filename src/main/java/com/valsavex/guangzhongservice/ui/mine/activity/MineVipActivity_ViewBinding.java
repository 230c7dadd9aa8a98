/*
 * Fills MineVipActivity's nine view fields from the layout and clears them again. The two-argument
 * constructor finds each required view under source and casts it to the field's type, and unbind
 * sets every field to null. No click listeners are set here, because the activity attaches its own
 * in initView and initListener.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MineVipActivity_ViewBinding implements Unbinder {
    private MineVipActivity target;

    /**
     * Looks views up from the window's decor view, so the content view must already be set.
     */
    public MineVipActivity_ViewBinding(MineVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineVipActivity_ViewBinding(MineVipActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view is not of the given class,
        // so a layout change that drops or retypes one of these views fails at bind time.
        target.vipHeart = Utils.findRequiredViewAsType(source, R.id.vip_heart, "field 'vipHeart'", ImageView.class);
        target.vipTime = Utils.findRequiredViewAsType(source, R.id.vip_time, "field 'vipTime'", TextView.class);
        target.vipMsg = Utils.findRequiredViewAsType(source, R.id.vip_msg, "field 'vipMsg'", TextView.class);
        target.vipRecy = Utils.findRequiredViewAsType(source, R.id.vip_recy, "field 'vipRecy'", RecyclerView.class);
        target.vipOpen = Utils.findRequiredViewAsType(source, R.id.vip_open, "field 'vipOpen'", TextView.class);
        target.vip_user = Utils.findRequiredViewAsType(source, R.id.vip_user, "field 'vip_user'", TextView.class);
        target.vip_gift_1 = Utils.findRequiredViewAsType(source, R.id.vip_gift_1, "field 'vip_gift_1'", ImageView.class);
        target.vip_gift_2 = Utils.findRequiredViewAsType(source, R.id.vip_gift_2, "field 'vip_gift_2'", ImageView.class);
        target.vip_gift_3 = Utils.findRequiredViewAsType(source, R.id.vip_gift_3, "field 'vip_gift_3'", ImageView.class);
    }

    @Override
    public void unbind() {
        MineVipActivity target = this.target;
        // unbind may run only once; a null target means the bindings are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to the views even while the
        // activity object lives on.
        target.vipHeart = null;
        target.vipTime = null;
        target.vipMsg = null;
        target.vipRecy = null;
        target.vipOpen = null;
        target.vip_user = null;
        target.vip_gift_1 = null;
        target.vip_gift_2 = null;
        target.vip_gift_3 = null;
    }
}
