/*
 * Binds the four view fields of DirectChildFragment from the source view by resource id, and fails
 * if any view is missing or has the wrong type. unbind sets the same fields back to null and can
 * succeed only once.
 */
package com.valsavex.guangzhongservice.ui.map;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

public class DirectChildFragment_ViewBinding implements Unbinder {
  private DirectChildFragment target;

  public DirectChildFragment_ViewBinding(DirectChildFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.direct_map, "field 'mMapView'", MapView.class);
    target.recyFeature = Utils.findRequiredViewAsType(source, R.id.direct_feature_recy, "field 'recyFeature'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DirectChildFragment target = this.target;
    // A second unbind throws here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.recyFeature = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
