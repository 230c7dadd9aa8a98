/*
 * Connects a ZhiYueJiShiActivity to its views. It finds each annotated view in the given root,
 * which is the window's decor view by default, checks its type, and stores it in the activity's
 * fields. The time text, the shop button and the reviews button are kept in their own fields and
 * routed through debouncing listeners to onViewClicked, passing the tapped view. unbind clears the
 * activity's view fields and detaches those three listeners. It works only once and throws if
 * called a second time.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.until.GoodsBGABanner;
import com.valsavex.guangzhongservice.until.StarIndicator;

public class ZhiYueJiShiActivity_ViewBinding implements Unbinder {
  private ZhiYueJiShiActivity target;

  private View jishiYueTimeView;

  private View jishiShoBtnView;

  private View shopPinglunBtnView;

  public ZhiYueJiShiActivity_ViewBinding(ZhiYueJiShiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhiYueJiShiActivity_ViewBinding(final ZhiYueJiShiActivity target, View source) {
    this.target = target;

    target.jishiBanner = Utils.findRequiredViewAsType(source, R.id.jishi_banner, "field 'jishiBanner'", GoodsBGABanner.class);
    target.jishiName = Utils.findRequiredViewAsType(source, R.id.jishi_name, "field 'jishiName'", TextView.class);
    target.jishiKeyue = Utils.findRequiredViewAsType(source, R.id.jishi_keyue, "field 'jishiKeyue'", TextView.class);
    target.jishiJuli = Utils.findRequiredViewAsType(source, R.id.jishi_juli, "field 'jishiJuli'", TextView.class);
    target.jishiShopName = Utils.findRequiredViewAsType(source, R.id.jishi_shop_name, "field 'jishiShopName'", TextView.class);
    View view;
    // The time text is both a field and a click target, so it is looked up once and then cast,
    // instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.jishi_yue_time, "field 'jishiYueTime' and method 'onViewClicked'");
    target.jishiYueTime = Utils.castView(view, R.id.jishi_yue_time, "field 'jishiYueTime'", TextView.class);
    // Kept so unbind can detach this listener.
    jishiYueTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.jishiRecy = Utils.findRequiredViewAsType(source, R.id.jishi_recy, "field 'jishiRecy'", RecyclerView.class);
    target.shopPingjiaNum = Utils.findRequiredViewAsType(source, R.id.shop_pingjia_num, "field 'shopPingjiaNum'", TextView.class);
    target.detailUserImg = Utils.findRequiredViewAsType(source, R.id.detail_user_img, "field 'detailUserImg'", ImageView.class);
    target.detailUserName = Utils.findRequiredViewAsType(source, R.id.detail_user_name, "field 'detailUserName'", TextView.class);
    target.detailUserStar = Utils.findRequiredViewAsType(source, R.id.detail_user_star, "field 'detailUserStar'", StarIndicator.class);
    target.detailUserTime = Utils.findRequiredViewAsType(source, R.id.detail_user_time, "field 'detailUserTime'", TextView.class);
    target.detailUserGexing = Utils.findRequiredViewAsType(source, R.id.detail_user_gexing, "field 'detailUserGexing'", TextView.class);
    target.detailUserContent = Utils.findRequiredViewAsType(source, R.id.detail_user_content, "field 'detailUserContent'", TextView.class);
    target.jishiPresent = Utils.findRequiredViewAsType(source, R.id.jishi_present, "field 'jishiPresent'", TextView.class);
    target.commentsTv = Utils.findRequiredViewAsType(source, R.id.comments_content, "field 'commentsTv'", TextView.class);
    target.commentsLayout = Utils.findRequiredViewAsType(source, R.id.comments_layout, "field 'commentsLayout'", RelativeLayout.class);
    // The shop and reviews buttons are click targets only, with no activity field, so only this
    // class keeps a reference to them.
    view = Utils.findRequiredView(source, R.id.jishi_sho_btn, "method 'onViewClicked'");
    jishiShoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_pinglun_btn, "method 'onViewClicked'");
    shopPinglunBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZhiYueJiShiActivity target = this.target;
    // target set to null marks the bindings as cleared, so a repeated unbind fails here rather
    // than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity from reaching views from a layout it no longer
    // uses.
    target.jishiBanner = null;
    target.jishiName = null;
    target.jishiKeyue = null;
    target.jishiJuli = null;
    target.jishiShopName = null;
    target.jishiYueTime = null;
    target.jishiRecy = null;
    target.shopPingjiaNum = null;
    target.detailUserImg = null;
    target.detailUserName = null;
    target.detailUserStar = null;
    target.detailUserTime = null;
    target.detailUserGexing = null;
    target.detailUserContent = null;
    target.jishiPresent = null;
    target.commentsTv = null;
    target.commentsLayout = null;

    // Detaching each of the three click listeners stops the views from keeping the activity
    // reachable through them.
    jishiYueTimeView.setOnClickListener(null);
    jishiYueTimeView = null;
    jishiShoBtnView.setOnClickListener(null);
    jishiShoBtnView = null;
    shopPinglunBtnView.setOnClickListener(null);
    shopPinglunBtnView = null;
  }
}
