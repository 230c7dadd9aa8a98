/*
 * Binds RefundActivity's four views from the inflated layout. Clicks on the reason and submit
 * buttons go to onViewClicked through debouncing listeners, and unbind undoes all of it.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View view7f090577;

  private View view7f090583;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // When only the activity is given, views are looked up in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the string names the field in the error
    // message.
    target.refundFuwuRecy = Utils.findRequiredViewAsType(source, R.id.refund_fuwu, "field 'refundFuwuRecy'", RecyclerView.class);
    target.refundReason = Utils.findRequiredViewAsType(source, R.id.refund_reason, "field 'refundReason'", TextView.class);
    target.refundEdit = Utils.findRequiredViewAsType(source, R.id.refund_edit, "field 'refundEdit'", EditText.class);
    target.refundRecy = Utils.findRequiredViewAsType(source, R.id.refund_recy, "field 'refundRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.refund_choose_reason, "method 'onViewClicked'");
    // The view is kept so that unbind can detach its listener.
    view7f090577 = view;
    // Debouncing drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refund_sure, "method 'onViewClicked'");
    view7f090583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundActivity target = this.target;
    // Calling unbind a second time fails, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the view fields and detaches both click listeners, so the activity no longer holds the
    // bound views.
    target.refundFuwuRecy = null;
    target.refundReason = null;
    target.refundEdit = null;
    target.refundRecy = null;

    view7f090577.setOnClickListener(null);
    view7f090577 = null;
    view7f090583.setOnClickListener(null);
    view7f090583 = null;
  }
}
