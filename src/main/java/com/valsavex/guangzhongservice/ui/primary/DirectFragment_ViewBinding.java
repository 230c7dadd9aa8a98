/*
 * Built from a fragment and its root view, it writes seven looked-up views into the fragment's
 * fields and gives four views a listener that passes the tapped view to the fragment's onClick.
 * Every lookup is required, so a missing id or a view of another type throws at once, and the
 * layout and these casts must change together. The binding keeps the four clickable views so that
 * unbind can detach their listeners; unbind also nulls the fragment's fields and may run only
 * once.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.until.IndexViewPager;

/**
 * Binds the views of DirectFragment and routes its four clickable views to onClick.
 */
public class DirectFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DirectFragment target;

  /**
   * The direct_city view, held here only so unbind can remove its listener; the fragment also
   * keeps it as direct_city.
   */
  private View view7f0a0350;

  private View view7f0a0351;

  private View view7f0a0352;

  /**
   * The direct_message_btn view; the fragment has no field for it, so this is the only reference
   * unbind can use to reach it.
   */
  private View view7f0a0353;

  @UiThread
  public DirectFragment_ViewBinding(final DirectFragment target, View source) {
    this.target = target;

    View view;
    // The description text goes into the error thrown when no view with this id exists under
    // source.
    view = Utils.findRequiredView(source, R.id.direct_city, "field 'direct_city' and method 'onClick'");
    target.direct_city = Utils.castView(view, R.id.direct_city, "field 'direct_city'", TextView.class);
    view7f0a0350 = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable step it posts after a click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which can tell them apart only by the view it
        // is given.
        target.onClick(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.direct_list_btn, "field 'listBtn' and method 'onClick'");
    target.listBtn = Utils.castView(view, R.id.direct_list_btn, "field 'listBtn'", TextView.class);
    view7f0a0351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.direct_map_btn, "field 'map_btn' and method 'onClick'");
    target.map_btn = Utils.castView(view, R.id.direct_map_btn, "field 'map_btn'", TextView.class);
    view7f0a0352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Cast to IndexViewPager, so the layout must use that class at vp_content or construction
    // fails.
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", IndexViewPager.class);
    view = Utils.findRequiredView(source, R.id.direct_message_btn, "method 'onClick'");
    view7f0a0353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DirectFragment target = this.target;
    // A second unbind throws here instead of running again on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.direct_city = null;
    target.mMapView = null;
    target.lin = null;
    target.listBtn = null;
    target.map_btn = null;
    target.tabLayout = null;
    target.vpContent = null;

    // Removing each listener drops the fragment it captured through target, so these views no
    // longer keep the fragment reachable.
    view7f0a0350.setOnClickListener(null);
    view7f0a0350 = null;
    view7f0a0351.setOnClickListener(null);
    view7f0a0351 = null;
    view7f0a0352.setOnClickListener(null);
    view7f0a0352 = null;
    view7f0a0353.setOnClickListener(null);
    view7f0a0353 = null;
  }
}
