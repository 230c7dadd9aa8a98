/*
 * Binds OrderComplaintActivity's reason list, photo grid and submit button for ButterKnife, sends
 * submit clicks to the no-argument onViewClicked, and releases all of them in unbind.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class OrderComplaintActivity_ViewBinding implements Unbinder {
  private OrderComplaintActivity target;

  /**
   * Kept so unbind can detach the submit listener.
   */
  private View view7f090132;

  @UiThread
  public OrderComplaintActivity_ViewBinding(OrderComplaintActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderComplaintActivity_ViewBinding(final OrderComplaintActivity target, View source) {
    this.target = target;

    View view;
    target.compRecy = Utils.findRequiredViewAsType(source, R.id.comp_recy, "field 'compRecy'", RecyclerView.class);
    target.compPhotoRecy = Utils.findRequiredViewAsType(source, R.id.comp_photo_recy, "field 'compPhotoRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.comp_btn, "method 'onViewClicked'");
    view7f090132 = view;
    // The clicked view is dropped because the target method takes no argument. Repeat taps that
    // come before the debounce reset never reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComplaintActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.compRecy = null;
    target.compPhotoRecy = null;

    view7f090132.setOnClickListener(null);
    view7f090132 = null;
  }
}
