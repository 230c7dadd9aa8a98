/*
 * Wires MineAddressActivity's views when constructed and undoes it in unbind. It sets the
 * activity's recyclerView and refreshLayout fields and hooks the set button to onViewClicked.
 * unbind may run only once, and after it the activity's bound fields are null.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

/**
 * Binds the address list and refresh layout and sends clicks on mine_address_set to onViewClicked.
 */
public class MineAddressActivity_ViewBinding implements Unbinder {
  private MineAddressActivity target;

  private View view7f0a0179;

  @UiThread
  public MineAddressActivity_ViewBinding(MineAddressActivity target) {
    // Without a given root, views are searched from the window's decor view, so the activity's
    // content must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAddressActivity_ViewBinding(final MineAddressActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_address_set, "method 'onViewClicked'");
    // Kept so unbind can remove the listener from this view.
    view7f0a0179 = view;
    // The debouncing listener drops clicks that come too soon after one it has accepted, so a
    // quick double tap calls onViewClicked once.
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
    MineAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    view7f0a0179.setOnClickListener(null);
    view7f0a0179 = null;
  }
}
