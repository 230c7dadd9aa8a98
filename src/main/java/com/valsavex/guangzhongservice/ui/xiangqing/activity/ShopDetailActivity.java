/*
 * Shows one goods item's detail page and starts buying, carting, favouriting and chatting actions
 * from it. The goods id and store id come in as intent extras and are sent in the detail request.
 * Every reply arrives in netSuccess, which branches on the reply's bean class to fill the banner,
 * prices, promotions, coupons, first comment, HTML description and rule text. The detail reply
 * also fills the fields that the click handlers read later: goodsBean, specBean, dianpuId, picture
 * and the spec selector's visibility. Purchase and cart actions therefore depend on that reply
 * having arrived. A booked slot from YuYueActivity is kept in time and sent with every order to
 * SureOrderActivity.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.base.BaseStringBean;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.login.activity.WebActivity;
import com.valsavex.guangzhongservice.ui.login.bean.WebBean;
import com.valsavex.guangzhongservice.ui.mine.activity.MineVipActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RechargeActivity;
import com.valsavex.guangzhongservice.ui.order.activity.ShopCarActivity;
import com.valsavex.guangzhongservice.ui.order.activity.SureOrderActivity;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.GlideImageLoader;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.CuXiaoBean;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.ShopDetailBean;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserShopBean;
import com.valsavex.guangzhongservice.ui.xiangqing.dialog.CuXiaoDialog;
import com.valsavex.guangzhongservice.ui.xiangqing.dialog.LingQuanDialog;
import com.valsavex.guangzhongservice.ui.xiangqing.dialog.XiangMuDialog;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.StarIndicator;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The base class supplies the layout through getLayoutResId and provides the three init hooks. Its
 * presenter, iPrenserterImp, sends form posts and passes each parsed reply back to netSuccess.
 */
public class ShopDetailActivity extends BaseActivity {

