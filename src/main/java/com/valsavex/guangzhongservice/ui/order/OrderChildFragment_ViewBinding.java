/*
 * Connects the list and refresh-layout fields of OrderChildFragment to views under the root the
 * fragment passes in, and clears them on unbind. No constructor takes the fragment alone.
 */
package com.valsavex.guangzhongservice.ui.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

/**
 * Binds the order list and refresh layout of OrderChildFragment.
 */
public class OrderChildFragment_ViewBinding implements Unbinder {
  private OrderChildFragment target;

  /**
   * source must be the fragment's own inflated view, because a fragment has no window to fall back
   * on.
   */
  @UiThread
  public OrderChildFragment_ViewBinding(OrderChildFragment target, View source) {
    this.target = target;

    // Throws when either id is missing from source or its view has the wrong class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here, because target was already set to null.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
