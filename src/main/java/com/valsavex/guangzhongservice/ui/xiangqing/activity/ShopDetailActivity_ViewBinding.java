/*
 * Fills thirty-nine fields of ShopDetailActivity from its view tree and gives clickable views
 * listeners that pass the tapped view to onViewClicked: nine of them are also activity fields, and
 * eight are held only in this binding. Every lookup is required, so each id must exist with a
 * compatible view type or construction throws. unbind undoes the work once: it nulls every field
 * the constructor set, then removes each listener and drops the binding's view references, and a
 * second call throws.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.until.StarIndicator;
import com.youth.banner.Banner;

/**
 * Binds the views of ShopDetailActivity and routes its seventeen clickable views to onViewClicked.
 */
public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind; a null here means the bindings were already cleared.
   */
  private ShopDetailActivity target;

  /**
   * One field per clickable view, in the order the constructor wires them, so unbind can remove
   * each listener; this one holds zhiyue_btn.
   */
  private View view7f0a023f;

  private View view7f0a0218;

  private View view7f0a021a;

  private View view7f0a0219;

  private View view7f0a0221;

  private View view7f0a022c;

  private View view7f0a0231;

  private View view7f0a022a;

  private View view7f0a0228;

  /**
   * From linear_huodong on, the views have no field on the activity, so these binding fields are
   * their only references.
   */
  private View view7f0a0227;

  private View view7f0a0237;

  private View view7f0a022e;

  private View view7f0a023d;

  private View view7f0a023e;

  private View view7f0a0239;

  private View view7f0a023a;

  private View view7f0a023b;

  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains the layout; ids are searched beneath it.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // The first nineteen lookups only fill display fields; none of them gets a listener.
    target.banner = Utils.findRequiredViewAsType(source, R.id.cd_banner, "field 'banner'", Banner.class);
    target.shopYuyueName = Utils.findRequiredViewAsType(source, R.id.shop_yuyue_name, "field 'shopYuyueName'", TextView.class);
    target.shop_PingJiaNum = Utils.findRequiredViewAsType(source, R.id.shop_pingjia_num, "field 'shop_PingJiaNum'", TextView.class);
    target.shopGoodsName = Utils.findRequiredViewAsType(source, R.id.cd_tv, "field 'shopGoodsName'", TextView.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shop_price, "field 'shopPrice'", TextView.class);
    target.shopPriceNum = Utils.findRequiredViewAsType(source, R.id.shop_price_num, "field 'shopPriceNum'", TextView.class);
    target.shopPriceYuding = Utils.findRequiredViewAsType(source, R.id.shop_price_yuding, "field 'shopPriceYuding'", TextView.class);
    target.shopYishou = Utils.findRequiredViewAsType(source, R.id.shop_yishou, "field 'shopYishou'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopJiedan = Utils.findRequiredViewAsType(source, R.id.shop_jiedan, "field 'shopJiedan'", TextView.class);
    target.shop_promotion = Utils.findRequiredViewAsType(source, R.id.shop_promotion, "field 'shop_promotion'", TextView.class);
    target.shopYuyue = Utils.findRequiredViewAsType(source, R.id.shop_yuyue, "field 'shopYuyue'", TextView.class);
    target.detailUserImg = Utils.findRequiredViewAsType(source, R.id.detail_user_img, "field 'detailUserImg'", ImageView.class);
    // Cast to StarIndicator, so the layout must use that class at detail_user_star.
    target.detailUserStar = Utils.findRequiredViewAsType(source, R.id.detail_user_star, "field 'detailUserStar'", StarIndicator.class);
    target.detailUserName = Utils.findRequiredViewAsType(source, R.id.detail_user_name, "field 'detailUserName'", TextView.class);
    target.detailUserTime = Utils.findRequiredViewAsType(source, R.id.detail_user_time, "field 'detailUserTime'", TextView.class);
    target.detailUserContent = Utils.findRequiredViewAsType(source, R.id.detail_user_content, "field 'detailUserContent'", TextView.class);
    target.detailUserGexing = Utils.findRequiredViewAsType(source, R.id.detail_user_gexing, "field 'detailUserGexing'", TextView.class);
    target.zhibao_time_text = Utils.findRequiredViewAsType(source, R.id.zhibao_time_text, "field 'zhibao_time_text'", TextView.class);
    // findRequiredView plus castView gives both the untyped View for the listener and the typed
    // field from one lookup.
    view = Utils.findRequiredView(source, R.id.zhiyue_btn, "field 'zhiyue_btn' and method 'onViewClicked'");
    target.zhiyue_btn = Utils.castView(view, R.id.zhiyue_btn, "field 'zhiyue_btn'", TextView.class);
    view7f0a023f = view;
    // DebouncingOnClickListener drops clicks on every debounced view until the main thread runs
    // the re-enable step it posts after a click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView with id webView is stored as shopFuwu.
    target.shopFuwu = Utils.findRequiredViewAsType(source, R.id.webView, "field 'shopFuwu'", WebView.class);
    // tv_fuwu, tv_pingjia and tv_xiangqing sit on ids cd_tv_commodity, cd_tv_details and
    // cd_tv_comment; when editing, follow the ids, not the field names.
    view = Utils.findRequiredView(source, R.id.cd_tv_commodity, "field 'tv_fuwu' and method 'onViewClicked'");
    target.tv_fuwu = Utils.castView(view, R.id.cd_tv_commodity, "field 'tv_fuwu'", TextView.class);
    view7f0a0218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_tv_details, "field 'tv_pingjia' and method 'onViewClicked'");
    target.tv_pingjia = Utils.castView(view, R.id.cd_tv_details, "field 'tv_pingjia'", TextView.class);
    view7f0a021a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cd_tv_comment, "field 'tv_xiangqing' and method 'onViewClicked'");
    target.tv_xiangqing = Utils.castView(view, R.id.cd_tv_comment, "field 'tv_xiangqing'", TextView.class);
    view7f0a0219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_zhibao = Utils.findRequiredViewAsType(source, R.id.line_zhibao, "field 'line_zhibao'", LinearLayout.class);
    // shopShoucang is an ImageView, unlike the TextView and LinearLayout click sources around it,
    // and its cast changes with it.
    view = Utils.findRequiredView(source, R.id.shop_shoucang, "field 'shopShoucang' and method 'onViewClicked'");
    target.shopShoucang = Utils.castView(view, R.id.shop_shoucang, "field 'shopShoucang'", ImageView.class);
    view7f0a0221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopXiangmu = Utils.findRequiredViewAsType(source, R.id.shop_xiangmu, "field 'shopXiangmu'", TextView.class);
    // shopXiangmuBtn is the clickable LinearLayout; shopXiangmu, looked up just before it, gets no
    // listener.
    view = Utils.findRequiredView(source, R.id.shop_xiangmu_btn, "field 'shopXiangmuBtn' and method 'onViewClicked'");
    target.shopXiangmuBtn = Utils.castView(view, R.id.shop_xiangmu_btn, "field 'shopXiangmuBtn'", LinearLayout.class);
    view7f0a022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line_shop, relative_comment and shop_no_pingjia are display-only and get no listeners.
    target.line_shop = Utils.findRequiredViewAsType(source, R.id.line_shop, "field 'line_shop'", LinearLayout.class);
    target.relative_comment = Utils.findRequiredViewAsType(source, R.id.relative_comment, "field 'relative_comment'", RelativeLayout.class);
    target.shop_no_pingjia = Utils.findRequiredViewAsType(source, R.id.shop_no_pingjia, "field 'shop_no_pingjia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_pinglun_btn, "field 'shop_pinglun_btn' and method 'onViewClicked'");
    target.shop_pinglun_btn = Utils.castView(view, R.id.shop_pinglun_btn, "field 'shop_pinglun_btn'", LinearLayout.class);
    view7f0a0231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // linear_lingquan and linear_cuxiao are each both a field and a click source, while
    // lingquan_text between them is display-only.
    view = Utils.findRequiredView(source, R.id.linear_lingquan, "field 'linear_lingquan' and method 'onViewClicked'");
    target.linear_lingquan = Utils.castView(view, R.id.linear_lingquan, "field 'linear_lingquan'", LinearLayout.class);
    view7f0a022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lingquan_text = Utils.findRequiredViewAsType(source, R.id.lingquan_text, "field 'lingquan_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_cuxiao, "field 'linear_cuxiao' and method 'onViewClicked'");
    target.linear_cuxiao = Utils.castView(view, R.id.linear_cuxiao, "field 'linear_cuxiao'", LinearLayout.class);
    view7f0a0228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.putong_line = Utils.findRequiredViewAsType(source, R.id.putong_line, "field 'putong_line'", LinearLayout.class);
    // mSV holds the NestedScrollView at cd_sv and cd_ll the LinearLayout at cd_ll.
    target.mSV = Utils.findRequiredViewAsType(source, R.id.cd_sv, "field 'mSV'", NestedScrollView.class);
    target.cd_ll = Utils.findRequiredViewAsType(source, R.id.cd_ll, "field 'cd_ll'", LinearLayout.class);
    target.shopGuize = Utils.findRequiredViewAsType(source, R.id.shop_guize, "field 'shopGuize'", TextView.class);
    // The remaining eight lookups bind clicks only and give the activity no fields.
    view = Utils.findRequiredView(source, R.id.linear_huodong, "method 'onViewClicked'");
    view7f0a0227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_dinggou_btn, "method 'onViewClicked'");
    view7f0a0237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_yuyue_btn, "method 'onViewClicked'");
    view7f0a022e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All seventeen listeners share onViewClicked, which can tell them apart only by the view it
    // is given.
    view = Utils.findRequiredView(source, R.id.bt_addShopping, "method 'onViewClicked'");
    view7f0a023d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_purchase, "method 'onViewClicked'");
    view7f0a023e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mib_service, "method 'onViewClicked'");
    view7f0a0239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mib_shop, "method 'onViewClicked'");
    view7f0a023a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mib_collect, "method 'onViewClicked'");
    view7f0a023b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * May be called at most once; the null check on target enforces it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the instance cannot be unbound twice.
    this.target = null;

    // Every field the constructor set is nulled here, so the activity holds none of these views
    // afterwards.
    target.banner = null;
    target.shopYuyueName = null;
    target.shop_PingJiaNum = null;
    target.shopGoodsName = null;
    target.shopPrice = null;
    target.shopPriceNum = null;
    target.shopPriceYuding = null;
    target.shopYishou = null;
    target.shopName = null;
    target.shopJiedan = null;
    target.shop_promotion = null;
    target.shopYuyue = null;
    target.detailUserImg = null;
    target.detailUserStar = null;
    target.detailUserName = null;
    target.detailUserTime = null;
    target.detailUserContent = null;
    target.detailUserGexing = null;
    target.zhibao_time_text = null;
    target.zhiyue_btn = null;
    target.shopFuwu = null;
    target.tv_fuwu = null;
    target.tv_pingjia = null;
    target.tv_xiangqing = null;
    target.line_zhibao = null;
    target.shopShoucang = null;
    target.shopXiangmu = null;
    target.shopXiangmuBtn = null;
    target.line_shop = null;
    target.relative_comment = null;
    target.shop_no_pingjia = null;
    target.shop_pinglun_btn = null;
    target.linear_lingquan = null;
    target.lingquan_text = null;
    target.linear_cuxiao = null;
    target.putong_line = null;
    target.mSV = null;
    target.cd_ll = null;
    target.shopGuize = null;

    // Listeners are removed in the order they were added; each removal drops the anonymous
    // listener and the activity it captured before the binding's own reference goes.
    view7f0a023f.setOnClickListener(null);
    view7f0a023f = null;
    view7f0a0218.setOnClickListener(null);
    view7f0a0218 = null;
    view7f0a021a.setOnClickListener(null);
    view7f0a021a = null;
    view7f0a0219.setOnClickListener(null);
    view7f0a0219 = null;
    view7f0a0221.setOnClickListener(null);
    view7f0a0221 = null;
    view7f0a022c.setOnClickListener(null);
    view7f0a022c = null;
    view7f0a0231.setOnClickListener(null);
    view7f0a0231 = null;
    view7f0a022a.setOnClickListener(null);
    view7f0a022a = null;
    view7f0a0228.setOnClickListener(null);
    view7f0a0228 = null;
    // The eight views bound only for clicks are released here too; without these binding fields
    // their listeners could not be cleared.
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
    view7f0a0237.setOnClickListener(null);
    view7f0a0237 = null;
    view7f0a022e.setOnClickListener(null);
    view7f0a022e = null;
    view7f0a023d.setOnClickListener(null);
    view7f0a023d = null;
    view7f0a023e.setOnClickListener(null);
    view7f0a023e = null;
    view7f0a0239.setOnClickListener(null);
    view7f0a0239 = null;
    view7f0a023a.setOnClickListener(null);
    view7f0a023a = null;
    view7f0a023b.setOnClickListener(null);
    view7f0a023b = null;
  }
}
