/*
 * Connects the list and refresh-layout fields of RechargeDetailActivity to views under a root, and
 * clears them on unbind. After a successful bind both fields are non-null until unbind runs.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

/**
 * Binds the list and refresh layout of RechargeDetailActivity.
 */
public class RechargeDetailActivity_ViewBinding implements Unbinder {
  private RechargeDetailActivity target;

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target) {
    // Defaults the root to the decor view, which holds the content only once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailActivity_ViewBinding(RechargeDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or its view has the wrong class, which surfaces
    // layout mismatches at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailActivity target = this.target;
    // Once target is cleared, any further unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
