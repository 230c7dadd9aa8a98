/*
 * Generated-style view binding for SureOrderActivity: the constructor looks up each view by id
 * under a root view, stores it in the activity's fields, and routes clicks on five views to the
 * activity's single onViewClicked method through debouncing listeners. The binding must be created
 * after the activity's layout is set, because every lookup is required and fails if the id is
 * absent. unbind() reverses all of it once: it nulls the activity's view fields, detaches the five
 * listeners, and marks the binding as cleared so a second call throws.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class SureOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SureOrderActivity target;

  /**
   * The clickable views are kept here only so unbind() can detach their listeners later.
   */
  private View relaOrderVoucherView;

  private View changChooseAddressView;

  private View changAddressBookView;

  private View shopYuyueBtnView;

  private View orderBuyView;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity
   * window.
   */
  public SureOrderActivity_ViewBinding(SureOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SureOrderActivity_ViewBinding(final SureOrderActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the lookup result goes here before it is stored and given a
    // listener.
    View view;
    // findRequiredViewAsType fails if the id is not found or the view is not a TextView; the
    // quoted text only names the field in that error message.
    target.changAddress = Utils.findRequiredViewAsType(source, R.id.chang_address, "field 'changAddress'", TextView.class);
    target.changHouseNumber = Utils.findRequiredViewAsType(source, R.id.chang_house_number, "field 'changHouseNumber'", EditText.class);
    target.changeUser = Utils.findRequiredViewAsType(source, R.id.change_user, "field 'changeUser'", EditText.class);
    target.changPhone = Utils.findRequiredViewAsType(source, R.id.chang_phone, "field 'changPhone'", EditText.class);
    target.shopYuyueName = Utils.findRequiredViewAsType(source, R.id.shop_yuyue_name, "field 'shopYuyueName'", TextView.class);
    target.shopYuyue = Utils.findRequiredViewAsType(source, R.id.shop_yuyue, "field 'shopYuyue'", TextView.class);
    target.orderRecy = Utils.findRequiredViewAsType(source, R.id.order_recy, "field 'orderRecy'", RecyclerView.class);
    target.orderVoucherText = Utils.findRequiredViewAsType(source, R.id.order_voucher_text, "field 'orderVoucherText'", TextView.class);
    target.orderVoucherPrice = Utils.findRequiredViewAsType(source, R.id.order_voucher_price, "field 'orderVoucherPrice'", TextView.class);
    // This view is both a bound field and a click target, so it is found as a plain View first and
    // then cast, keeping the raw View for unbind().
    view = Utils.findRequiredView(source, R.id.rela_order_voucher, "field 'relaOrderVoucher' and method 'onViewClicked'");
    target.relaOrderVoucher = Utils.castView(view, R.id.rela_order_voucher, "field 'relaOrderVoucher'", RelativeLayout.class);
    relaOrderVoucherView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so one quick double tap does not call
    // the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five click targets call the same handler, which must tell them apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    target.order_remark_edit = Utils.findRequiredViewAsType(source, R.id.order_remark_edit, "field 'order_remark_edit'", EditText.class);
    target.orderPhotoRecy = Utils.findRequiredViewAsType(source, R.id.order_photo_recy, "field 'orderPhotoRecy'", RecyclerView.class);
    target.orderFuwuPrice = Utils.findRequiredViewAsType(source, R.id.order_fuwu_price, "field 'orderFuwuPrice'", TextView.class);
    target.orderDiscountPrice = Utils.findRequiredViewAsType(source, R.id.order_discount_price, "field 'orderDiscountPrice'", TextView.class);
    target.orderWaitPrice = Utils.findRequiredViewAsType(source, R.id.order_wait_price, "field 'orderWaitPrice'", TextView.class);
    target.rela_order_manjian = Utils.findRequiredViewAsType(source, R.id.rela_order_manjian, "field 'rela_order_manjian'", RelativeLayout.class);
    target.order_manjian_price = Utils.findRequiredViewAsType(source, R.id.order_manjian_price, "field 'order_manjian_price'", TextView.class);
    // These four views are click targets only: no activity field is set, just the listener and the
    // saved View.
    view = Utils.findRequiredView(source, R.id.chang_choose_address, "method 'onViewClicked'");
    changChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chang_address_book, "method 'onViewClicked'");
    changAddressBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_yuyue_btn, "method 'onViewClicked'");
    shopYuyueBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_buy, "method 'onViewClicked'");
    orderBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields can still be nulled
    // below.
    SureOrderActivity target = this.target;
    // A second unbind() on the same binding always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbinding.
    target.changAddress = null;
    target.changHouseNumber = null;
    target.changeUser = null;
    target.changPhone = null;
    target.shopYuyueName = null;
    target.shopYuyue = null;
    target.orderRecy = null;
    target.orderVoucherText = null;
    target.orderVoucherPrice = null;
    target.relaOrderVoucher = null;
    target.order_remark_edit = null;
    target.orderPhotoRecy = null;
    target.orderFuwuPrice = null;
    target.orderDiscountPrice = null;
    target.orderWaitPrice = null;
    target.rela_order_manjian = null;
    target.order_manjian_price = null;

    // Each anonymous listener holds the activity through the captured target, so removing it cuts
    // the link from the views back to the activity.
    relaOrderVoucherView.setOnClickListener(null);
    relaOrderVoucherView = null;
    changChooseAddressView.setOnClickListener(null);
    changChooseAddressView = null;
    changAddressBookView.setOnClickListener(null);
    changAddressBookView = null;
    shopYuyueBtnView.setOnClickListener(null);
    shopYuyueBtnView = null;
    orderBuyView.setOnClickListener(null);
    orderBuyView = null;
  }
}