    /**
     * Image carousel at the top of the page. While any part of it is on screen, the scroll
     * listener highlights the tv_fuwu tab.
     */
    @BindView(R.id.cd_banner)
    public Banner banner;
    @BindView(R.id.shop_yuyue_name)
    TextView shopYuyueName;
    @BindView(R.id.shop_pingjia_num)
    TextView shop_PingJiaNum;
    @BindView(R.id.cd_tv)
    TextView shopGoodsName;
    @BindView(R.id.shop_price)
    TextView shopPrice;
    @BindView(R.id.shop_price_num)
    TextView shopPriceNum;
    @BindView(R.id.shop_price_yuding)
    TextView shopPriceYuding;
    @BindView(R.id.shop_yishou)
    TextView shopYishou;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_jiedan)
    TextView shopJiedan;
    @BindView(R.id.shop_promotion)
    TextView shop_promotion;
    @BindView(R.id.shop_yuyue)
    TextView shopYuyue;
    @BindView(R.id.detail_user_img)
    ImageView detailUserImg;
    @BindView(R.id.detail_user_star)
    StarIndicator detailUserStar;
    @BindView(R.id.detail_user_name)
    TextView detailUserName;
    @BindView(R.id.detail_user_time)
    TextView detailUserTime;
    @BindView(R.id.detail_user_content)
    TextView detailUserContent;
    @BindView(R.id.detail_user_gexing)
    TextView detailUserGexing;
    @BindView(R.id.zhibao_time_text)
    TextView zhibao_time_text;
    @BindView(R.id.zhiyue_btn)
    TextView zhiyue_btn;
    /**
     * Renders the goods description as HTML in setGoodsDetail. onDestroy releases it.
     */
    @BindView(R.id.webView)
    WebView shopFuwu;//商品详情
    /**
     * The three tab labels. The scroll listener and the tab clicks keep exactly one of them in the
     * accent colour. tv_fuwu goes with the banner, tv_pingjia with the comment entry, and
     * tv_xiangqing with the area after the shop name.
     */
    @BindView(R.id.cd_tv_commodity)
    public TextView tv_fuwu;
    @BindView(R.id.cd_tv_details)
    public TextView tv_pingjia;
    @BindView(R.id.cd_tv_comment)
    public TextView tv_xiangqing;
    @BindView(R.id.line_zhibao)
    LinearLayout line_zhibao;
    @BindView(R.id.shop_shoucang)
    ImageView shopShoucang;
    @BindView(R.id.shop_xiangmu)
    TextView shopXiangmu;
    /**
     * Spec selector row. It is hidden when the goods have no specs, and the buy, cart and
     * direct-booking handlers test its visibility to decide whether to open the spec dialog first.
     */
    @BindView(R.id.shop_xiangmu_btn)
    LinearLayout shopXiangmuBtn;
    @BindView(R.id.line_shop)
    LinearLayout line_shop;
    @BindView(R.id.relative_comment)
    RelativeLayout relative_comment;
    @BindView(R.id.shop_no_pingjia)
    TextView shop_no_pingjia;
    @BindView(R.id.shop_pinglun_btn)
    LinearLayout shop_pinglun_btn;
    @BindView(R.id.linear_lingquan)
    LinearLayout linear_lingquan;//优惠券
    @BindView(R.id.lingquan_text)
    TextView lingquan_text;
    @BindView(R.id.linear_cuxiao)
    LinearLayout linear_cuxiao;//促销
    /**
     * Two-button bar (add to cart and buy now). It is shown instead of zhiyue_btn when the goods
     * type is "2".
     */
    @BindView(R.id.putong_line)
    LinearLayout putong_line;//普通的两个按钮商品
    @BindView(R.id.cd_sv)
    public NestedScrollView mSV;
    @BindView(R.id.cd_ll)
    public LinearLayout cd_ll;


    /**
     * Shop opening and closing times parsed from "HH:mm" strings, with defaults for missing
     * values. They are handed to YuYueActivity so the booking picker can use them.
     */
    private long start_time;
    private long end_time;
    /**
     * Goods id from the "goodsId" extra, or 0 when the extra is absent. It is sent in the detail,
     * favourite-status, favourite, cart and review requests.
     */
    private int goodsId;
    /**
     * Store id taken from the goods' admin_id once details arrive, so it stays 0 until then. The
     * separate string extra "dianpuId" is what the detail request and the orders' "zhixuan" extra
     * use.
     */
    private int dianpuId;
    /**
     * Id of the first promotion and of the first coupon in the detail reply, recorded alongside
     * the summary text.
     */
    private int shop_promotion_id;
    private int shop_lingquan_id;

    /**
     * Booked time returned by YuYueActivity. It is 0 until a booking is made and is passed as
     * "yuyueTime" to every order.
     */
    private long time;//和档期有关的时间

    private String aipType;

    /**
     * Goods data from the detail reply. It stays null until that reply arrives, and the order
     * paths read vip_price from it.
     */
    private ShopDetailBean.DataBean.GoodsBean goodsBean;
    private String picture;

    /**
     * Spec list, kept only when the goods have is_sku 2. The spec dialog receives it and
     * pickedSpec searches it.
     */
    private List<ShopDetailBean.DataBean.SpecBean> specBean;

    private boolean isCollect = false;

    /**
     * Dialog data, rebuilt from scratch on each detail reply. Both lists are null before the first
     * reply.
     */
    private List<VoucherBean.DataBean.EffectiveBean> lingQuanList;
    private List<CuXiaoBean> cuXiaoList;




    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_detail;
    }


    /**
     * Hides the action bar and requests the goods detail; the reply comes back as a
     * ShopDetailBean. uid is added only for a logged-in user, so anonymous visitors still get the
     * page. store_id is sent as whatever string the caller put in the intent.
     */
    @Override
    protected void initView() {

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        goodsId = getIntent().getIntExtra("goodsId", 0);
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", goodsId + "");
        if (!TextUtils.isEmpty(CommonSP.getInstance().getUserId())) {
            params.put("uid", CommonSP.getInstance().getUserId());
        }
        params.put("store_id", getIntent().getStringExtra("dianpuId"));
        Log.i("TAG", "170获取商品详情===" + params);
        iPrenserterImp.postFormBody(params, "goods/goods_detail", ShopDetailBean.class);
    }

    /**
     * Turns the relative image paths into absolute URLs by prefixing a fixed media host, so
     * "a/b.jpg" becomes host + "a/b.jpg". It then starts the carousel through Glide. Tapping an
     * image does nothing.
     */
    private void initBannerData(List<String> goodsbannerList) {
        List<String> banenrList = new ArrayList<>();

        Log.i("TAG", "172====" + new Gson().toJson(goodsbannerList));
        for (String banner : goodsbannerList) {
            String pic = "https://media.example/" + banner;
            banenrList.add(pic);
        }
        banner.setImages(banenrList)
                .setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }

        }).start();
    }

    /**
     * Enlarges description text to 250 percent. The favourite-status request is sent only when a
     * login token exists. Its BaseStringBean reply sets the heart icon.
     */
    @Override
    protected void initData() {
        shopFuwu.getSettings().setTextZoom(250);

        if (!TextUtils.isEmpty(CommonSP.getInstance().getToken())) {
            Map<String, String> params = new HashMap<>();
            params.put("goods_id", goodsId + "");
            iPrenserterImp.postFormBody(params, "personal/get_goods_concern", BaseStringBean.class);
        }
    }

    /**
     * On every scroll, takes the scroll view's hit rect and asks whether the banner, then the
     * comment entry, has any part inside it. The banner is tested first, so its tab wins even when
     * both are partly visible; otherwise the third tab is lit.
     */
    @Override
    protected void initListener() {
        mSV.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            Rect scrollBounds = new Rect();
            mSV.getHitRect(scrollBounds);
            if (banner.getLocalVisibleRect(scrollBounds)) {
                clearColor();
                tv_fuwu.setTextColor(getResources().getColor(R.color.color_009E96));
            } else if (shop_pinglun_btn.getLocalVisibleRect(scrollBounds)) {
                clearColor();
                tv_pingjia.setTextColor(getResources().getColor(R.color.color_009E96));
            } else {
                clearColor();
                tv_xiangqing.setTextColor(getResources().getColor(R.color.color_009E96));
            }
        });
    }

    /**
     * Resets all three tabs to the neutral colour so that the caller can then light exactly one.
     */
    private void clearColor() {
        tv_fuwu.setTextColor(ContextCompat.getColor(this, R.color.color_333));
        tv_xiangqing.setTextColor(ContextCompat.getColor(this, R.color.color_333));
        tv_pingjia.setTextColor(ContextCompat.getColor(this, R.color.color_333));
    }


    /**
     * All requests on this screen share this callback, so the reply's class picks the branch.
     * ShopDetailBean is the goods detail. BaseArrayBean comes from both the favourite toggle and
     * add-to-cart. UserShopBean comes from the store lookup, BaseStringBean from the favourite
     * status, and WebBean from the rule text.
     */
    @Override
    protected void netSuccess(Object data) {
        if (data instanceof ShopDetailBean) {
            ShopDetailBean shopDetailBean = (ShopDetailBean) data;
            Log.i("TAG", "236====" + new Gson().toJson(shopDetailBean));
            // Only a reply with status 1 fills the page; any other status leaves the layout as
            // inflated.
            if (shopDetailBean.status == 1) {
                ShopDetailBean.DataBean shopData = shopDetailBean.data;
                goodsBean = shopData.goods;
                // Runs before the checks below, because it sets dianpuId and picture and sends the
                // rule-text request that the other branches and handlers depend on.
                setGoodsDetail(goodsBean);

                // Type "1" shows the single direct-booking button and type "2" shows the
                // two-button bar. Any other value leaves both as the layout declares them.
                if (goodsBean.is_type.equals("1")) {
                    zhiyue_btn.setVisibility(View.VISIBLE);
                    putong_line.setVisibility(View.GONE);
                } else if (goodsBean.is_type.equals("2")) {
                    zhiyue_btn.setVisibility(View.GONE);
                    putong_line.setVisibility(View.VISIBLE);
                }


                Log.i("TAG", "243====" + goodsBean.is_sku);
                // Only is_sku 2 keeps the spec list. Any other value hides the selector, and that
                // hidden state is what makes the purchase handlers skip the spec dialog and order
                // quantity 1 with no spec.
                if (goodsBean.is_sku == 2) {
                    specBean = shopData.spec;
                } else {
                    shopXiangmuBtn.setVisibility(View.GONE);
                }

                //满减规则,判断是否有满减规则
                List<ShopDetailBean.DataBean.PromotionBean> promotionBeans = shopData.promotion;
                // A new list on each reply keeps repeated replies from piling up entries. The
                // summary line shows only the first promotion: a limit of 100 with a price of 20
                // reads "满100减20".
                cuXiaoList = new ArrayList<>();
                if (promotionBeans != null && promotionBeans.size() > 0) {
                    shop_promotion.setText("满" + promotionBeans.get(0).coupon_use_limit + "减" + promotionBeans.get(0).coupon_price);

                    shop_promotion_id = promotionBeans.get(0).coupon_id;

                    // Copies every promotion into the bean type that CuXiaoDialog takes.
                    for (ShopDetailBean.DataBean.PromotionBean promotionBean : promotionBeans) {
                        CuXiaoBean cuXiaoBean = new CuXiaoBean();
                        cuXiaoBean.coupon_price = promotionBean.coupon_price;
                        cuXiaoBean.coupon_use_limit = promotionBean.coupon_use_limit;
                        cuXiaoBean.coupon_id = promotionBean.coupon_id;
                        cuXiaoList.add(cuXiaoBean);
                        Log.i("TAG", "247=====" + new Gson().toJson(cuXiaoList));
                    }
                } else {
                    linear_cuxiao.setVisibility(View.GONE);
                }


                List<ShopDetailBean.DataBean.CouponBean> couponBeans = shopData.coupon;
                // Built the same way as the promotion list. The row is hidden when there are no
                // coupons, and the summary uses the first coupon.
                lingQuanList = new ArrayList<>();
                if (couponBeans != null && couponBeans.size() > 0) {

                    lingquan_text.setText("满" + couponBeans.get(0).coupon_use_limit + "减" + couponBeans.get(0).coupon_price);
                    shop_lingquan_id = couponBeans.get(0).coupon_id;

                    for (ShopDetailBean.DataBean.CouponBean couponBean : couponBeans) {
                        VoucherBean.DataBean.EffectiveBean lingQuan = new VoucherBean.DataBean.EffectiveBean();
                        lingQuan.c_coupon_price = couponBean.coupon_price;
                        lingQuan.c_coupon_buy_price = couponBean.coupon_use_limit;
                        lingQuan.c_id = couponBean.coupon_id;
                        lingQuan.c_coupon_title = couponBean.coupon_title;
                        lingQuan.coupon_aval_time = couponBean.coupon_aval_time;
                        // Each copied coupon is marked with isInvalide true before being handed to
                        // LingQuanDialog.
                        lingQuan.isInvalide = true;
                        lingQuanList.add(lingQuan);
                    }

                } else {
                    linear_lingquan.setVisibility(View.GONE);
                }

                // Only the first comment is previewed: avatar from the media host, name, star
                // count, and creation time formatted by DateUtils as yyyy-MM-dd. With no comments,
                // the preview gives way to the empty-comment text.
                List<ShopDetailBean.DataBean.CommentBean> commentBeans = shopData.comment;
                if (commentBeans != null && commentBeans.size() > 0) {
                    ShopDetailBean.DataBean.CommentBean commentBean = commentBeans.get(0);

                    MyGlide.withCircleCrop(this, "https://media.example/" + commentBean.user_avat, detailUserImg);
                    detailUserName.setText(commentBean.user_name);
                    detailUserStar.setChoseNumber(commentBean.star);
                    detailUserTime.setText(DateUtils.getDateToString(commentBean.create_time, "yyyy-MM-dd"));
                    detailUserContent.setText(commentBean.content);

                } else {
                    relative_comment.setVisibility(View.GONE);
                    shop_no_pingjia.setVisibility(View.VISIBLE);
                }

                // The review count text is built here. The review-list click later forwards this
                // same text as "goodsNum".
                shop_PingJiaNum.setText(shopData.count + "条评论");

            }
        } else if (data instanceof BaseArrayBean) {
            // Both favourite toggling and add-to-cart reply with this bean, so the message is
            // always toasted. The heart icon changes only when the message equals one of the two
            // favourite messages, which means cart replies leave it alone.
            BaseArrayBean baseArrayBean = (BaseArrayBean) data;
            ToastUtils.show(this, baseArrayBean.msg);
            if (baseArrayBean.msg.equals("取消收藏成功")) {
                shopShoucang.setImageResource(R.drawable.img_shoucang_no);
            } else if (baseArrayBean.msg.equals("收藏成功")) {
                shopShoucang.setImageResource(R.drawable.icon_heart);
            }
        } else if (data instanceof UserShopBean) {
            // Opens the chat screen for the store returned by the store lookup. It is keyed by the
            // store's s_id as a string and titled with its name, as a one-to-one, unpinned
            // conversation.
            UserShopBean userShopBean = (UserShopBean) data;
            ConversationInfo selectedConversation = new ConversationInfo();
            selectedConversation.setGroup(false);
            selectedConversation.setId(userShopBean.data.store.s_id + "");
            selectedConversation.setTitle(userShopBean.data.store.s_name);
            selectedConversation.setTop(false);
            TUIConversationUtils.startChatActivity(selectedConversation);
        } else if (data instanceof BaseStringBean) {
            // Favourite status: data "1" shows the filled heart, "0" the empty one, and any other
            // value keeps the current icon.
            BaseStringBean baseStringBean = (BaseStringBean) data;
            if (baseStringBean.status == 1) {
                if (baseStringBean.data.equals("1")) {
                    shopShoucang.setImageResource(R.drawable.icon_heart);
                } else if (baseStringBean.data.equals("0")) {
                    shopShoucang.setImageResource(R.drawable.img_shoucang_no);
                }
            }
        } else if (data instanceof WebBean) {
            // Rule text arrives as HTML and is rendered into shopGuize as styled text.
            WebBean agreement = (WebBean) data;
            if (agreement.status == 1) {
                shopGuize.setText(Html.fromHtml(agreement.data.content, null, null));
            }
        }
    }

    /**
     * Fills the visible goods fields and records the values later clicks need. It also loads the
     * description and asks for the rule text, so it triggers a second request every time a detail
     * reply arrives.
     */
    private void setGoodsDetail(ShopDetailBean.DataBean.GoodsBean goodsBean) {

        // Overwrites the store id with the goods' admin_id. This int is what the cart, favourite,
        // store and chat requests send.
        dianpuId = goodsBean.admin_id;

        initBannerData(goodsBean.images);
        shopGoodsName.setText(TextUtils.isEmpty(goodsBean.goods_name) ? "" : goodsBean.goods_name);
        shopPrice.setText(TextUtils.isEmpty(goodsBean.price) ? "" : goodsBean.price);
        // A missing unit falls back to the per-hour suffix; otherwise the unit is appended, e.g.
        // unit "次" gives "元起/次".
        shopPriceNum.setText(TextUtils.isEmpty(goodsBean.unit) ? "元起/小时" : "元起/" + goodsBean.unit);
        shopPriceYuding.setText("VIP:¥" + goodsBean.vip_price);
        // Tapping the VIP price opens the membership screen.
        shopPriceYuding.setOnClickListener(v -> startActivity(new Intent(ShopDetailActivity.this, MineVipActivity.class)));

        shopYishou.setText(TextUtils.isEmpty(goodsBean.volume + "") ? "已售0单" : "已售" + goodsBean.volume + "单");
        // Without a shop name, the whole shop row is hidden.
        if (!TextUtils.isEmpty(goodsBean.s_name)) {
            shopName.setText(goodsBean.s_name);
        } else {
            line_shop.setVisibility(View.GONE);
        }
        shopJiedan.setText(TextUtils.isEmpty(goodsBean.is_comment_rate) ? "好评0%" : "好评" + goodsBean.is_comment_rate + "%");

        // Missing opening hours default to the full day, "00:00" to "24:00", before DateUtils
        // parses them with the "HH:mm" pattern.
        start_time = DateUtils.getStringToDate(TextUtils.isEmpty(goodsBean.s_start_time) ? "00:00" : goodsBean.s_start_time, "HH:mm");
        end_time = DateUtils.getStringToDate(TextUtils.isEmpty(goodsBean.s_end_time) ? "24:00" : goodsBean.s_end_time, "HH:mm");

        // Wraps the raw description in a page whose CSS fixes text at 13px with a 20px line height
        // and forces images to full width. This lets wide images fit the WebView.
        String desc = "<html><head><style>*{font-size:13px;line-height:20px;}img{width:100% !important;}</style></head><body style='margin:0;padding:0'>"
                + goodsBean.description + "</body></html>";
        shopFuwu.loadDataWithBaseURL(null, desc, "text/html", "utf-8", null);
        // Returning true after loadUrl keeps every tapped link inside this WebView instead of
        // handing it to another app.
        shopFuwu.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        shopFuwu.getSettings().setJavaScriptEnabled(true); // 开启JavaScript功能
        shopFuwu.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        shopFuwu.getSettings().setLoadWithOverviewMode(true);
        shopFuwu.getSettings().setSupportZoom(true);//支持缩放
        shopFuwu.getSettings().setUseWideViewPort(true);//支持viewport
        shopFuwu.getSettings().setBuiltInZoomControls(true);// 使用内置缩放
        // The reply arrives in netSuccess as a WebBean and fills shopGuize.
        shopGuiZe();

        // Main picture path, kept for the order lines built by the purchase handlers.
        picture = goodsBean.picture;

        // A positive warranty shows the warranty row with the day count. Otherwise only the text
        // changes, to a generic quality line, and the row keeps its layout visibility.
        if (goodsBean.warranty_time > 0) {
            line_zhibao.setVisibility(View.VISIBLE);
            zhibao_time_text.setText("质保" + goodsBean.warranty_time + "天");
        } else {
            zhibao_time_text.setText("品质保证");
        }
    }

    /**
     * Failed requests produce no visible change on this screen.
     */
    @Override
    protected void netFailed(Object data) {

    }


    /**
     * Requests the agreement of type "73", the same id the ordering-rules click passes to
     * WebActivity as "name".
     */
    private void shopGuiZe() {
        Map<String, String> params = new HashMap<>(2);
        params.put("type", "73");
        iPrenserterImp.postFormBody(params, "login/get_agreement", WebBean.class);
    }





    /**
     * Shows a booked time relative to today. timeStr splits on "-" into year, month, day and
     * "HH:mm". The same month and day gives "今天" plus the time, and the same month with a day
     * difference of 1 or 2 gives "明天" or "后天". Anything else in the same year, including the next
     * month, shows "MM-dd HH:mm". Picked day 15 against today 14 in the same month gives "明天" plus
     * the time.
     */
    private void setYuYueTimeData(long upTime, int num) {
        if (1 == num) {
            // num 1 adds 30 * 60 to the timestamp before formatting. The only call here passes 0.
            upTime = upTime + 30 * 60;
        }
        String timeStr = DateUtils.getDateToString(upTime, "yyyy-MM-dd-HH:mm");
        String curDate = DateUtils.getCurDate("yyyy-MM-dd-HH:mm");
        String[] split = timeStr.split("-");
        String[] curDateTime = curDate.split("-");
        String yyyy = curDateTime[0];
        String resultDate = "";
        if (yyyy.equals(split[0])) {
            if (split == null || split.length == 0) {
            } else {
                // split[2] / curDateTime[2] hold the day of month
                String pickedDay = split[2];
                String today = curDateTime[2];
                boolean sameMonth = curDateTime[1].equals(split[1]);
                if (sameMonth && today.equals(pickedDay)) {
                    resultDate = "今天" + split[3];
                } else {
                    int yuanInt = Integer.parseInt(pickedDay);
                    int curInt = Integer.parseInt(today);
                    int day = yuanInt - curInt;
                    if (sameMonth && day == 1) {
                        resultDate = "明天" + split[3];
                    } else if (sameMonth && day == 2) {
                        resultDate = "后天" + split[3];
                    } else {
                        resultDate = split[1] + "-" + split[2] + " " + split[3];
                    }
                }
            }
        } else {
            // In a different year, the full date and time are shown with 30 * 60 added to upTime,
            // whatever num was.
            resultDate = DateUtils.getDateToString(upTime + 30 * 60, "yyyy-MM-dd HH:mm");
        }
        shopYuyue.setText(resultDate);
    }

    /**
     * One handler serves every bound click. Cases that need a logged-in user return early when
     * RuleUntils.isLogin reports false.
     */
    @OnClick({R.id.linear_huodong, R.id.shop_dinggou_btn, R.id.shop_yuyue_btn, R.id.bt_addShopping, R.id.bt_purchase, R.id.shop_xiangmu_btn,
            R.id.linear_lingquan, R.id.mib_service, R.id.mib_shop, R.id.zhiyue_btn, R.id.shop_pinglun_btn,
            R.id.linear_cuxiao, R.id.shop_shoucang, R.id.mib_collect, R.id.cd_tv_commodity, R.id.cd_tv_comment, R.id.cd_tv_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mib_collect://购物车
                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                startActivity(new Intent(this, ShopCarActivity.class));
                break;
            case R.id.mib_shop://店铺
                // Passes the int store id from the goods data under the same key the detail screen
                // receives as a string.
                startActivity(new Intent(this, UserShopActivity.class).putExtra("dianpuId", dianpuId));
                break;
            case R.id.cd_tv_commodity:
                // Posting runs the scroll after pending layout, so the target positions are
                // measured when it happens.
                mSV.post(new Runnable() {
                    @Override
                    public void run() {
                        mSV.scrollTo(0, 0);
                        clearColor();
                        tv_fuwu.setTextColor(getResources().getColor(R.color.color_009E96));
                    }
                });
                break;
            case R.id.cd_tv_comment:
                mSV.post(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls to the shop name's top position and lights tv_xiangqing, the
                        // same tab the scroll listener lights past the banner and comment entry.
                        mSV.scrollTo(0, shopName.getTop());
                        clearColor();
                        tv_xiangqing.setTextColor(getResources().getColor(R.color.color_009E96));
                    }
                });
                break;
            case R.id.cd_tv_details:
                mSV.post(new Runnable() {
                    @Override
                    public void run() {
                        // Scrolls to the comment entry and lights tv_pingjia.
                        mSV.scrollTo(0, shop_pinglun_btn.getTop());
                        clearColor();
                        tv_pingjia.setTextColor(getResources().getColor(R.color.color_009E96));
                    }
                });

                break;
            case R.id.shop_shoucang://收藏
                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                // The same endpoint both adds and removes a favourite. The BaseArrayBean reply's
                // message decides which icon netSuccess shows.
                aipType = "shoucang";
                Map<String, String> collectParams = new HashMap<>();
                collectParams.put("goods_id", goodsId + "");
                collectParams.put("store_id", dianpuId + "");
                Log.i("TAG", "442===" + collectParams);
                iPrenserterImp.postFormBody(collectParams, "store/concern_goods", BaseArrayBean.class);

                break;
            case R.id.mib_service:

                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                // Looks up the store so that the UserShopBean reply can open a chat with it.
                Map<String, String> userParm = new HashMap<>();
                userParm.put("store_id", dianpuId + "");
                userParm.put("uid", CommonSP.getInstance().getUserId());
                iPrenserterImp.postFormBody(userParm, "store/store_index", UserShopBean.class);
                break;
            case R.id.shop_yuyue_btn://预约档期
                // Request code 1 pairs with onActivityResult, which accepts only result code 2.
                Intent intent = new Intent(this, YuYueActivity.class);
                intent.putExtra("startTime", start_time);
                intent.putExtra("endTime", end_time);
                startActivityForResult(intent, 1);
                break;
            case R.id.shop_xiangmu_btn://商品项目规则
                String gooPrice = shopPrice.getText().toString();
                String goodUnit = shopPriceNum.getText().toString();
                // Mode 0 with a callback that only writes the chosen spec name into the selector
                // row. The spec id and quantity are not kept.
                XiangMuDialog xiangMu = new XiangMuDialog(this, specBean, gooPrice, goodUnit, 0, new DialogCallback() {
                    @Override
                    public void onCallBack(int click, Object... obj) {
                        int specId = (int) obj[0];
                        String specName = (String) obj[1];
                        String quantity = (String) obj[2];
                        shopXiangmu.setText(specName);
                    }
                });
                xiangMu.showDialog();
                break;
            case R.id.linear_cuxiao:
                Log.i("TAG", "398====" + new Gson().toJson(cuXiaoList));
                // Hands over the promotion list built from the latest detail reply.
                CuXiaoDialog cuXiaoDialog = new CuXiaoDialog(this, cuXiaoList);
                cuXiaoDialog.showDialog();
                break;
            case R.id.linear_lingquan:
                LingQuanDialog lingQuanDialog = new LingQuanDialog(this, lingQuanList);
                lingQuanDialog.showDialog();
                break;
            case R.id.linear_huodong://活动充值
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.shop_dinggou_btn://订购规则
                // Opens the ordering rules page for agreement type "73".
                startActivity(new Intent(this, WebActivity.class).putExtra("name", "73"));
                break;
            case R.id.shop_pinglun_btn://查看评论
                // Forwards the goods id, the review count text and a "shop" type to the review
                // list.
                startActivity(new Intent(this, ShopUserReviews.class).putExtra("goodsId", goodsId).putExtra("goodsNum", shop_PingJiaNum.getText().toString()).putExtra("type", "shop"));
                break;
            case R.id.zhiyue_btn://直约购买
                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                // With specs, the order waits for the dialog. Click 0 builds one order line with
                // the chosen spec and the dialog's quantity string parsed as an integer. The
                // handler then returns, so the no-spec order below is not built.
                if (shopXiangmuBtn.getVisibility() == View.VISIBLE) {
                    String gooPrice2 = shopPrice.getText().toString();
                    String goodUnit2 = shopPriceNum.getText().toString();
                    XiangMuDialog xiangMu2 = new XiangMuDialog(this, specBean, gooPrice2, goodUnit2, 0, new DialogCallback() {
                        @Override
                        public void onCallBack(int click, Object... obj) {
                            Log.i("TAG", "680====" + click);
                            int specId = (int) obj[0];
                            String specName = (String) obj[1];
                            String quantity = (String) obj[2];
                            if (click == 0) {
                                ArrayList<HomeLanMuBean.DataBean> dataBeans = new ArrayList<>();
                                // The order line's name, price and shop name are read back from
                                // the TextViews. A missing value therefore travels as an empty
                                // string.
                                HomeLanMuBean.DataBean dataBean = new HomeLanMuBean.DataBean(0, shopGoodsName.getText().toString(), shopPrice.getText().toString(), picture, shopName.getText().toString());
                                dataBean.admin_id = dianpuId;
                                dataBean.goods_id = goodsId;
                                dataBean.spec = pickedSpec(specId);
                                dataBean.vip_price = goodsBean.vip_price;
                                dataBean.num = Integer.valueOf(quantity);
                                dataBeans.add(dataBean);

                                Intent intent1 = new Intent(ShopDetailActivity.this, SureOrderActivity.class);
                                intent1.putExtra("yuyueTime", time);
                                intent1.putExtra("lanmu", dataBeans);
                                intent1.putExtra("zhixuan", getIntent().getStringExtra("dianpuId"));
                                startActivity(intent1);
                            }
                        }
                    });
                    xiangMu2.showDialog();
                    return;
                }
                // Without specs, the order is a single line of quantity 1 with no spec, sent
                // straight to SureOrderActivity.
                ArrayList<HomeLanMuBean.DataBean> dataBeans1 = new ArrayList<>();
                HomeLanMuBean.DataBean dataBean1 = new HomeLanMuBean.DataBean(0, shopGoodsName.getText().toString(), shopPrice.getText().toString(), picture, shopName.getText().toString());
                dataBean1.admin_id = dianpuId;
                dataBean1.goods_id = goodsId;
                dataBean1.num = 1;
                dataBean1.vip_price = goodsBean.vip_price;

                dataBeans1.add(dataBean1);
                Intent intent1 = new Intent(ShopDetailActivity.this, SureOrderActivity.class);
                intent1.putExtra("yuyueTime", time);
                intent1.putExtra("lanmu", dataBeans1);
                intent1.putExtra("zhixuan", getIntent().getStringExtra("dianpuId"));
                startActivity(intent1);
                break;
            case R.id.bt_addShopping:

                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                // Mode 1 dialog. Click 1 adds the chosen spec to the cart with sku_type "1", but a
                // spec id of 0 is refused with a prompt before any request is sent. Click 2 orders
                // the chosen spec and quantity directly.
                if (shopXiangmuBtn.getVisibility() == View.VISIBLE) {
                    String gooPrice1 = shopPrice.getText().toString();
                    String goodUnit1 = shopPriceNum.getText().toString();
                    XiangMuDialog xiangMu1 = new XiangMuDialog(this, specBean, gooPrice1, goodUnit1, 1, new DialogCallback() {
                        @Override
                        public void onCallBack(int click, Object... obj) {
                            int specId = (int) obj[0];
                            String specName = (String) obj[1];
                            String quantity = (String) obj[2];
                            Log.i("TAG", "502====加入购物车规格选则：" + specId);
                            if (click == 1) {
                                Map<String, String> params = new HashMap<>();
                                params.put("goods_id", goodsId + "");
                                params.put("s_id", dianpuId + "");
                                params.put("sku_type", "1");
                                if (specId == 0) {
                                    ToastUtils.show(ShopDetailActivity.this, "请先选择规格");
                                    return;
                                }
                                params.put("spec_id", specId + "");
                                iPrenserterImp.postFormBody(params, "cart/add_cart", BaseArrayBean.class);
                            } else if (click == 2) {
                                ArrayList<HomeLanMuBean.DataBean> dataBeans = new ArrayList<>();
                                HomeLanMuBean.DataBean dataBean = new HomeLanMuBean.DataBean(0, shopGoodsName.getText().toString(), shopPrice.getText().toString(), picture, shopName.getText().toString());
                                dataBean.admin_id = dianpuId;
                                dataBean.goods_id = goodsId;
                                dataBean.spec = pickedSpec(specId);
                                dataBean.num = Integer.valueOf(quantity);
                                dataBean.vip_price = goodsBean.vip_price;

                                dataBeans.add(dataBean);
                                Intent intent1 = new Intent(ShopDetailActivity.this, SureOrderActivity.class);
                                intent1.putExtra("yuyueTime", time);
                                intent1.putExtra("lanmu", dataBeans);
                                intent1.putExtra("zhixuan", getIntent().getStringExtra("dianpuId"));
                                startActivity(intent1);
                            }
                        }
                    });
                    xiangMu1.showDialog();
                    return;
                }
                // Goods without specs are added with sku_type "0" and no spec_id. The reply is
                // toasted through the BaseArrayBean branch.
                Map<String, String> params = new HashMap<>();
                params.put("goods_id", goodsId + "");
                params.put("s_id", dianpuId + "");
                params.put("sku_type", "0");
                iPrenserterImp.postFormBody(params, "cart/add_cart", BaseArrayBean.class);
                break;
            case R.id.bt_purchase://立即购买
                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                // Opens the dialog in mode 2, and its callback handles clicks 1 and 2 the same way
                // as the cart button's dialog. Without specs, it orders quantity 1 directly.
                if (shopXiangmuBtn.getVisibility() == View.VISIBLE) {
                    String gooPrice1 = shopPrice.getText().toString();
                    String goodUnit1 = shopPriceNum.getText().toString();
                    XiangMuDialog xiangMu1 = new XiangMuDialog(this, specBean, gooPrice1, goodUnit1, 2, new DialogCallback() {
                        @Override
                        public void onCallBack(int click, Object... obj) {
                            int specId = (int) obj[0];
                            String specName = (String) obj[1];
                            String quantity = (String) obj[2];
                            if (click == 1) {
                                Map<String, String> params = new HashMap<>();
                                params.put("goods_id", goodsId + "");
                                params.put("s_id", dianpuId + "");
                                params.put("sku_type", "1");

                                if (specId == 0) {
                                    ToastUtils.show(ShopDetailActivity.this, "请先选择规格");
                                    return;
                                }
                                params.put("spec_id", specId + "");
                                Log.i("TAG", "512===请求加入购物车接口=" + params);
                                iPrenserterImp.postFormBody(params, "cart/add_cart", BaseArrayBean.class);
                            } else if (click == 2) {
                                ArrayList<HomeLanMuBean.DataBean> dataBeans = new ArrayList<>();
                                HomeLanMuBean.DataBean dataBean = new HomeLanMuBean.DataBean(0, shopGoodsName.getText().toString(), shopPrice.getText().toString(), picture, shopName.getText().toString());
                                dataBean.admin_id = dianpuId;
                                dataBean.goods_id = goodsId;
                                dataBean.spec = pickedSpec(specId);
                                dataBean.num = Integer.valueOf(quantity);
                                dataBean.vip_price = goodsBean.vip_price;

                                dataBeans.add(dataBean);
                                Intent intent1 = new Intent(ShopDetailActivity.this, SureOrderActivity.class);
                                intent1.putExtra("yuyueTime", time);
                                intent1.putExtra("lanmu", dataBeans);
                                intent1.putExtra("zhixuan", getIntent().getStringExtra("dianpuId"));
                                startActivity(intent1);
                            }
                        }
                    });
                    xiangMu1.showDialog();
                    return;
                }
                ArrayList<HomeLanMuBean.DataBean> dataBeans = new ArrayList<>();
                HomeLanMuBean.DataBean dataBean = new HomeLanMuBean.DataBean(0, shopGoodsName.getText().toString(), shopPrice.getText().toString(), picture, shopName.getText().toString());
                dataBean.admin_id = dianpuId;
                dataBean.goods_id = goodsId;
                dataBean.num = 1;
                dataBean.vip_price = goodsBean.vip_price;

                dataBeans.add(dataBean);
                Intent intent2 = new Intent(ShopDetailActivity.this, SureOrderActivity.class);
                intent2.putExtra("yuyueTime", time);
                intent2.putExtra("lanmu", dataBeans);
                intent2.putExtra("zhixuan", getIntent().getStringExtra("dianpuId"));
                startActivity(intent2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 from the booking screen counts. The time extra defaults to 0
        // when absent, and the label switches to the booked-time title.
        if (requestCode == 1 && resultCode == 2) {
            time = data.getLongExtra("time", 0);
            shopYuyueName.setText("预约时间");
            setYuYueTimeData(time, 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the WebView's drawing cache and the view itself once the activity is gone.
        if (shopFuwu != null) {
            shopFuwu.destroyDrawingCache();
            shopFuwu.destroy();
        }
    }

    /**
     * Rule text view, filled by the WebBean branch of netSuccess.
     */
    @BindView(R.id.shop_guize)
    TextView shopGuize;//规则

    /** The goods' spec that the user picked, as the one spec of an order line. */
    private List<ShopDetailBean.DataBean.SpecBean> pickedSpec(int specId) {
        // Linear scan of specBean: every entry whose id matches is added, and an id with no match
        // yields an empty list.
        List<ShopDetailBean.DataBean.SpecBean> picked = new ArrayList<>();
        for (ShopDetailBean.DataBean.SpecBean spec : specBean) {
            if (spec.spec_id == specId) {
                picked.add(spec);
            }
        }
        return picked;
    }
}
