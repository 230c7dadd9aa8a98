/*
 * Wires OrderAgioActivity's views for ButterKnife: it finds the amount field and both payment
 * buttons under a root view and routes clicks on either button to onViewClicked with the clicked
 * view. unbind later undoes all of this.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class OrderAgioActivity_ViewBinding implements Unbinder {
  private OrderAgioActivity target;

  /**
   * Both buttons are kept so unbind can detach their listeners.
   */
  private View view7f09055a;

  private View view7f090558;

  @UiThread
  public OrderAgioActivity_ViewBinding(OrderAgioActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAgioActivity_ViewBinding(final OrderAgioActivity target, View source) {
    this.target = target;

    View view;
    target.agioEdit = Utils.findRequiredViewAsType(source, R.id.agio_edit, "field 'agioEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.recharge_zhifubao, "method 'onViewClicked'");
    view7f09055a = view;
    // DebouncingOnClickListener ignores further clicks until the main thread posts its reset, so a
    // rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_weixin, "method 'onViewClicked'");
    view7f090558 = view;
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
    OrderAgioActivity target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agioEdit = null;

    view7f09055a.setOnClickListener(null);
    view7f09055a = null;
    view7f090558.setOnClickListener(null);
    view7f090558 = null;
  }
}
