/*
 * Binds UserShopActivity's header, tab and pager views into its fields and routes clicks on the
 * follow label and on the share and cart buttons to its onViewClicked. The three stored View
 * fields exist so that unbind can detach those listeners. unbind also nulls each bound field, and
 * a second call throws.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valsavex.guangzhongservice.R;

public class UserShopActivity_ViewBinding implements Unbinder {
    private UserShopActivity target;
    private View view7f090634;
    private View view7f09059b;
    private View view7f09059c;

    public UserShopActivity_ViewBinding(UserShopActivity target) {
        // Without a source view, lookups search the activity window from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public UserShopActivity_ViewBinding(final UserShopActivity target, View source) {
        this.target = target;

        View view;
        target.rela_par = Utils.findRequiredViewAsType(source, R.id.rela_par, "field 'rela_par'", RelativeLayout.class);
        target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
        target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
        // The follow label is both a field and a click source, so it is fetched once, cast for the
        // field and then given the listener.
        view = Utils.findRequiredView(source, R.id.shop_follow, "field 'shopFollow' and method 'onViewClicked'");
        target.shopFollow = Utils.castView(view, R.id.shop_follow, "field 'shopFollow'", TextView.class);
        view7f090634 = view;
        // All three listeners pass the clicked view to onViewClicked, which switches on its id;
        // the debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.shopBusinessHours = Utils.findRequiredViewAsType(source, R.id.shop_business_hours, "field 'shopBusinessHours'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        // The share and cart buttons have no field; only their View is kept, for unbind.
        view = Utils.findRequiredView(source, R.id.rela_share_btn, "method 'onViewClicked'");
        view7f09059b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_shopcar_btn, "method 'onViewClicked'");
        view7f09059c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any repeated unbind fail at the null check above.
        this.target = null;

        target.rela_par = null;
        target.shopImg = null;
        target.shopName = null;
        target.shopFollow = null;
        target.shopBusinessHours = null;
        target.tabLayout = null;
        target.vp_content = null;

        view7f090634.setOnClickListener(null);
        view7f090634 = null;
        view7f09059b.setOnClickListener(null);
        view7f09059b = null;
        view7f09059c.setOnClickListener(null);
        view7f09059c = null;
    }
}
