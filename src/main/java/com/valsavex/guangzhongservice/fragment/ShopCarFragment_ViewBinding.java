/*
 * Binds the list field and wires one debounced click listener in the constructor. A reference to
 * the clicked view is kept only so that unbind can detach it. unbind must run once: afterwards
 * recyclerview is null, and any further call throws.
 */
package com.valsavex.guangzhongservice.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

/**
 * Binds the cart list of ShopCarFragment and sends clicks on shop_car_delete to onViewClicked.
 */
public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * Held only for unbind; clearing its listener there stops clicks from reaching a fragment that
   * has been unbound.
   */
  private View view7f0a02ed;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shop_car_delete, "method 'onViewClicked'");
    view7f0a02ed = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled on the main thread, so a quick double tap calls onViewClicked once.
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
    ShopCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;

    view7f0a02ed.setOnClickListener(null);
    view7f0a02ed = null;
  }
}
