/*
 * Binds PaySureActivity's annotated fields and click handlers to views in its layout, and removes
 * those bindings again. The constructor looks up each required view by id in the source view (by
 * default the window's decor view) and assigns it to the matching field. For the five clickable
 * ids it installs a DebouncingOnClickListener that forwards to onViewClicked, and it keeps each of
 * those views so unbind can detach the listeners. unbind nulls the fields and listeners and may
 * run only once.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class PaySureActivity_ViewBinding implements Unbinder {
	private PaySureActivity target;

	/**
	 * These five references exist only so unbind can remove the click listeners.
	 */
	private View viewPayRecharge;

	private View viewPayYue;

	private View viewRechargeZhifubao;

	private View viewRechargeWeixin;

	private View viewRechargeBtn;

	public PaySureActivity_ViewBinding(PaySureActivity target) {
		// With no source given, views are searched in the whole window's decor view.
		this(target, target.getWindow().getDecorView());
	}

	public PaySureActivity_ViewBinding(final PaySureActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType fails if the id is missing or the view has another type, and the
		// quoted description names the field in that error.
		target.payTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'payTime'", TextView.class);
		target.payPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'payPrice'", TextView.class);
		target.paySurplus = Utils.findRequiredViewAsType(source, R.id.pay_surplus, "field 'paySurplus'", TextView.class);
		// pay_recharge is looked up once and serves both as the payRecharge field and as a click
		// target.
		view = Utils.findRequiredView(source, R.id.pay_recharge, "field 'payRecharge' and method 'onViewClicked'");
		target.payRecharge = Utils.castView(view, R.id.pay_recharge, "field 'payRecharge'", TextView.class);
		viewPayRecharge = view;
		// The debouncing listener drops a click that arrives before the previous debounced click's
		// frame has finished.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.pay_yue_img = Utils.findRequiredViewAsType(source, R.id.pay_yue_img, "field 'pay_yue_img'", ImageView.class);
		target.rechargeZhifubaoImg = Utils.findRequiredViewAsType(source, R.id.recharge_zhifubao_img, "field 'rechargeZhifubaoImg'", ImageView.class);
		target.rechargeWeixinImg = Utils.findRequiredViewAsType(source, R.id.recharge_weixin_img, "field 'rechargeWeixinImg'", ImageView.class);
		// The balance row has no field, only a click handler.
		view = Utils.findRequiredView(source, R.id.pay_yue, "method 'onViewClicked'");
		viewPayYue = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.recharge_zhifubao, "method 'onViewClicked'");
		viewRechargeZhifubao = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.recharge_weixin, "method 'onViewClicked'");
		viewRechargeWeixin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onViewClicked'");
		viewRechargeBtn = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PaySureActivity target = this.target;
		// A second unbind throws because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.payTime = null;
		target.payPrice = null;
		target.paySurplus = null;
		target.payRecharge = null;
		target.pay_yue_img = null;
		target.rechargeZhifubaoImg = null;
		target.rechargeWeixinImg = null;

		// Each stored view loses its listener before its reference is released.
		viewPayRecharge.setOnClickListener(null);
		viewPayRecharge = null;
		viewPayYue.setOnClickListener(null);
		viewPayYue = null;
		viewRechargeZhifubao.setOnClickListener(null);
		viewRechargeZhifubao = null;
		viewRechargeWeixin.setOnClickListener(null);
		viewRechargeWeixin = null;
		viewRechargeBtn.setOnClickListener(null);
		viewRechargeBtn = null;
	}
}
