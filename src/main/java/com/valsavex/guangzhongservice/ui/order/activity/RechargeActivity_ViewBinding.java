/*
 * Butter Knife binding for RechargeActivity: the constructor looks up the five views into the
 * activity's fields and wires four click targets to onViewClicked, keeping those views so unbind
 * can detach their listeners and clear every reference it set. Lookups use the findRequired calls,
 * so a missing id or wrong view type fails at bind time with the quoted field or method name in
 * the message.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.until.MoneyEditText;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private RechargeActivity target;

  private View viewRechargeDetail;

  private View viewRechargeZhifubao;

  private View viewRechargeWeixin;

  private View viewRechargeBtn;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Binds against the whole window's decor view, so it must run after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.rechargeBalance = Utils.findRequiredViewAsType(source, R.id.recharge_balance, "field 'rechargeBalance'", TextView.class);
    target.rechargeEdit = Utils.findRequiredViewAsType(source, R.id.recharge_edit, "field 'rechargeEdit'", MoneyEditText.class);
    target.rechargeRecy = Utils.findRequiredViewAsType(source, R.id.recharge_recy, "field 'rechargeRecy'", RecyclerView.class);
    target.rechargeZhifubaoImg = Utils.findRequiredViewAsType(source, R.id.recharge_zhifubao_img, "field 'rechargeZhifubaoImg'", ImageView.class);
    target.rechargeWeixinImg = Utils.findRequiredViewAsType(source, R.id.recharge_weixin_img, "field 'rechargeWeixinImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.recharge_detail, "method 'onViewClicked'");
    viewRechargeDetail = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a quick double
    // tap does not call onViewClicked twice.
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
    RechargeActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeBalance = null;
    target.rechargeEdit = null;
    target.rechargeRecy = null;
    target.rechargeZhifubaoImg = null;
    target.rechargeWeixinImg = null;

    // Listeners are removed as well, because each one holds the activity through target.
    viewRechargeDetail.setOnClickListener(null);
    viewRechargeDetail = null;
    viewRechargeZhifubao.setOnClickListener(null);
    viewRechargeZhifubao = null;
    viewRechargeWeixin.setOnClickListener(null);
    viewRechargeWeixin = null;
    viewRechargeBtn.setOnClickListener(null);
    viewRechargeBtn = null;
  }
}
