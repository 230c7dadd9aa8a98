/*
 * Looks up eleven views under the fragment's root and writes them into its fields, then gives five
 * views a listener that passes taps to onClick: one that is also a field and four that are not.
 * Each lookup throws if an id is absent or the view is of another type, so the layout and these
 * casts must change together. unbind undoes both steps once, nulling the fields and removing the
 * listeners, and throws if called again.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.valsavex.guangzhongservice.R;
import com.youth.banner.Banner;

/**
 * Binds the views of HomeFragment and routes its five clickable views to onClick.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a repeated call is caught by its null check.
   */
  private HomeFragment target;

  /**
   * Holds iv_bg_invite for unbind; the fragment keeps the same view as ivBgInvite.
   */
  private View view7f0a0361;

  /**
   * This and the next two fields hold home_address, home_message and home_search, and the last
   * holds iv_shop_ruzhu; the fragment has no fields for these four views, so only the binding can
   * detach their listeners.
   */
  private View view7f0a0356;

  private View view7f0a0359;

  private View view7f0a0358;

  private View view7f0a0360;

  /**
   * source is the root the ids are searched under; a missing required view throws
   * IllegalStateException whose message uses the field or method description.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.noticeLayout = Utils.findRequiredViewAsType(source, R.id.ll_notice_des_home, "field 'noticeLayout'", LinearLayoutCompat.class);
    target.idotLayout = Utils.findRequiredViewAsType(source, R.id.ll_dot, "field 'idotLayout'", LinearLayout.class);
    // refresh_layout is cast to SmartRefreshLayout, so a different refresh widget at that id fails
    // the cast.
    target.refresh_parent = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_parent'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewShop = Utils.findRequiredViewAsType(source, R.id.recyclerview_shop, "field 'recyclerViewShop'", RecyclerView.class);
    target.text_address = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'text_address'", TextView.class);
    target.textBannerView = Utils.findRequiredViewAsType(source, R.id.textBannerView, "field 'textBannerView'", TextBannerView.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    // The field name and the id differ here: ivBannerHeadBg is the view with id home_top_bg.
    target.ivBannerHeadBg = Utils.findRequiredViewAsType(source, R.id.home_top_bg, "field 'ivBannerHeadBg'", ImageView.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View for the listener and the typed field from one lookup.
    view = Utils.findRequiredView(source, R.id.iv_bg_invite, "field 'ivBgInvite' and method 'onClick'");
    target.ivBgInvite = Utils.castView(view, R.id.iv_bg_invite, "field 'ivBgInvite'", ImageView.class);
    view7f0a0361 = view;
    // The listener captures the final target parameter, so the fragment stays reachable from this
    // view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // Bound only for its click; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.home_address, "method 'onClick'");
    view7f0a0356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_message, "method 'onClick'");
    view7f0a0359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onClick'");
    view7f0a0358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_ruzhu, "method 'onClick'");
    view7f0a0360 = view;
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
    HomeFragment target = this.target;
    // Throws on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment holds none of the views the constructor gave it.
    target.noticeLayout = null;
    target.idotLayout = null;
    target.refresh_parent = null;
    target.recyclerView = null;
    target.recyclerViewShop = null;
    target.text_address = null;
    target.textBannerView = null;
    target.home_banner = null;
    target.ivBannerHeadBg = null;
    target.ivBgInvite = null;
    target.viewPager = null;

    // Each listener is removed before its view reference is dropped; the constructor set all five
    // view fields, so none is null here.
    view7f0a0361.setOnClickListener(null);
    view7f0a0361 = null;
    view7f0a0356.setOnClickListener(null);
    view7f0a0356 = null;
    view7f0a0359.setOnClickListener(null);
    view7f0a0359 = null;
    view7f0a0358.setOnClickListener(null);
    view7f0a0358 = null;
    view7f0a0360.setOnClickListener(null);
    view7f0a0360 = null;
  }
}
