/*
 * Binds OrderPaySuccessActivity's success_recy field and sends taps on the home and order buttons
 * to its onViewClicked handler. The two button views are kept here only so that unbind can remove
 * their listeners. unbind clears the field and both listeners, and throws if it is called twice.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class OrderPaySuccessActivity_ViewBinding implements Unbinder {
  private OrderPaySuccessActivity target;

  private View successHomeBtnView;

  private View successOrderBtnView;

  public OrderPaySuccessActivity_ViewBinding(OrderPaySuccessActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPaySuccessActivity_ViewBinding(final OrderPaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.successRecy = Utils.findRequiredViewAsType(source, R.id.success_recy, "field 'successRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.success_home_btn, "method 'onViewClicked'");
    successHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_order_btn, "method 'onViewClicked'");
    successOrderBtnView = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPaySuccessActivity target = this.target;
    // A null target means unbind has already run, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successRecy = null;

    // Removing the listeners drops the views' hold on the activity captured through target.
    successHomeBtnView.setOnClickListener(null);
    successHomeBtnView = null;
    successOrderBtnView.setOnClickListener(null);
    successOrderBtnView = null;
  }
}
