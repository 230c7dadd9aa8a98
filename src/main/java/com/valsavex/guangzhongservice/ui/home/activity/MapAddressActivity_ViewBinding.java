/*
 * Each constructor call looks up four required views under the source view and stores them in
 * MapAddressActivity's fields; unbind sets them back to null. The lookups throw if a view is
 * missing or has another type, so binding must come after the layout is set.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.valsavex.guangzhongservice.R;

/**
 * Binds the search field, location text, result list and map of MapAddressActivity.
 */
public class MapAddressActivity_ViewBinding implements Unbinder {
  private MapAddressActivity target;

  @UiThread
  public MapAddressActivity_ViewBinding(MapAddressActivity target) {
    // Starts from the window's decor view, so any view in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapAddressActivity_ViewBinding(MapAddressActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.map_search = Utils.findRequiredViewAsType(source, R.id.map_search, "field 'map_search'", EditText.class);
    target.map_location = Utils.findRequiredViewAsType(source, R.id.map_location, "field 'map_location'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapAddressActivity target = this.target;
    // The target reference is dropped before the fields are cleared, so a repeated unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not use these fields until it is bound again.
    target.map_search = null;
    target.map_location = null;
    target.rvContent = null;
    target.mMapView = null;
  }
}
