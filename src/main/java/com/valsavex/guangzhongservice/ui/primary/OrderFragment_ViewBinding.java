/*
 * Finds two views under the fragment's root and stores them in its fields, then gives
 * order_message_btn and order_shopcar_btn listeners that call onViewClicked with the tapped view.
 * Neither button is stored on the fragment, so only this binding holds them for unbind, which
 * nulls the two fields, removes both listeners and throws if called again.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valsavex.guangzhongservice.R;

/**
 * Binds the tab layout and pager of OrderFragment and routes both title buttons to onViewClicked.
 */
public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  private View view7f0a0377;

  private View view7f0a0378;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // vp_content must be a ViewPager or the cast throws during construction.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.order_message_btn, "method 'onViewClicked'");
    view7f0a0377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share onViewClicked, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_shopcar_btn, "method 'onViewClicked'");
    view7f0a0378 = view;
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
    OrderFragment target = this.target;
    // Guards against a second unbind; target is null once bindings are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vpContent = null;

    view7f0a0377.setOnClickListener(null);
    view7f0a0377 = null;
    view7f0a0378.setOnClickListener(null);
    view7f0a0378 = null;
  }
}
