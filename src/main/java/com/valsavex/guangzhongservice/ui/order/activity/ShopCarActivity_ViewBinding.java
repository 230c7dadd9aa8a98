/*
 * Connects the cart list of ShopCarActivity and routes clicks on the clear button to
 * onViewClicked. view7f0a0217 keeps that button, so unbind can remove the listener as well as null
 * the list field.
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

/**
 * Binds the cart list of ShopCarActivity and sends clicks on shop_car_clear to onViewClicked.
 */
public class ShopCarActivity_ViewBinding implements Unbinder {
  private ShopCarActivity target;

  private View view7f0a0217;

  @UiThread
  public ShopCarActivity_ViewBinding(ShopCarActivity target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCarActivity_ViewBinding(final ShopCarActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The click target is required too, so a layout without shop_car_clear fails at bind time, not
    // on the first click.
    view = Utils.findRequiredView(source, R.id.shop_car_clear, "method 'onViewClicked'");
    view7f0a0217 = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a fast double
    // tap calls onViewClicked only once.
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
    ShopCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    // Removing the listener stops the button from keeping a reference to the unbound activity.
    view7f0a0217.setOnClickListener(null);
    view7f0a0217 = null;
  }
}
