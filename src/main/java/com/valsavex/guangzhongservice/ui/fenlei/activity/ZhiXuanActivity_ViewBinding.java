/*
 * Binds ZhiXuanActivity's view fields, including a Banner and three RecyclerViews, to its layout,
 * and sends clicks on six views to the activity's shared onViewClicked(View). The constructor
 * resolves and type-checks every required view and installs debounced listeners. It records each
 * clicked view privately. unbind() reverses this once, nulling the activity's fields and removing
 * those listeners.
 */
package com.valsavex.guangzhongservice.ui.fenlei.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.valsavex.guangzhongservice.R;

public class ZhiXuanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which treats null as already cleared.
   */
  private ZhiXuanActivity target;

  private View searchFuwushangView;

  private View searchShaixuanView;

  private View searchPaixuView;

  private View titleSearchView;

  private View titleShopCarView;

  private View detailSwitchView;

  /**
   * Searches from the decor view, so the activity's content view must be set before this runs.
   */
  public ZhiXuanActivity_ViewBinding(ZhiXuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhiXuanActivity_ViewBinding(final ZhiXuanActivity target, View source) {
    this.target = target;

    View view;
    target.yijiRecy = Utils.findRequiredViewAsType(source, R.id.yijiRecy, "field 'yijiRecy'", RecyclerView.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    target.erjiRecy = Utils.findRequiredViewAsType(source, R.id.erjiRecy, "field 'erjiRecy'", RecyclerView.class);
    // The field name refreshLayout differs from the id refresh_layout; the id decides which view
    // is found.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.detailRecy = Utils.findRequiredViewAsType(source, R.id.detail_recy, "field 'detailRecy'", RecyclerView.class);
    // search_fuwushang, search_shaixuan and search_paixu are both CheckBox fields and click
    // targets, so one lookup serves both the cast and the listener.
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
    // search_choose is a field only and gets no listener.
    target.search_choose = Utils.findRequiredViewAsType(source, R.id.search_choose, "field 'search_choose'", LinearLayout.class);
    // title_search, title_shop_car and detail_switch are click-only here. Unlike the
    // ClassifyDetailActivity binding, title_shop_car and detail_switch are not stored in activity
    // fields.
    view = Utils.findRequiredView(source, R.id.title_search, "method 'onViewClicked'");
    titleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_shop_car, "method 'onViewClicked'");
    titleShopCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_switch, "method 'onViewClicked'");
    detailSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhiXuanActivity target = this.target;
    // A second unbind() throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the nine view fields set in the constructor are nulled; the three click-only views have
    // no field to clear.
    target.yijiRecy = null;
    target.home_banner = null;
    target.erjiRecy = null;
    target.refreshLayout = null;
    target.detailRecy = null;
    target.search_fuwushang = null;
    target.search_shaixuan = null;
    target.search_paixu = null;
    target.search_choose = null;

    // Clearing the listeners removes their captured reference to the activity.
    searchFuwushangView.setOnClickListener(null);
    searchFuwushangView = null;
    searchShaixuanView.setOnClickListener(null);
    searchShaixuanView = null;
    searchPaixuView.setOnClickListener(null);
    searchPaixuView = null;
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    titleShopCarView.setOnClickListener(null);
    titleShopCarView = null;
    detailSwitchView.setOnClickListener(null);
    detailSwitchView = null;
  }
}
