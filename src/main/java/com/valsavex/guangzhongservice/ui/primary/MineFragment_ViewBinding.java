/*
 * Connects MineFragment to its inflated layout. The constructor looks up each required view by id,
 * assigns twelve view fields on the fragment, and attaches click forwarding to onViewClicked on
 * ten views. The ten clickable views are also kept here so that unbind can detach their listeners.
 * unbind may run once, after which the fragment's view fields are null.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

/**
 * 通过注解绑定控件
 */

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also uses it as the marker that bindings were already cleared.
     */
    private MineFragment target;

    /**
     * Kept only so unbind can remove the listener; three of these views are also fragment fields,
     * and the other seven are bound for clicks only.
     */
    private View viewMineHeartImg;
    private View viewMineMessage;
    private View viewMineFocusService;
    private View viewMineOpenVip;
    private View viewMineLookAll;
    private View viewMineFocusShop;
    private View viewRelaVoucher;
    private View viewMineShopCar;
    private View viewRelaRecharge;
    private View viewMineSetting;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, using the description naming
        // field and method in its error text; castView then checks that the view is an ImageView.
        view = Utils.findRequiredView(source, R.id.mine_heart_img, "field 'mineHeartImg' and method 'onViewClicked'");
        target.mineHeartImg = Utils.castView(view, R.id.mine_heart_img, "field 'mineHeartImg'", ImageView.class);
        viewMineHeartImg = view;
        // The debouncing listener drops rapid repeated clicks and hands the view to onViewClicked,
        // whose switch on the view id picks the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only fields get a typed lookup and no listener.
        target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
        target.mineRank = Utils.findRequiredViewAsType(source, R.id.mine_rank, "field 'mineRank'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_message, "field 'mineMessage' and method 'onViewClicked'");
        target.mineMessage = Utils.castView(view, R.id.mine_message, "field 'mineMessage'", ImageView.class);
        viewMineMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.focusServiceText = Utils.findRequiredViewAsType(source, R.id.focus_service_text, "field 'focusServiceText'", TextView.class);
        target.focusShopText = Utils.findRequiredViewAsType(source, R.id.focus_shop_text, "field 'focusShopText'", TextView.class);
        target.shopCarText = Utils.findRequiredViewAsType(source, R.id.shop_car_text, "field 'shopCarText'", TextView.class);
        target.mineBalance = Utils.findRequiredViewAsType(source, R.id.mine_balance, "field 'mineBalance'", TextView.class);
        target.mineVoucher = Utils.findRequiredViewAsType(source, R.id.mine_voucher, "field 'mineVoucher'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mine_open_vip, "field 'mine_open_vip' and method 'onViewClicked'");
        target.mine_open_vip = Utils.castView(view, R.id.mine_open_vip, "field 'mine_open_vip'", TextView.class);
        viewMineOpenVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyRecommend = Utils.findRequiredViewAsType(source, R.id.recy_recommend, "field 'recyRecommend'", RecyclerView.class);
        target.recyLook = Utils.findRequiredViewAsType(source, R.id.recy_look, "field 'recyLook'", RecyclerView.class);
        // Views bound only for clicks are not stored on the fragment; the local holder is reused
        // for each lookup.
        view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onViewClicked'");
        viewMineSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_focus_service, "method 'onViewClicked'");
        viewMineFocusService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_focus_shop, "method 'onViewClicked'");
        viewMineFocusShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_shop_car, "method 'onViewClicked'");
        viewMineShopCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_recharge, "method 'onViewClicked'");
        viewRelaRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rela_voucher, "method 'onViewClicked'");
        viewRelaVoucher = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_look_all, "method 'onViewClicked'");
        viewMineLookAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's fields lets the view tree be released while the fragment
        // instance lives on.
        target.mineHeartImg = null;
        target.mineName = null;
        target.mineRank = null;
        target.mineMessage = null;
        target.focusServiceText = null;
        target.focusShopText = null;
        target.shopCarText = null;
        target.mineBalance = null;
        target.mineVoucher = null;
        target.mine_open_vip = null;
        target.recyRecommend = null;
        target.recyLook = null;

        // Each anonymous listener captured target, so removing it stops a surviving view from
        // holding the fragment.
        viewMineHeartImg.setOnClickListener(null);
        viewMineHeartImg = null;
        viewMineMessage.setOnClickListener(null);
        viewMineMessage = null;
        viewMineOpenVip.setOnClickListener(null);
        viewMineOpenVip = null;
        viewMineSetting.setOnClickListener(null);
        viewMineSetting = null;
        viewMineFocusService.setOnClickListener(null);
        viewMineFocusService = null;
        viewMineFocusShop.setOnClickListener(null);
        viewMineFocusShop = null;
        viewMineShopCar.setOnClickListener(null);
        viewMineShopCar = null;
        viewRelaRecharge.setOnClickListener(null);
        viewRelaRecharge = null;
        viewRelaVoucher.setOnClickListener(null);
        viewRelaVoucher = null;
        viewMineLookAll.setOnClickListener(null);
        viewMineLookAll = null;
    }
}
