/*
 * Connects MyLocationActivity's annotated fields and its onClick method to views found by id under
 * a root view, and undoes that in unbind. The constructor assigns each required view to the
 * activity. It then gives the three clickable views a debouncing listener that forwards to
 * target.onClick, and keeps those views in fields so unbind can detach the listeners.
 */
package com.valsavex.guangzhongservice.ui.home.city;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;

public class MyLocationActivity_ViewBinding implements Unbinder {
  private MyLocationActivity target;

  private View view7f090469;

  private View view7f090466;

  private View view7f0905f8;

  public MyLocationActivity_ViewBinding(MyLocationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MyLocationActivity_ViewBinding(final MyLocationActivity target, View source) {
    this.target = target;

    View view;
    target.myLocationRv = Utils.findRequiredViewAsType(source, R.id.my_location_rv, "field 'myLocationRv'", RecyclerView.class);
    // my_location_tv is both a bound field and a click source, so it is looked up once, then cast
    // and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.my_location_tv, "field 'myLocationTv' and method 'onClick'");
    target.myLocationTv = Utils.castView(view, R.id.my_location_tv, "field 'myLocationTv'", TextView.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sideLetterBar = Utils.findRequiredViewAsType(source, R.id.side_letter_bar, "field 'sideLetterBar'", SideLetterBar.class);
    target.tvLetterOverlay = Utils.findRequiredViewAsType(source, R.id.tv_letter_overlay, "field 'tvLetterOverlay'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.my_location_change, "method 'onClick'");
    view7f090466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'onClick'");
    view7f0905f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyLocationActivity target = this.target;
    // A second unbind fails fast, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myLocationRv = null;
    target.myLocationTv = null;
    target.sideLetterBar = null;
    target.tvLetterOverlay = null;
    target.editSearch = null;

    // Removing the listeners stops later clicks from reaching an activity whose fields were
    // cleared.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f090466.setOnClickListener(null);
    view7f090466 = null;
    view7f0905f8.setOnClickListener(null);
    view7f0905f8 = null;
  }
}
