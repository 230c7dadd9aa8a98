/*
 * Builds the home tab. On startup and on each pull-to-refresh, initData fires a batch of presenter
 * requests, and netSuccess routes each reply by its bean class to fill the category pager, the
 * second-level list, the goods tabs, the banner, the notice ticker, the featured shops, the
 * recommended categories and the join banner. A one-shot location fix, or an address picked in
 * MapAddressActivity, stores city and coordinates in CommonSP and then calls initData again, so
 * city- and position-based requests use the new values. Coupon replies open a reused dialog whose
 * claim action triggers a refetch. Banner autoplay follows the resume, pause and hidden state.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.activity.ConversationActivity;
import com.valsavex.guangzhongservice.activity.WebViewActivity;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.base.BaseStringBean;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.fenlei.activity.ClassifyDetailActivity;
import com.valsavex.guangzhongservice.ui.home.TabLayoutDemo;
import com.valsavex.guangzhongservice.ui.home.activity.MapAddressActivity;
import com.valsavex.guangzhongservice.ui.home.activity.NoticeDesActivity;
import com.valsavex.guangzhongservice.ui.home.activity.SearchActivity;
import com.valsavex.guangzhongservice.ui.home.adapter.GiftViewPagerAdapter;
import com.valsavex.guangzhongservice.ui.home.adapter.HomeCategoryAdapter;
import com.valsavex.guangzhongservice.ui.home.adapter.HomeShopAdapter;
import com.valsavex.guangzhongservice.ui.home.adapter.HomeTwoTypeAdapter;
import com.valsavex.guangzhongservice.ui.home.adapter.HomeTypeAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.BannerBean;
import com.valsavex.guangzhongservice.ui.home.bean.HomeImgBean;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.home.bean.HomeRecommonCategoryBean;
import com.valsavex.guangzhongservice.ui.home.bean.HomeTwoTypeBean;
import com.valsavex.guangzhongservice.ui.home.bean.HomeTypeBean;
import com.valsavex.guangzhongservice.ui.home.bean.JingXuanShopBean;
import com.valsavex.guangzhongservice.ui.home.bean.MapAddressBean;
import com.valsavex.guangzhongservice.ui.home.bean.NoticeBean;
import com.valsavex.guangzhongservice.ui.home.bean.StartApplyBean;
import com.valsavex.guangzhongservice.ui.home.dialog.HomeCouponDialog;
import com.valsavex.guangzhongservice.ui.home.homebanner.BannerImageLoader;
import com.valsavex.guangzhongservice.ui.home.homebanner.ColorInfo;
import com.valsavex.guangzhongservice.ui.mine.bean.MineCollarBean;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.ll_notice_des_home)
    LinearLayoutCompat noticeLayout;
    @BindView(R.id.ll_dot)
    LinearLayout idotLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_parent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerview_shop)
    RecyclerView recyclerViewShop;
    @BindView(R.id.text_address)
    TextView text_address;
    @BindView(R.id.textBannerView)
    TextBannerView textBannerView;
    /**
     * Not bound by annotation; initView looks it up by id from the inflated view.
     */
    public BGABadgeImageView more;
    @BindView(R.id.home_banner)
    Banner home_banner;
    @BindView(R.id.home_top_bg)
    ImageView ivBannerHeadBg;
    @BindView(R.id.iv_bg_invite)
    ImageView ivBgInvite;

    LayoutInflater mInflater;
    /**
     * Created empty in initView. Each first-level reply clears and refills it, and grid item
     * clicks index into it by item id.
     */
    List<HomeTypeBean.DataBean> oneTypeList;
    /**
     * The same list instance is handed to twoTypeAdapter below, so replies clear and refill it in
     * place rather than replacing it, keeping the adapter pointed at current data.
     */
    List<HomeTwoTypeBean.DataBean> twoTypeList = new ArrayList<>();
    HomeTwoTypeAdapter twoTypeAdapter = new HomeTwoTypeAdapter(twoTypeList);
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Number of grid pages, derived in initOneType from the first-level list size and pageSize.
     */
    private int pageCount = 0;
    /**
     * Items per grid page in the first-level pager.
     */
    private int pageSize = 10;
    /**
     * Index of the dot currently highlighted, so onPageSelected can reset it before marking the
     * new page.
     */
    private int curIndex = 0;
    private HomeTypeAdapter[] pageAdapters;
    /**
     * Passed to setLanMuData as the goods_list type on every initData call.
     */
    String type = "1";
    /**
     * Attached once to the home_goods_tabs container in initView; HomeLanMuBean replies are
     * forwarded to it through showGoods.
     */
    private final TabLayoutDemo goodsTabs = new TabLayoutDemo();
    private HomeCouponDialog couponDialog;
    private BannerImageLoader imageLoader;
    /**
     * Rebuilt on every banner reply and handed to a new BannerImageLoader.
     */
    private List<ColorInfo> colorList = new ArrayList<>();

    private List<View> mPagerList;
    private boolean isInit = true;
    private AMapLocationClient mLocationClient;
    private List<NoticeBean.DataDTO.ListDTO> noticeInfoList;
    /**
     * Number of banner image URLs in the latest banner reply; the ColorInfo list is sized from it.
     */
    private int count;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        more = view.findViewById(R.id.more);
        // Clips the banner to a rounded rectangle with a 30 px corner radius; below Lollipop the
        // banner keeps square corners.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            home_banner.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
                }
            });
            home_banner.setClipToOutline(true);
        }
        //第一类型
        oneTypeList = new ArrayList<>();
        //栏目商品
        getChildFragmentManager().beginTransaction().add(R.id.home_goods_tabs, goodsTabs).commit();
    }

    /**
     * Builds a fresh adapter from each recommended-category reply, so a refresh replaces the
     * previous list entirely.
     */
    private void initRecycler(List<HomeRecommonCategoryBean.DataDTO.ListDTO> model){
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
        HomeCategoryAdapter categoryAdapter = new HomeCategoryAdapter(model);
        recyclerView.setAdapter(categoryAdapter);
    }

    private void initRecyclerShop(List<JingXuanShopBean.DataDTO.SiftDTO> model){
        recyclerViewShop.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false));
        HomeShopAdapter shopAdapter = new HomeShopAdapter(model);
        // The click position indexes the same model list the adapter shows, and that shop's sId is
        // passed as "dianpuId".
        shopAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(context,UserShopActivity.class).putExtra("dianpuId",model.get(position).getSId()));
        });
        recyclerViewShop.setAdapter(shopAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the call while the banner reference is not yet set; otherwise it restarts autoplay
        // that onPause stopped.
        if (home_banner != null) {
            home_banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (home_banner != null) {
            home_banner.stopAutoPlay();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Pauses autoplay while the fragment is hidden behind another tab and restarts it when it
        // is shown again, mirroring onPause and onResume.
        if (hidden) {
            home_banner.stopAutoPlay();
        } else {
            home_banner.start();
        }
    }

    @Override
    protected void initData() {
        // The same page 1 / limit 100 map is reused for both the first-level and the second-level
        // type requests.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("limit", "100");
        //请求一级大类
        iPrenserterImp.postFormBody(map, "index/get_top_type", HomeTypeBean.class);
        //请求二级大类
        iPrenserterImp.postFormBody(map, "index/get_lower_type", HomeTwoTypeBean.class);
        //栏目商品
        setLanMuData(type);
        //头部轮播
        iPrenserterImp.startRequest(null, "index/get_adsense", BannerBean.class);
        //首页二级分类图片列表
        iPrenserterImp.startRequest(null, "index/get_img", HomeImgBean.class);
        //最新公告
        iPrenserterImp.startRequest(null, "index/get_notice", NoticeBean.class);
        //精选商户
        Map<String,String> mapShop = new HashMap<>();
        // Coordinates come from whatever CommonSP last stored, so the featured-shop request
        // reflects the most recent location fix or saved value.
        mapShop.put("lat",CommonSP.getInstance().getLatitude());
        mapShop.put("log",CommonSP.getInstance().getLongitude());
        Log.e("lll", "经纬度： " +CommonSP.getInstance().getLatitude()+","+CommonSP.getInstance().getLongitude());
        iPrenserterImp.startRequest(mapShop, "index/get_sift_store", JingXuanShopBean.class);
        //推荐分类
        iPrenserterImp.startRequest(null, "index/get_recommended_cate", HomeRecommonCategoryBean.class);
        //申请加入
        iPrenserterImp.startGet("index/start_apply", StartApplyBean.class);
    }

    private void setLanMuData(String type) {

        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // Falls back to 北京市 when no city has been saved yet, so goods_list always receives a city.
        map.put("city", TextUtils.isEmpty(CommonSP.getInstance().getCity()) ? "北京市" : CommonSP.getInstance().getCity());
        Log.i("lll", "236=====" + map);
        iPrenserterImp.postFormBody(map, "index/goods_list", HomeLanMuBean.class);

    }

    boolean firstTag=true;

    @Override
    protected void initListener() {
        // firstTag makes the location request and the coupon fetch run only once per fragment
        // instance, even if initListener runs again.
        if(firstTag){
            initLocation();
            iPrenserterImp.startRequest(null, "personal/get_coupon", MineCollarBean.class);
            firstTag=false;
        }
        refresh_parent.setOnRefreshListener(refreshLayout -> {
            initData();
            // A refresh retries location only while the address text still shows the 正在定位
            // placeholder, that is, when no street has been set by a fix or by a picked address.
            if("正在定位".contentEquals(text_address.getText())){
                initLocation();
            }
        });
    }

    public void initLocation() {
        // Privacy display and consent flags are set first; the client is created and started only
        // after them.
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // Requests a single fix; the listener fires once per startLocation call rather than
        // streaming updates.
        mLocationOption.setOnceLocation(true);
        //设置定位监听
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(mAMapLocationListener);
        //启动定位
        mLocationClient.startLocation();

    }

    public AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 means a usable fix; any other code is only logged and leaves
                // the stored location unchanged.
                if (amapLocation.getErrorCode() == 0) {//定位
                    //设置详细地址和自定义的地址描述
                    Log.e("lll", amapLocation.getCity() );
                    Log.e("lll", "纬度"+amapLocation.getLatitude() +"经度:" + amapLocation.getLongitude() );

                    text_address.setText(amapLocation.getStreet());
                    CommonSP.getInstance().saveCity(amapLocation.getCity());
                    CommonSP.getInstance().saveArea(amapLocation.getDistrict());
                    CommonSP.getInstance().saveLatitude(amapLocation.getLatitude()+"");
                    CommonSP.getInstance().saveLongitude(amapLocation.getLongitude()+"");
                    // Reloads every section now that city and coordinates are stored, so
                    // goods_list and the featured-shop request use the new position.
                    initData();
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("lll", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo() + "getLocationDetail" + amapLocation.getLocationDetail());
                }
            }
        }
    };

    @OnClick({R.id.home_address, R.id.home_message, R.id.home_search, R.id.iv_shop_ruzhu, R.id.iv_bg_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_address:
                // Request code 144 is matched in onActivityResult together with result code 145.
                startActivityForResult(new Intent(getContext(), MapAddressActivity.class), 144);
                break;
            case R.id.home_message:
                // Returns without opening the conversation screen when RuleUntils reports the user
                // is not logged in.
                if (!RuleUntils.isLogin(getContext())) {
                    return;
                }
                startActivity(new Intent(getContext(), ConversationActivity.class));
                break;
            case R.id.home_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.iv_shop_ruzhu://商家入驻
                startActivity(new Intent(getContext(), WebViewActivity.class));
                break;
        }
    }

    @Override
    protected void netSuccess(Object data) {
        // Each request's reply arrives here as a parsed bean, and the instanceof chain picks the
        // section to update. Replies can arrive in any order, so each branch touches only its own
        // views.
        if (data instanceof HomeTypeBean) {//首页一级
            oneTypeList.clear();
            HomeTypeBean homeTypeBean = (HomeTypeBean) data;
            if (homeTypeBean.data != null && homeTypeBean.data.size() > 0) {
                this.oneTypeList.addAll(homeTypeBean.data);
                initOneType();
            }
        }else if(data instanceof StartApplyBean){
            StartApplyBean applyBean = (StartApplyBean) data;
            // Loads the join image without cropping, then sets the same view's click to open the
            // dialer with the complaints phone prefilled; ACTION_DIAL does not place the call.
            MyGlide.withNoCrop(requireContext(),applyBean.getData().getApply_store_thumb(),ivBgInvite);
            ivBgInvite.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + applyBean.getData().getComplaints_phone()));
                startActivity(intent);
            });
        }else if(data instanceof HomeRecommonCategoryBean){
            // Only this reply, or any failure in netFailed, ends the pull-to-refresh spinner.
            refresh_parent.finishRefresh();
            HomeRecommonCategoryBean model = (HomeRecommonCategoryBean) data;
            //分类展示
            initRecycler(model.getData().getList());

        }else if(data instanceof JingXuanShopBean){
            JingXuanShopBean model = (JingXuanShopBean) data;
            initRecyclerShop(model.getData().getSift());
        }else if (data instanceof NoticeBean) {//最新公告
            NoticeBean model = (NoticeBean) data;
            List<String> stringList = new ArrayList<>();
            // Titles feed the scrolling ticker in list order, so a clicked ticker position maps to
            // the same index in noticeInfoList.
            for (NoticeBean.DataDTO.ListDTO listDTO : model.getData().getList()) {
                stringList.add(listDTO.getTitle());
            }
            noticeInfoList = model.getData().getList();
            textBannerView.setDatas(stringList);
            // Reads the noticeInfoList field at click time, so after a later reply the click uses
            // the newest list.
            textBannerView.setItemOnClickListener((data1, position) ->
                    startActivity(new Intent(getContext(), NoticeDesActivity.class)
                            .putExtra("content",noticeInfoList.get(position).getContent())));

        } else if (data instanceof HomeTwoTypeBean) {//首页二级
            twoTypeList.clear();
            HomeTwoTypeBean twoTypeBean = (HomeTwoTypeBean) data;
            // After the in-place refill, notifyDataSetChanged redraws the adapter that shares
            // twoTypeList.
            if (twoTypeBean != null) {
                this.twoTypeList.addAll(twoTypeBean.data);
                twoTypeAdapter.notifyDataSetChanged();
            }

        } else if (data instanceof BannerBean) {//幻灯片轮播图
            final BannerBean bannerBean = (BannerBean) data;
            ArrayList<String> imageUrl;
            // Builds the banner only when status is 1 and the data has at least one image.
            // Otherwise the previous banner stays as it was.
            if (bannerBean.status == 1 && bannerBean.data.size() > 0) {
                imageUrl = new ArrayList<>();
                for (BannerBean.DataBean dataBean : bannerBean.data) {
                    imageUrl.add("https://images.example/" + dataBean.image);
                }
                count = imageUrl.size();
                colorList.clear();
                // Produces count + 2 entries: the last image, then every image, then the first
                // image. With images a, b, c this gives c, a, b, c, a, so each end wraps around to
                // the opposite end.
                for (int i = 0; i <= count + 1; i++) {
                    ColorInfo colorInfo = new ColorInfo();
                    if (i == 0) {
                        colorInfo.setImgUrl(imageUrl.get(count - 1));
                    } else if (i == (count + 1)) {
                        colorInfo.setImgUrl(imageUrl.get(0));
                    } else {
                        colorInfo.setImgUrl(imageUrl.get(i - 1));
                    }
                    colorList.add(colorInfo);
                }

                // Each banner reply replaces the loader with one holding the new colorList; images
                // rotate every 2500 ms.
                imageLoader = new BannerImageLoader(colorList);
                home_banner.setImages(imageUrl)
                        .setImageLoader(imageLoader).setDelayTime(2500)
                        .setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                int adsenseId = bannerBean.data.get(position).id;
                            }
                        })
                        .start();
            }

        } else if (data instanceof MineCollarBean) {

            final MineCollarBean mineCollarBean = (MineCollarBean) data;
            // Each returned coupon is copied into a voucher bean the dialog understands, with
            // coupon_use_limit mapped to the buy-price threshold and isInvalide set to true for
            // every item.
            if (mineCollarBean.status == 1 && mineCollarBean.data != null) {
                List<VoucherBean.DataBean.EffectiveBean> list = new ArrayList<>();
                for (MineCollarBean.DataBean dataBean : mineCollarBean.data) {
                    VoucherBean.DataBean.EffectiveBean bean = new VoucherBean.DataBean.EffectiveBean();
                    bean.c_coupon_price = dataBean.coupon_price;
                    bean.c_coupon_title = dataBean.coupon_title;
                    bean.c_id = dataBean.coupon_id;
                    bean.c_coupon_buy_price = dataBean.coupon_use_limit;
                    bean.coupon_aval_time = dataBean.coupon_aval_time;
                    bean.isInvalide = true;
                    list.add(bean);
                }

                // The dialog is created once and reused; later replies only reload its list
                // through initView before it is shown again.
                if (couponDialog == null) {
                    couponDialog = new HomeCouponDialog(context, list, new DialogCallback() {

                        @Override
                        public void onCallBack(int couponId, Object... data) {
                            //领取优惠券
                            Map<String, String> smap = new HashMap<>();
                            smap.put("coupon_id", couponId + "");
                            iPrenserterImp.postFormBody(smap, "personal/receive_coupon", BaseStringBean.class);
                        }
                    });
                } else {
                    couponDialog.initView(list);
                }
                // Shown on every successful coupon reply, including the refetch that follows a
                // claim.
                couponDialog.showDialog();
            }
        } else if (data instanceof HomeLanMuBean) {//栏目商品
            goodsTabs.showGoods((HomeLanMuBean) data);
        } else if (data instanceof BaseStringBean) {
            final BaseStringBean baseStringBean = (BaseStringBean) data;
            ToastUtils.show(context, baseStringBean.msg);
            // Any BaseStringBean reply, such as a receive_coupon result, shows its message and
            // refetches the coupon list, which refreshes and re-shows the dialog.
            iPrenserterImp.startRequest(null, "personal/get_coupon", MineCollarBean.class);
        }
    }


    @Override
    protected void netFailed(Object data) {
        // Every failed request ends the refresh spinner, whichever section it belonged to.
        refresh_parent.finishRefresh();
    }

    //初始化一级
    HomeTypeBean.DataBean chooseInfoBean;//一级选择数据

    private void initOneType() {
        mInflater = LayoutInflater.from(context);
        // Rounds up to whole pages. With 23 categories and pageSize 10, this gives ceil(2.3) = 3
        // pages, the last holding 3 items.
        pageCount = (int) Math.ceil(oneTypeList.size() * 1.0 / pageSize);
        pageAdapters = new HomeTypeAdapter[pageCount];
        mPagerList = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            GridView gv = (GridView) mInflater.inflate(R.layout.one_type_home_fragment, viewPager, false);
            // Every page's adapter receives the full list plus its page index i, and one adapter
            // per page is kept in pageAdapters for later refreshes.
            final HomeTypeAdapter gridAdapter = new HomeTypeAdapter(context, oneTypeList, i);
            gv.setAdapter(gridAdapter);
            pageAdapters[i] = gridAdapter;
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    // Uses the item id, not the grid position, as the index into the full
                    // oneTypeList, and sends that category's name and id to
                    // ClassifyDetailActivity.
                    chooseInfoBean = oneTypeList.get((int) id);
                    startActivity(new Intent(context, ClassifyDetailActivity.class)
                            .putExtra("classify", "yiji")
                            .putExtra("classifyName", chooseInfoBean.category_name)
                            .putExtra("classifyId", chooseInfoBean.category_id + ""));
                    Log.i("tag", "状态：" + oneTypeList.toString());
                    gridAdapter.notifyDataSetChanged();
                }
            });
            mPagerList.add(gv);
        }

        viewPager.setAdapter(new GiftViewPagerAdapter(mPagerList, context));
        setOvalLayout();

    }

    public void setOvalLayout() {
        // 添加小圆点的视图
        idotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            // 循环加入底下的圆点
            idotLayout.addView(mInflater.inflate(R.layout.gift_dot, null));
        }
        // 默认显示第一页
        idotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // All page adapters are refreshed on every page change, and then the highlight
                // moves from curIndex to the new position.
                for (int i = 0; i < pageCount; i++) {
                    pageAdapters[i].notifyDataSetChanged();
                }
                // 取消圆点选中
                idotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                // 圆点选中
                idotLayout.getChildAt(position).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = position;
            }

            @Override
            public void onPageScrolled(int position, float offset,
                                       int offsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the address-picker result (144 sent, 145 returned). A picked address
        // updates the label and the stored city, then reloads all sections.
        if (requestCode == 144 && resultCode == 145) {
            // A missing result extra is skipped, leaving the current address and data unchanged.
            MapAddressBean mapAddressbean = (MapAddressBean) data.getSerializableExtra("result");
            if (mapAddressbean != null) {
                text_address.setText(mapAddressbean.mapName);
                CommonSP.getInstance().saveCity(mapAddressbean.cityName);
                initData();

            }

        }
    }
}
