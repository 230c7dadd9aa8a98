/*
 * Connects ClassifyDetailActivity's view fields to the views in its layout and sends clicks on
 * eight views to the activity's single onViewClicked(View), which must tell them apart by the view
 * passed in. The constructor looks up every view by resource id and casts the ones held in fields.
 * It also keeps each clicked view in a private field so unbind() can later remove its listener.
 * Construction must happen once the activity's layout is in place. unbind() may run only once, and
 * afterwards the activity's view fields are null.
 */
package com.valsavex.guangzhongservice.ui.fenlei.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;

public class ClassifyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses null here as its already-cleared marker.
   */
  private ClassifyDetailActivity target;

  /**
   * Each private View field exists only so unbind() can clear that view's click listener;
   * title_search, choose_reset and choose_sure have no matching activity field.
   */
  private View titleShopCarView;

  private View searchFuwushangView;

  private View searchShaixuanView;

  private View searchPaixuView;

  private View detailSwitchView;

  private View titleSearchView;

  private View chooseResetView;

  private View chooseSureView;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise the required lookups throw.
   */
  public ClassifyDetailActivity_ViewBinding(ClassifyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyDetailActivity_ViewBinding(final ClassifyDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type; the quoted text only feeds that error message.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // For views that are both fields and click targets, the view is found once, cast for the
    // field, and the same reference receives the listener.
    view = Utils.findRequiredView(source, R.id.title_shop_car, "field 'titleShopCar' and method 'onViewClicked'");
    target.titleShopCar = Utils.castView(view, R.id.title_shop_car, "field 'titleShopCar'", ImageView.class);
    titleShopCarView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread runs, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.erjiRecy = Utils.findRequiredViewAsType(source, R.id.erjiRecy, "field 'erjiRecy'", RecyclerView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    target.detailRecy = Utils.findRequiredViewAsType(source, R.id.detail_recy, "field 'detailRecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_fuwushang, "field 'search_fuwushang' and method 'onViewClicked'");
    target.search_fuwushang = Utils.castView(view, R.id.search_fuwushang, "field 'search_fuwushang'", CheckBox.class);
    searchFuwushangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_shaixuan, "field 'search_shaixuan' and method 'onViewClicked'");
    target.search_shaixuan = Utils.castView(view, R.id.search_shaixuan, "field 'search_shaixuan'", CheckBox.class);
    searchShaixuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_paixu, "field 'search_paixu' and method 'onViewClicked'");
    target.search_paixu = Utils.castView(view, R.id.search_paixu, "field 'search_paixu'", CheckBox.class);
    searchPaixuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_switch, "field 'detailSwitch' and method 'onViewClicked'");
    target.detailSwitch = Utils.castView(view, R.id.detail_switch, "field 'detailSwitch'", LinearLayout.class);
    detailSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recy_choose_result = Utils.findRequiredViewAsType(source, R.id.recy_choose_result, "field 'recy_choose_result'", RecyclerView.class);
    target.search_choose_result = Utils.findRequiredViewAsType(source, R.id.search_choose_result, "field 'search_choose_result'", LinearLayout.class);
    target.linear_search_bottom = Utils.findRequiredViewAsType(source, R.id.linear_search_bottom, "field 'linear_search_bottom'", LinearLayout.class);
    // These three views are click targets only; the activity holds no field for them, so only the
    // binding's own View reference is kept.
    view = Utils.findRequiredView(source, R.id.title_search, "method 'onViewClicked'");
    titleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_reset, "method 'onViewClicked'");
    chooseResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_sure, "method 'onViewClicked'");
    chooseSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and then nulling this.target makes a second unbind() hit the exception
    // instead of clearing twice.
    ClassifyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released; any activity code that runs after
    // unbind() must expect null here.
    target.title_text = null;
    target.titleShopCar = null;
    target.erjiRecy = null;
    target.refresh_layout = null;
    target.detailRecy = null;
    target.search_fuwushang = null;
    target.search_shaixuan = null;
    target.search_paixu = null;
    target.detailSwitch = null;
    target.recy_choose_result = null;
    target.search_choose_result = null;
    target.linear_search_bottom = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which would
    // otherwise stay reachable through the view.
    titleShopCarView.setOnClickListener(null);
    titleShopCarView = null;
    searchFuwushangView.setOnClickListener(null);
    searchFuwushangView = null;
    searchShaixuanView.setOnClickListener(null);
    searchShaixuanView = null;
    searchPaixuView.setOnClickListener(null);
    searchPaixuView = null;
    detailSwitchView.setOnClickListener(null);
    detailSwitchView = null;
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    chooseResetView.setOnClickListener(null);
    chooseResetView = null;
    chooseSureView.setOnClickListener(null);
    chooseSureView = null;
  }
}
