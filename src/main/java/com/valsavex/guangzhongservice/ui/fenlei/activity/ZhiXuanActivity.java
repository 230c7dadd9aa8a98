/*
 * Shows a goods catalogue screen with a banner, a horizontal row of top-level categories, a row of
 * sub-categories under it, and a goods list that can be filtered, sorted and switched between a
 * list and a grid. initData asks for the top categories and the banner. Each response comes back
 * through netSuccess, which branches on the response class and sends the next request: top
 * categories load the first one's sub-categories, and the chosen sub-category id (erJiId) drives a
 * filter-options request and a goods request. A popup opened from three check boxes lets the user
 * pick services, keywords or a sort order. Service and keyword picks build up in the fuwushang and
 * shaixuan strings, and initSearchPrenserter sends them with the next goods request.
 */
package com.valsavex.guangzhongservice.ui.fenlei.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.fenlei.adapter.ClassifyDetailErJiAdapter;
import com.valsavex.guangzhongservice.ui.fenlei.adapter.ZhiYiJiAdapter;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ErJiHotBean;
import com.valsavex.guangzhongservice.ui.home.activity.SearchActivity;
import com.valsavex.guangzhongservice.ui.home.adapter.SearchChooseAdapter;
import com.valsavex.guangzhongservice.ui.home.adapter.SearchResultAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.BannerBean;
import com.valsavex.guangzhongservice.ui.home.bean.HomeTypeBean;
import com.valsavex.guangzhongservice.ui.home.bean.ScreenBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchChooseBean;
import com.valsavex.guangzhongservice.ui.order.activity.ShopCarActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.GlideImageLoader;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.until.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhiXuanActivity extends BaseActivity {

    @BindView(R.id.home_banner)
    Banner home_banner;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.yijiRecy)
    RecyclerView yijiRecy;
    /**
     * Callers never replace leftBeans; it is cleared and refilled, and each refill is followed by
     * notifyDataSetChanged.
     */
    ZhiYiJiAdapter leftAdapter;
    List<HomeTypeBean.DataBean> leftBeans;
    @BindView(R.id.detail_recy)
    RecyclerView detailRecy;

    @BindView(R.id.search_fuwushang)
    CheckBox search_fuwushang;
    @BindView(R.id.search_shaixuan)
    CheckBox search_shaixuan;
    @BindView(R.id.search_paixu)
    CheckBox search_paixu;
    @BindView(R.id.search_choose)
    LinearLayout search_choose;

    private LoadingDialog dialog;
    private SearchResultAdapter findDataAdapter;
    /**
     * Goods rows built from ScreenBean entries. The click listeners look rows up here by adapter
     * position, so this list must match what the adapter shows.
     */
    ArrayList<SearchBean.DataBean.GoodsBean> findArrayList = new ArrayList<>();


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zhi_xuan;
    }

    @Override
    protected void initView() {
        yijiRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        leftBeans = new ArrayList<>();
        // Tapping a top category asks for its sub-categories. The ErJiHotBean branch of netSuccess
        // then selects the first one and loads its goods.
        leftAdapter = new ZhiYiJiAdapter(R.layout.adapter_zhiyue_yiji, leftBeans, new DialogCallback() {
            @Override
            public void onCallBack(int position, Object... object) {
                // The callback expects the tapped HomeTypeBean.DataBean as the first extra
                // argument.
                HomeTypeBean.DataBean leftBean = (HomeTypeBean.DataBean) object[0];
                HashMap<String, String> map = new HashMap<>();
                map.put("category_id", leftBean.category_id+"");
                iPrenserterImp.postFormBody(map,"type/get_tow_type", ErJiHotBean.class);
            }
        });
        yijiRecy.setAdapter(leftAdapter);

        // erjiList is created before the adapter that is built on it. erjiRecy is bound like the
        // other views.
        erjiList = new ArrayList<>();
        erjiRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // A tapped sub-category's id becomes erJiId, which both getScreenForEeJiId and
        // initSearchPrenserter send as category_id.
        erjiAdapter = new ClassifyDetailErJiAdapter(R.layout.adapter_classify_detail_erji, erjiList, new DialogCallback() {
            @Override
            public void onCallBack(int position, Object... object) {
                ErJiHotBean.DataBean dataBean=(ErJiHotBean.DataBean)object[0];
                erJiId = dataBean.category_id;
                getScreenForEeJiId();
            }
        });
        erjiRecy.setAdapter(erjiAdapter);

        findDataAdapter = new SearchResultAdapter(findArrayList);
        // The empty page appears whenever findArrayList is empty, for example after an empty
        // sub-category list or a ScreenBean with a status other than 1.
        findDataAdapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) detailRecy.getParent());
        detailRecy.setAdapter(findDataAdapter);

        // This must run before any filter box is clicked, because recy_choose_result,
        // linear_search_bottom and mPopupWindow are only assigned inside initFilterPopup.
        initFilterPopup();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        HashMap<String, String> map = new HashMap<>();
        // A single page of up to 100 top categories is requested.
        map.put("page", "1");
        map.put("limit", "100");
        iPrenserterImp.postFormBody(map,"type/get_top_type",HomeTypeBean.class);
        // The banner request carries no parameters.
        iPrenserterImp.startRequest(null,"index/get_adsense",BannerBean.class);

    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof HomeTypeBean) {
            //获取一级分类之后 加载二级分类接口 .  二级分类加载完之后 获取商品列表接口
            leftBeans.clear();

            HomeTypeBean homeTypeBean = (HomeTypeBean) data;
            Log.i("TAG","561==="+new Gson().toJson(homeTypeBean));
            leftBeans.addAll(homeTypeBean.data);
            // The first top category is marked chosen and its sub-categories are requested. With
            // an empty list no further request is sent, and the goods list keeps its old rows.
            if (homeTypeBean.data.size() > 0) {
                leftBeans.get(0).choose = true;

                HashMap<String, String> map = new HashMap<>();
                map.put("category_id", leftBeans.get(0).category_id + "");
                iPrenserterImp.postFormBody(map, "type/get_tow_type", ErJiHotBean.class);
            }
            leftAdapter.notifyDataSetChanged();
        } else if(data instanceof ErJiHotBean){
            ErJiHotBean erJiHotBean = (ErJiHotBean) data;
            Log.i("TAG","550二级分类====" + new Gson().toJson(erJiHotBean));
            // A null data list leaves the old sub-categories in place, but the adapter is still
            // refreshed below.
            if(erJiHotBean.data!=null){
                erjiList.clear();
                erjiList.addAll(erJiHotBean.data);
                Log.i("TAG","578=======" + erjiList.size());
                if (erjiList.size()>0){
                    // addAll copied references, so the flag set on the response's first item also
                    // marks the first entry of erjiList as chosen.
                    erJiHotBean.data.get(0).erJiChoose=true;
                    erJiId = erJiHotBean.data.get(0).category_id;

                    getScreenForEeJiId();
                }else {
                    // With no sub-categories there is no id to query, so the goods list is emptied
                    // directly.
                    findArrayList.clear();
                    findDataAdapter.notifyDataSetChanged();
                }
            }
            erjiAdapter.notifyDataSetChanged();
        } else if (data instanceof SearchBean) {

            // New filter options arrive here, so the earlier comma-joined selections are dropped.
            fuwushang="";
            shaixuan = "";

            SearchBean searchBean = (SearchBean) data;

            List<SearchBean.DataBean.ServiceBean> service = searchBean.data.service;
            // A null or empty service list keeps the previous service options.
            if(service!=null && service.size()>0){
                chooseBean.clear();
                for (SearchBean.DataBean.ServiceBean dataBean:service){
                    // Each service becomes a choice carrying name, id and rating. getChooseString
                    // later puts its s_id into the service_id list.
                    SearchChooseBean searBean = new SearchChooseBean(SearchChooseBean.OTHERS_FUWUSHANG);
                    searBean.s_name = dataBean.s_name;
                    searBean.s_id = dataBean.s_id;
                    searBean.s_evaluate = dataBean.s_evaluate;

                    chooseBean.add(searBean);
                }
            }

            List<SearchBean.DataBean.CategoryBean> keywords = searchBean.data.keywords;
            if(keywords!=null && keywords.size()>0){
                chooseShaiBean.clear();
                for (SearchBean.DataBean.CategoryBean dataBean:keywords){
                    // Keyword choices carry only a name. That name is what getShaiXuanString joins
                    // into the keywords parameter.
                    SearchChooseBean searBean = new SearchChooseBean(SearchChooseBean.OTHERS_SHAIXUAN);
                    searBean.s_name = dataBean.keywords;

                    chooseShaiBean.add(searBean);
                }
            }


        } else if (data instanceof ScreenBean) {
            // Hiding the popup rebuilds the layout manager so vertical scrolling works again. In
            // list mode it also re-attaches the row click listeners.
            setVisiblepopUps(false);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            findArrayList.clear();
            fuwushang="";
            shaixuan = "";



            ScreenBean screenBean = (ScreenBean) data;
            // The goods list is cleared before the status check. A response whose status is not 1,
            // or whose data is null, leaves the list empty, and the adapter is told either way.
            if (screenBean.status==1 && screenBean.data!=null) {
                for (ScreenBean.DataBean screenBeanBean : screenBean.data) {

                    SearchBean.DataBean.GoodsBean dataBean = new SearchBean.DataBean.GoodsBean();
                    // The row type follows the current layout: switchType true gives OTHERS_V for
                    // the single-column list, and false gives OTHERS_H for the grid.
                    if (switchType) {
                        dataBean.itemType = SearchBean.DataBean.GoodsBean.OTHERS_V;
                    } else {
                        dataBean.itemType = SearchBean.DataBean.GoodsBean.OTHERS_H;
                    }

                    Log.i("TAG","634====="+new Gson().toJson(screenBeanBean));
                    // Numeric ids are turned into strings here. The click handlers parse admin_id
                    // and goods_id back with Integer.valueOf.
                    dataBean.admin_id = screenBeanBean.admin_id+"";
                    dataBean.coupon = screenBeanBean.coupon;
                    dataBean.goods_id = screenBeanBean.goods_id+"";
                    dataBean.goods_name = screenBeanBean.goods_name;
                    dataBean.introduction = screenBeanBean.introduction;
                    dataBean.is_comment_rate = screenBeanBean.is_comment_rate;
                    dataBean.picture = screenBeanBean.picture;
                    dataBean.price = screenBeanBean.price;
                    dataBean.s_name = screenBeanBean.s_name;
                    dataBean.unit = screenBeanBean.unit;
                    dataBean.volume = screenBeanBean.volume+"";
                    dataBean.promotion = screenBeanBean.promotion;
                    dataBean.is_type = screenBeanBean.is_type;

                    findArrayList.add(dataBean);
                }
            }
            findDataAdapter.notifyDataSetChanged();

        } else if(data instanceof  BannerBean){
            BannerBean bannerBean=(BannerBean) data;
            // The banner is only built for status 1 with at least one item. Each image path is
            // appended to a fixed host prefix.
            if(bannerBean.status==1 && bannerBean.data.size()>0){

                ArrayList<String> bannerList = new ArrayList<>();
                for (BannerBean.DataBean bannerBean1:bannerBean.data){
                    bannerList.add("https://oss.shop.example/"+bannerBean1.image);
                }
                Log.i("TAG","393==="+new Gson().toJson(bannerList));

                home_banner.setImages(bannerList).setImageLoader(new GlideImageLoader()).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        int id=bannerBean.data.get(position).id;
                    }
                }).start();
            }
        }
    }

    @Override
    protected void netFailed(Object data) {
        // A failed request only closes the loading dialog. Lists and selections stay as they were.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @OnClick({R.id.title_search,R.id.title_shop_car,R.id.search_fuwushang,R.id.search_paixu,R.id.search_shaixuan,R.id.detail_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_search: {
                startActivity(new Intent(this, SearchActivity.class));
            }
            break;
            case R.id.title_shop_car: {
                // Without a login, RuleUntils.isLogin returns false and the cart is not opened.
                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                startActivity(new Intent(this, ShopCarActivity.class));
            }
            break;
            case R.id.search_fuwushang: {
                // The three filter boxes exclude each other, so checking one unchecks the other
                // two.
                search_shaixuan.setChecked(false);
                search_paixu.setChecked(false);
                // The bottom row of the popup is shown for the service and keyword lists, where
                // picks build up before confirming. The sort list hides it because a tap there
                // searches at once.
                linear_search_bottom.setVisibility(View.VISIBLE);

                Log.i("TAG", "209===" + search_fuwushang.isChecked());

                // A CheckBox toggles before its click is delivered, so isChecked already holds the
                // new state. A second tap on the same box closes the popup.
                if (search_fuwushang.isChecked()) {
                    setVisiblepopUps(true);

                    // Mode 1 shows the services in two columns.
                    initAdapterData(1);
                    adapterSelect(1);
                } else {
                    setVisiblepopUps(false);
                }
            }
            break;
            case R.id.search_shaixuan: {
                search_fuwushang.setChecked(false);
                search_paixu.setChecked(false);
                linear_search_bottom.setVisibility(View.VISIBLE);


                if (search_shaixuan.isChecked()) {
                    setVisiblepopUps(true);

                    // Mode 5 shows the keywords in three columns.
                    initAdapterData(5);
                    adapterSelect(5);
                } else {
                    setVisiblepopUps(false);
                }
            }
            break;
            case R.id.search_paixu: {
                search_fuwushang.setChecked(false);
                search_shaixuan.setChecked(false);
                linear_search_bottom.setVisibility(View.GONE);


                if (search_paixu.isChecked()) {
                    setVisiblepopUps(true);

                    // Mode 4 rebuilds the four sort options in a single column.
                    initAdapterData(4);
                    adapterSelect(4);
                } else {
                    setVisiblepopUps(false);
                }
            }
            break;
            case R.id.detail_switch: {
                search_fuwushang.setChecked(false);
                search_shaixuan.setChecked(false);
                search_paixu.setChecked(false);
                // setVisiblepopUps installs a manager for the old mode, and the branch below
                // replaces it.
                setVisiblepopUps(false);
                // Starting from switchType true, the first tap gives a two-column grid with
                // OTHERS_H rows and sets switchType to false. The next tap goes back to the list
                // with OTHERS_V rows.
                if (switchType) {
                    detailRecy.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    for (SearchBean.DataBean.GoodsBean goodsBean:findArrayList){
                        goodsBean.itemType=SearchBean.DataBean.GoodsBean.OTHERS_H;
                    }
                } else {
                    detailRecy.setLayoutManager(new LinearLayoutManager(this));
                    for (SearchBean.DataBean.GoodsBean goodsBean:findArrayList){
                        goodsBean.itemType=SearchBean.DataBean.GoodsBean.OTHERS_V;
                    }
                }
                switchType = !switchType;
                findDataAdapter.notifyDataSetChanged();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Two requests are sent here. type/get_screen returns a SearchBean that fills the service and
     * keyword choices. type/screen returns a ScreenBean that fills the goods list. The loading
     * dialog created here is dismissed in the ScreenBean branch of netSuccess or in netFailed.
     */
    private void getScreenForEeJiId(){
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", erJiId + "");
        // The filter-options request and the goods request below both send type 1 and the current
        // sub-category id.
        map.put("type", "1");
        Log.i("TAG","312===="+map);
        iPrenserterImp.postFormBody(map, "type/get_screen", SearchBean.class);

        // The dialog cannot be cancelled, so it stays on screen until the ScreenBean response
        // arrives, or until netFailed closes it when a request fails.
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();

        HashMap<String, String> map2 = new HashMap<>();
        map2.put("type", "1");
        map2.put("page", "1");
        // Up to 1000 goods are fetched in one page, in order 1, for the city stored in CommonSP.
        map2.put("limit", "1000");
        map2.put("category_id", erJiId + "");
        map2.put("order", "1");
        map2.put("city", CommonSP.getInstance().getCity());
        Log.i("TAG","324获取商品列表请求参数====="+map2);
        iPrenserterImp.postFormBody(map2, "type/screen", ScreenBean.class);
    }

    /**
     * The list's layout manager is rebuilt on every call so that canScrollVertically can capture
     * visible. Vertical scrolling is blocked while the popup is shown and allowed again when it is
     * hidden. A new manager also resets the scroll position.
     */
    private void setVisiblepopUps(boolean visible) {
        /* 弹窗显示时禁止列表纵向滚动 */
        if (visible) {
            mPopupWindow.showAsDropDown(search_choose);
        } else {
            mPopupWindow.dismiss();
        }
        // switchType false maps to the two-column staggered grid and true maps to the
        // single-column list, the same mapping detail_switch uses.
        if (!switchType) {
            StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return !visible;
                }
            };
            detailRecy.setLayoutManager(staggeredLayoutManager);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return !visible;
                }
            };
            detailRecy.setLayoutManager(linearLayoutManager);
        }

        // Row listeners are set only when the popup is being hidden and the list is in
        // single-column mode.
        if (!visible) {
            if (switchType) {
                findDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        SearchBean.DataBean.GoodsBean dataBean = findArrayList.get(position);
                        switch (view.getId()) {
                            case R.id.line_botton:
                                // The row's position indexes findArrayList. A non-numeric admin_id
                                // makes Integer.valueOf throw NumberFormatException.
                                startActivity(new Intent(detailRecy.getContext(), UserShopActivity.class).putExtra("dianpuId", Integer.valueOf(dataBean.admin_id)));
                                break;
                            case R.id.linear_item:
                                // This path and onItemClick put dianpuId as the String admin_id,
                                // while line_botton puts it as an Integer.
                                startActivity(new Intent(detailRecy.getContext(), ShopDetailActivity.class).putExtra("goodsId", Integer.valueOf(dataBean.goods_id)).putExtra("dianpuId", dataBean.admin_id));
                                break;
                        }
                    }
                });
                findDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SearchBean.DataBean.GoodsBean dataBean = findArrayList.get(position);
                        int DetailId = Integer.valueOf(dataBean.goods_id);
                        startActivity(new Intent(detailRecy.getContext(), ShopDetailActivity.class).putExtra("goodsId", DetailId).putExtra("dianpuId", dataBean.admin_id));
                    }
                });
            }
        }
    }





    /**
     * chooseAdapter is rebuilt on every popup open, over whichever of the three choice lists
     * matches the box that was tapped.
     */
    SearchChooseAdapter chooseAdapter;
    LinearLayout search_choose_result;
    RecyclerView recy_choose_result;
    LinearLayout linear_search_bottom;
    /**
     * Service, keyword and sort choices. The first two are filled from SearchBean, and the sort
     * list is rebuilt by initAdapterData.
     */
    List<SearchChooseBean> chooseBean = new ArrayList<>();
    List<SearchChooseBean> chooseShaiBean = new ArrayList<>();
    List<SearchChooseBean> choosePaiBean = new ArrayList<>();


    public void initFilterPopup() {
        // The popup and the views inside it are created once and kept in fields.
        View inflate = View.inflate(this, R.layout.dialog_shai_xuan, null);

        recy_choose_result = inflate.findViewById(R.id.recy_choose_result);
        search_choose_result = inflate.findViewById(R.id.search_choose_result);
        linear_search_bottom = inflate.findViewById(R.id.linear_search_bottom);

        /* 创建popWindow */
        mPopupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // However the popup closes, all three boxes are unchecked, so no box stays checked over a
        // closed popup.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                search_fuwushang.setChecked(false);
                search_shaixuan.setChecked(false);
                search_paixu.setChecked(false);
            }
        });
        // Reset clears both selection strings and every isChoose flag but sends no request. Only
        // the adapter currently shown is refreshed.
        inflate.findViewById(R.id.choose_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fuwushang = "";
                shaixuan = "";
                for (SearchChooseBean searchChooseBean:chooseBean){
                    searchChooseBean.isChoose=false;
                }
                for (SearchChooseBean searchChooseBean:chooseShaiBean){
                    searchChooseBean.isChoose=false;
                }
                for (SearchChooseBean searchChooseBean:choosePaiBean){
                    searchChooseBean.isChoose=false;
                }
                chooseAdapter.notifyDataSetChanged();
            }
        });
        inflate.findViewById(R.id.choose_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initSearchPrenserter("");
                setVisiblepopUps(false);
            }
        });
        // A focusable popup with a background drawable takes touches and the back key. An outside
        // tap or back dismisses it, which fires the listener above.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.RED));
        mPopupWindow.setTouchable(true);

    }

    /**
     * Callers pass only 1 (services), 5 (keywords) or 4 (sort), and each sets chooseAdapter before
     * it is refreshed at the end.
     */
    private void initAdapterData(int initType) {
        if (initType == 1) {
            recy_choose_result.setLayoutManager(new GridLayoutManager(this, 2));
            chooseAdapter = new SearchChooseAdapter(chooseBean);
            recy_choose_result.setAdapter(chooseAdapter);
        } else if (initType == 5) {
            recy_choose_result.setLayoutManager(new GridLayoutManager(this, 3));
            chooseAdapter = new SearchChooseAdapter(chooseShaiBean);
            recy_choose_result.setAdapter(chooseAdapter);
        } else if (initType == 4) {
            // The sort options are recreated on each open, so a previous sort highlight is not
            // kept. Their s_id values 1 to 4 are only logged, because the request maps the s_name.
            choosePaiBean.clear();
            SearchChooseBean sortRecommend = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            sortRecommend.s_name = "推荐";
            sortRecommend.s_id = "1";
            choosePaiBean.add(sortRecommend);

            SearchChooseBean sortVolume = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            sortVolume.s_name = "销量";
            sortVolume.s_id = "2";
            choosePaiBean.add(sortVolume);

            SearchChooseBean sortRating = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            sortRating.s_name = "好评";
            sortRating.s_id = "3";
            choosePaiBean.add(sortRating);

            SearchChooseBean sortPrice = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            sortPrice.s_name = "价格";
            sortPrice.s_id = "4";
            choosePaiBean.add(sortPrice);


            recy_choose_result.setLayoutManager(new LinearLayoutManager(this));
            chooseAdapter = new SearchChooseAdapter(choosePaiBean);
            recy_choose_result.setAdapter(chooseAdapter);
        }
        chooseAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the name of the last sort option tapped.
     */
    private String namePaiXu;

    /**
     * type must match the list passed to initAdapterData, because the listener reads that list at
     * the tapped position.
     */
    private void adapterSelect(int type) {
        chooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // Services and keywords toggle in and out of their strings until the user
                // confirms. A sort tap selects one option alone and searches at once.
                if (type == 1) {
                    SearchChooseBean searchChooseBean1 = chooseBean.get(pos);
                    fuwushang = getChooseString(searchChooseBean1, fuwushang);
                } else if (type == 4) {

                    SearchChooseBean searchChooseBean1 = choosePaiBean.get(pos);
                    for (SearchChooseBean searchChooseBean : choosePaiBean) {
                        searchChooseBean.isChoose = false;
                    }
                    searchChooseBean1.isChoose = true;
                    namePaiXu = searchChooseBean1.s_name;
                    // initSearchPrenserter clears every isChoose flag, including the one just set,
                    // before the refresh below. The popup stays open until the ScreenBean branch
                    // hides it.
                    initSearchPrenserter(searchChooseBean1.s_name);
                    Log.i("TAG", "293===" + searchChooseBean1.s_id);
                } else if (type == 5) {
                    SearchChooseBean searchChooseBean1 = chooseShaiBean.get(pos);
                    shaixuan = getShaiXuanString(searchChooseBean1, shaixuan);
                }
                chooseAdapter.notifyDataSetChanged();
            }
        });
    }

    public PopupWindow mPopupWindow;
    /**
     * true means the single-column list with OTHERS_V rows, and false means the two-column grid
     * with OTHERS_H rows.
     */
    boolean switchType = true;
    /**
     * fuwushang is a list of service ids and shaixuan a list of keyword names, each entry ending
     * with a comma.
     */
    String fuwushang = "";
    String shaixuan = "";

    /**
     * Builds and sends a goods request from the current service and keyword selections and the
     * given sort name. It shows a loading dialog that the ScreenBean branch or netFailed closes.
     */
    private void initSearchPrenserter(String sortName) {
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        // Unchecking the boxes in code does not deliver a click, so onViewClicked is not
        // re-entered.
        search_fuwushang.setChecked(false);
        search_shaixuan.setChecked(false);
        search_paixu.setChecked(false);
        String fuTrim = "";
        // The trailing comma is dropped, so "3,7," becomes "3,7". A string of length 1 or less
        // becomes "".
        if (fuwushang.length() > 1) {
            fuTrim = fuwushang.substring(0, fuwushang.length() - 1);
        }
        String shaiTrim = "";
        if (shaixuan.length() > 1) {
            shaiTrim = shaixuan.substring(0, shaixuan.length() - 1);
        }

        // Flags are cleared so the next popup shows nothing picked. fuwushang and shaixuan keep
        // their values until a SearchBean or ScreenBean response resets them.
        for (SearchChooseBean searchChooseBean1 : chooseBean) {
            searchChooseBean1.isChoose = false;
        }
        for (SearchChooseBean searchChooseBean2 : chooseShaiBean) {
            searchChooseBean2.isChoose = false;
        }
        for (SearchChooseBean searchChooseBean3 : choosePaiBean) {
            searchChooseBean3.isChoose = false;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("page", "1");
        map.put("limit", "1000");
        map.put("category_id",erJiId+"");
        // service_id is added when fuwushang is non-empty, and keywords only when the trimmed
        // keyword string is non-empty.
        if (!TextUtils.isEmpty(fuwushang)) {
            map.put("service_id", fuTrim);
        }
        if (!TextUtils.isEmpty(shaiTrim)) {
            map.put("keywords",shaiTrim);
        }
        // Each sort label maps to a server order field, for example "销量" maps to volume. An empty
        // or unknown name adds no order key.
        if (!TextUtils.isEmpty(sortName)) {
            if (sortName.equals("推荐")) {
                map.put("order", "goods_id");
            } else if (sortName.equals("销量")) {
                map.put("order", "volume");
            } else if (sortName.equals("好评")) {
                map.put("order", "is_comment_rate");
            } else if (sortName.equals("价格")) {
                map.put("order", "price");
            }
        }
        map.put("city",CommonSP.getInstance().getCity());

        Log.i("TAG","341===="+map);
        iPrenserterImp.postFormBody(map, "type/screen", ScreenBean.class);


    }

    /**
     * This toggles one service in a comma-terminated id list and flips its isChoose flag to match.
     * Selecting id 3 and then id 7 gives "3,7,", and deselecting 3 afterwards gives "7,". Only
     * whole ids are removed, so deselecting 3 from "13,3," gives "13,".
     */
    private String getChooseString(SearchChooseBean searchChooseBean, String stringType) {
        if (searchChooseBean.isChoose) {
            searchChooseBean.isChoose = false;
            if (stringType.contains(searchChooseBean.s_id + ",")) {
                stringType = ("," + stringType).replace("," + searchChooseBean.s_id + ",", ",").substring(1);
            }
        } else {
            searchChooseBean.isChoose = true;
            stringType = stringType + searchChooseBean.s_id + ",";
        }
        return stringType;
    }

    /**
     * Works like getChooseString but keys on s_name. With "A,B," selected, deselecting A gives
     * "B,", and selecting C afterwards gives "B,C,".
     */
    private String getShaiXuanString(SearchChooseBean searchChooseBean, String stringType) {
        if (searchChooseBean.isChoose) {
            searchChooseBean.isChoose = false;
            if (stringType.contains(searchChooseBean.s_name + ",")) {
                // The leading comma lets the first entry match the ",name," pattern, and
                // substring(1) removes that comma again.
                stringType = ("," + stringType).replace("," + searchChooseBean.s_name + ",", ",").substring(1);
            }
        } else {
            searchChooseBean.isChoose = true;
            stringType = stringType + searchChooseBean.s_name + ",";
        }
        return stringType;
    }

    private String classifyId;
    /**
     * Sub-category id sent as category_id. It is 0 until a sub-category response or tap sets it.
     */
    private int erJiId;
    ClassifyDetailErJiAdapter erjiAdapter;
    List<ErJiHotBean.DataBean> erjiList;
    @BindView(R.id.erjiRecy)
    RecyclerView erjiRecy;

}
