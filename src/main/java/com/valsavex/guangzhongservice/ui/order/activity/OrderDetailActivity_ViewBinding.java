/*
 * Links an OrderDetailActivity's view fields to the views in its layout and sends taps on eight
 * views to the activity's one onViewClicked handler. The constructor finds each view by id under a
 * source view (by default the window's decor view), casts it to the field's declared type and
 * stores it on the activity. Utils throws if an id is missing or its type does not match, and the
 * message uses the quoted description to name the field. The eight clickable views are also kept
 * on this object so that unbind can remove their listeners. unbind then nulls every field and
 * throws if it is called a second time.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

/**
 * Holds the bound activity and the clickable views, and implements Unbinder so the owner can
 * release everything with one unbind call.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is what marks the binding as
   * already released.
   */
  private OrderDetailActivity target;

  /**
   * Each ...BtnView field keeps a clickable view only so that unbind can clear its listener. The
   * address, shop, kefu and complaint views are stored only here and not on the activity.
   */
  private View cancleBtnView;

  private View payBtnView;

  private View orderRefundBtnView;

  private View jishiBtnView;

  private View addressBtnView;

  private View shopBtnView;

  private View kefuBtnView;

  private View complaintBtnView;

  /**
   * Searches the whole window, because getDecorView is the root of the activity's view tree. It
   * must run after setContentView has installed the layout, or every required lookup below throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The local "view" is reused for each clickable item: it is found as a plain View, then cast
   * into the activity field where there is one, remembered in this object, and given a listener.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view and casts it in one call. For example, if
    // detail_type_img were not an ImageView, it would throw with a message naming field
    // 'detailTypeImg'.
    target.detailTypeImg = Utils.findRequiredViewAsType(source, R.id.detail_type_img, "field 'detailTypeImg'", ImageView.class);
    target.detailTypeTitle = Utils.findRequiredViewAsType(source, R.id.detail_type_title, "field 'detailTypeTitle'", TextView.class);
    target.detailTypeContent = Utils.findRequiredViewAsType(source, R.id.detail_type_content, "field 'detailTypeContent'", TextView.class);
    target.detailTypeTime = Utils.findRequiredViewAsType(source, R.id.detail_type_time, "field 'detailTypeTime'", TextView.class);
    target.detailUserName = Utils.findRequiredViewAsType(source, R.id.detail_user_name, "field 'detailUserName'", TextView.class);
    target.detailUserPhone = Utils.findRequiredViewAsType(source, R.id.detail_user_phone, "field 'detailUserPhone'", TextView.class);
    target.detailUserAddress = Utils.findRequiredViewAsType(source, R.id.detail_user_address, "field 'detailUserAddress'", TextView.class);
    target.detailShopName = Utils.findRequiredViewAsType(source, R.id.detail_shop_name, "field 'detailShopName'", TextView.class);
    target.detailShopRecy = Utils.findRequiredViewAsType(source, R.id.detail_shop_recy, "field 'detailShopRecy'", RecyclerView.class);
    target.detailShopAllPrice = Utils.findRequiredViewAsType(source, R.id.detail_shop_all_price, "field 'detailShopAllPrice'", TextView.class);
    target.detailOrderRemark = Utils.findRequiredViewAsType(source, R.id.detail_order_remark, "field 'detailOrderRemark'", TextView.class);
    target.detailOrderCode = Utils.findRequiredViewAsType(source, R.id.detail_order_code, "field 'detailOrderCode'", TextView.class);
    target.detailOrderTime = Utils.findRequiredViewAsType(source, R.id.detail_order_time, "field 'detailOrderTime'", TextView.class);
    target.detailOrderPay = Utils.findRequiredViewAsType(source, R.id.detail_order_pay, "field 'detailOrderPay'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, so the same
    // instance can be cast into the field and also kept for unbind. The description mentions both
    // uses for the error message.
    view = Utils.findRequiredView(source, R.id.detail_cancle_btn, "field 'detailCancleBtn' and method 'onViewClicked'");
    target.detailCancleBtn = Utils.castView(view, R.id.detail_cancle_btn, "field 'detailCancleBtn'", TextView.class);
    cancleBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores a tap that arrives before the previous one
    // has been handled, so a double tap reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click target shares this one handler, so the activity must tell the views apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_pay_btn, "field 'detailPayBtn' and method 'onViewClicked'");
    target.detailPayBtn = Utils.castView(view, R.id.detail_pay_btn, "field 'detailPayBtn'", TextView.class);
    payBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail_refund_line = Utils.findRequiredViewAsType(source, R.id.detail_refund_line, "field 'detail_refund_line'", LinearLayout.class);
    target.refund_reason = Utils.findRequiredViewAsType(source, R.id.detail_refund_reason, "field 'refund_reason'", TextView.class);
    target.refund_remark = Utils.findRequiredViewAsType(source, R.id.detail_refund_remark, "field 'refund_remark'", TextView.class);
    target.refund_recy = Utils.findRequiredViewAsType(source, R.id.refund_recy, "field 'refund_recy'", RecyclerView.class);
    target.refund_lost_line = Utils.findRequiredViewAsType(source, R.id.refund_lost_line, "field 'refund_lost_line'", LinearLayout.class);
    target.refund_lost = Utils.findRequiredViewAsType(source, R.id.refund_lost, "field 'refund_lost'", TextView.class);
    target.refund_success_line = Utils.findRequiredViewAsType(source, R.id.refund_success_line, "field 'refund_success_line'", LinearLayout.class);
    target.refund_all_price = Utils.findRequiredViewAsType(source, R.id.refund_all_price, "field 'refund_all_price'", TextView.class);
    target.refund_price = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refund_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_refund_btn, "field 'order_refund_btn' and method 'onViewClicked'");
    // This field is a RelativeLayout, not a button type, so the layout element with this id must
    // be a RelativeLayout or castView throws.
    target.order_refund_btn = Utils.castView(view, R.id.order_refund_btn, "field 'order_refund_btn'", RelativeLayout.class);
    orderRefundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear_warranty = Utils.findRequiredViewAsType(source, R.id.linear_warranty, "field 'linear_warranty'", LinearLayout.class);
    target.detail_warranty_time = Utils.findRequiredViewAsType(source, R.id.detail_warranty_time, "field 'detail_warranty_time'", TextView.class);
    target.detail_warranty_type = Utils.findRequiredViewAsType(source, R.id.detail_warranty_type, "field 'detail_warranty_type'", TextView.class);
    target.rela_completion_time = Utils.findRequiredViewAsType(source, R.id.rela_completion_time, "field 'rela_completion_time'", RelativeLayout.class);
    target.detail_completion_time = Utils.findRequiredViewAsType(source, R.id.detail_completion_time, "field 'detail_completion_time'", TextView.class);
    target.detail_warranty_range = Utils.findRequiredViewAsType(source, R.id.detail_warranty_range, "field 'detail_warranty_range'", TextView.class);
    target.detail_warranty_clause = Utils.findRequiredViewAsType(source, R.id.detail_warranty_clause, "field 'detail_warranty_clause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.detail_jishi_btn, "field 'detail_jishi_btn' and method 'onViewClicked'");
    target.detail_jishi_btn = Utils.castView(view, R.id.detail_jishi_btn, "field 'detail_jishi_btn'", RelativeLayout.class);
    jishiBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail_jishi_name = Utils.findRequiredViewAsType(source, R.id.detail_jishi_name, "field 'detail_jishi_name'", TextView.class);
    target.relay_jishi_name = Utils.findRequiredViewAsType(source, R.id.relay_jishi_name, "field 'relay_jishi_name'", RelativeLayout.class);
    target.detail_jishi_name1 = Utils.findRequiredViewAsType(source, R.id.detail_jishi_name1, "field 'detail_jishi_name1'", TextView.class);
    target.relay_jishi_complete = Utils.findRequiredViewAsType(source, R.id.relay_jishi_complete, "field 'relay_jishi_complete'", RelativeLayout.class);
    target.detail_jishi_complete_time = Utils.findRequiredViewAsType(source, R.id.detail_jishi_complete_time, "field 'detail_jishi_complete_time'", TextView.class);
    // Bound as a plain View with no cast, so an element of any type with this id is accepted.
    target.placeholder_view = Utils.findRequiredView(source, R.id.placeholder_view, "field 'placeholder_view'");
    // These four views are click targets only, so the description names just the method, and the
    // view is held solely in this object.
    view = Utils.findRequiredView(source, R.id.detail_address_btn, "method 'onViewClicked'");
    addressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_shop_btn, "method 'onViewClicked'");
    shopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_kefu_btn, "method 'onViewClicked'");
    kefuBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_complaint_btn, "method 'onViewClicked'");
    complaintBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call finds target already null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references into the view tree, so the views can be
    // freed with the layout.
    target.detailTypeImg = null;
    target.detailTypeTitle = null;
    target.detailTypeContent = null;
    target.detailTypeTime = null;
    target.detailUserName = null;
    target.detailUserPhone = null;
    target.detailUserAddress = null;
    target.detailShopName = null;
    target.detailShopRecy = null;
    target.detailShopAllPrice = null;
    target.detailOrderRemark = null;
    target.detailOrderCode = null;
    target.detailOrderTime = null;
    target.detailOrderPay = null;
    target.detailCancleBtn = null;
    target.detailPayBtn = null;
    target.detail_refund_line = null;
    target.refund_reason = null;
    target.refund_remark = null;
    target.refund_recy = null;
    target.refund_lost_line = null;
    target.refund_lost = null;
    target.refund_success_line = null;
    target.refund_all_price = null;
    target.refund_price = null;
    target.order_refund_btn = null;
    target.linear_warranty = null;
    target.detail_warranty_time = null;
    target.detail_warranty_type = null;
    target.rela_completion_time = null;
    target.detail_completion_time = null;
    target.detail_warranty_range = null;
    target.detail_warranty_clause = null;
    target.detail_jishi_btn = null;
    target.detail_jishi_name = null;
    target.relay_jishi_name = null;
    target.detail_jishi_name1 = null;
    target.relay_jishi_complete = null;
    target.detail_jishi_complete_time = null;
    target.placeholder_view = null;

    // Each listener captures the activity through target, so removing the listeners stops the
    // views from keeping the activity reachable.
    cancleBtnView.setOnClickListener(null);
    cancleBtnView = null;
    payBtnView.setOnClickListener(null);
    payBtnView = null;
    orderRefundBtnView.setOnClickListener(null);
    orderRefundBtnView = null;
    jishiBtnView.setOnClickListener(null);
    jishiBtnView = null;
    addressBtnView.setOnClickListener(null);
    addressBtnView = null;
    shopBtnView.setOnClickListener(null);
    shopBtnView = null;
    kefuBtnView.setOnClickListener(null);
    kefuBtnView = null;
    complaintBtnView.setOnClickListener(null);
    complaintBtnView = null;
  }
}
