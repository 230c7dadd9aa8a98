/*
 * Lists the goods of one category and lets the user narrow, sort and re-lay them out. initView
 * reads the intent extras: a top-level category ("yiji") first loads its sub-categories into a
 * horizontal strip, and any other category goes straight to getScreenForEeJiId, which requests
 * filter options and goods. netSuccess tells replies apart by type: ErJiHotBean fills the strip,
 * SearchBean builds provider and keyword chips, and ScreenBean rebuilds the goods list. Three
 * toggle checkboxes share one popup panel whose RecyclerView is rebound to one chip list at a
 * time. Chip taps build comma-ended strings that initSearchPrenserter turns into a new
 * "type/screen" request.
 */
package com.valsavex.guangzhongservice.ui.fenlei.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.fenlei.adapter.ClassifyDetailErJiAdapter;
import com.valsavex.guangzhongservice.ui.fenlei.adapter.ErJiShaiXuanAdapter;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ErJiHotBean;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ErJiShaiXuanBean;
import com.valsavex.guangzhongservice.ui.home.activity.SearchActivity;
import com.valsavex.guangzhongservice.ui.home.adapter.SearchChooseAdapter;
import com.valsavex.guangzhongservice.ui.home.adapter.SearchResultAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.ScreenBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchChooseBean;
import com.valsavex.guangzhongservice.ui.order.activity.ShopCarActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.until.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分类详情
 */
public class ClassifyDetailActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    @BindView(R.id.title_shop_car)
    ImageView titleShopCar;
    @BindView(R.id.search_choose_result)
    LinearLayout search_choose_result;
    @BindView(R.id.linear_search_bottom)
    LinearLayout linear_search_bottom;
    @BindView(R.id.recy_choose_result)
    RecyclerView recy_choose_result;
    @BindView(R.id.detail_recy)
    RecyclerView detailRecy;
    @BindView(R.id.erjiRecy)
    RecyclerView erjiRecy;
    @BindView(R.id.search_fuwushang)
    CheckBox search_fuwushang;
    @BindView(R.id.search_shaixuan)
    CheckBox search_shaixuan;
    @BindView(R.id.search_paixu)
    CheckBox search_paixu;

    /**
     * Backs findDataAdapter. Each successful ScreenBean reply clears and refills it while page is
     * 1.
     */
    ArrayList<SearchBean.DataBean.GoodsBean> findArrayList = new ArrayList<>();
    SearchChooseAdapter chooseAdapter;
    ErJiShaiXuanAdapter erJiShaiXuanAdapter;
    ClassifyDetailErJiAdapter erjiAdapter;
    private SearchResultAdapter findDataAdapter;
    /**
     * Private, and only ever set to 1 in this class, so every goods reply replaces the list rather
     * than appending to it.
     */
    private int page = 1;
    /**
     * Provider chips built from the "type/get_screen" reply. Their isChoose flags survive between
     * panel openings because each new adapter wraps this same list.
     */
    List<SearchChooseBean> chooseBean = new ArrayList<>();
    /**
     * Keyword chips from the same reply. They carry only a name, so selection is tracked by
     * s_name.
     */
    List<SearchChooseBean> chooseShaiBean = new ArrayList<>();
    /**
     * The four sort options. initAdapterData(4) clears and rebuilds them each time the sort panel
     * opens.
     */
    List<SearchChooseBean> choosePaiBean = new ArrayList<>();
    /**
     * true means a vertical LinearLayoutManager with OTHERS_V items; false means a two-column
     * staggered grid with OTHERS_H items.
     */
    boolean switchType = true;

    @BindView(R.id.detail_switch)
    LinearLayout detailSwitch;

    /**
     * Current category id, sent as category_id in every goods request. It is replaced from the
     * intent, from the strip's first entry after sub-categories load, and from strip taps.
     */
    private String classifyId = "-1";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_classify_detail;
    }

    @Override
    protected void initView() {
        String classify = getIntent().getStringExtra("classify");
        classifyId = getIntent().getStringExtra("classifyId");
        // Only the exact extra "yiji" takes the top-level path; a missing extra takes the else
        // branch.
        if (classify != null && classify.equals("yiji")) {
            erjiRecy.setVisibility(View.VISIBLE);
            HashMap<String, String> map = new HashMap<>();
            map.put("category_id", classifyId);
            // The goods for a top-level category are not requested here. They are requested once
            // the sub-category reply arrives in netSuccess.
            iPrenserterImp.postFormBody(map, "type/get_tow_type", ErJiHotBean.class);
        } else {
            erjiRecy.setVisibility(View.GONE);
            getScreenForEeJiId(classifyId);
        }
        String classifyName = getIntent().getStringExtra("classifyName");
        title_text.setText(classifyName);
        erjiList = new ArrayList<>();
        ErJiHotBean.DataBean erjiALL = new ErJiHotBean.DataBean();
        // The id extra must be a decimal integer string. Integer.valueOf throws
        // NumberFormatException on null or non-numeric text.
        erjiALL.category_id = Integer.valueOf(classifyId);
        // This "全部" entry keeps the parent id, so choosing it requests the whole category. It sits
        // at index 0, ahead of the sub-categories appended later.
        erjiALL.category_name = "全部";
        erjiALL.erJiChoose = true;
        Drawable drawable = this.getResources().getDrawable(R.drawable.classify_first_yes);
        erjiALL.image = "" + drawable.getConstantState();
        erjiList.add(0, erjiALL);
        erjiRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // A tapped strip entry's id becomes classifyId, and both the filter-option request and the
        // goods request are sent again for it.
        erjiAdapter = new ClassifyDetailErJiAdapter(R.layout.adapter_classify_detail_erji, erjiList, new DialogCallback() {
            @Override
            public void onCallBack(int state, Object... object) {
                ErJiHotBean.DataBean bean = (ErJiHotBean.DataBean) object[0];
                classifyId = "" + bean.category_id;
                getScreenForEeJiId(classifyId);
            }
        });
        erjiRecy.setAdapter(erjiAdapter);

        findDataAdapter = new SearchResultAdapter(findArrayList);
        // The loading placeholder shows until the first goods reply. An empty reply swaps it for
        // the no-content layout.
        findDataAdapter.setEmptyView(R.layout.default_page_load, (ViewGroup) detailRecy.getParent());
        // Besides closing the panel, this installs detailRecy's first layout manager (linear,
        // since switchType starts true). It also registers the item click listeners before the
        // adapter is attached.
        setVisiblepopUps(false);
        detailRecy.setAdapter(findDataAdapter);
    }

    @Override
    protected void initListener() {
        refresh_layout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reruns the search with the last chosen sort and whatever provider
            // and keyword strings are pending.
            page = 1;
            loadData(1, refreshLayout, 1);
        });
    }

    private void loadData(int page, RefreshLayout addMore, int load) {
        // Only namePaiXu is passed on. It is null until a sort is picked, and
        // TextUtils.isEmpty(null) is true, so no order key is sent then.
        initSearchPrenserter(namePaiXu);
    }


    @Override
    protected void initData() {

    }

    /**
     * 获取二级分类下的筛选项
     *
     * @param classifyId
     */
    List<ErJiShaiXuanBean> erjiShaiXuanList;
    /**
     * Strip entries. Index 0 is always the "全部" item added in initView.
     */
    List<ErJiHotBean.DataBean> erjiList;

    /**
     * Unchecks the three toggles and sends two independent requests. Their replies are handled
     * separately in netSuccess and may arrive in either order.
     */
    private void getScreenForEeJiId(String classifyId) {
        search_fuwushang.setChecked(false);
        search_shaixuan.setChecked(false);
        search_paixu.setChecked(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", classifyId);
        Log.i("TAG", "233获取筛选项====" + classifyId);
        iPrenserterImp.postFormBody(map, "type/get_screen", SearchBean.class);

        HashMap<String, String> map2 = new HashMap<>();
        map2.put("type", "2");
        map2.put("page", "" + page);
        // A limit of 1000 with page 1 fetches the category in a single page.
        map2.put("limit", "1000");
        map2.put("category_id", classifyId);
        // This first load sends order "1". A sort chosen later sends a column name instead, built
        // in initSearchPrenserter.
        map2.put("order", "1");
        map2.put("lat", CommonSP.getInstance().getLatitude());
        map2.put("log", CommonSP.getInstance().getLongitude());
        map2.put("city", CommonSP.getInstance().getCity());
        Log.i("TAG", "236根据二级ID获取数据参数====" + map2);
        iPrenserterImp.postFormBody(map2, "type/screen", ScreenBean.class);
    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof ErJiHotBean) {
            ErJiHotBean bean = (ErJiHotBean) data;
            if (bean.data != null) {
                // Appends after "全部". A second reply would add the sub-categories again.
                erjiList.addAll(bean.data);
            }
            // Always true because of the "全部" entry, so this reselects the parent id and issues
            // the first goods request for a top-level category.
            if (erjiList.size() > 0) {
                erjiList.get(0).erJiChoose = true;
                classifyId = "" + erjiList.get(0).category_id;
                getScreenForEeJiId(classifyId);
            }
            erjiAdapter.notifyDataSetChanged();
        } else if (data instanceof SearchBean) {
            // New filter options invalidate any selection built from the old ones, so the id and
            // keyword strings are cleared along with the lists. The goods list is left to the
            // ScreenBean reply, which may come first.
            fuwushang = "";
            shaixuan = "";
            chooseBean.clear();
            chooseShaiBean.clear();
            SearchBean bean = (SearchBean) data;
            // bean.data must be non-null here. No check guards it.
            List<SearchBean.DataBean.ServiceBean> serviceBean = bean.data.service;
            List<SearchBean.DataBean.CategoryBean> keyBean;
            if (serviceBean != null && serviceBean.size() > 0) {
                for (SearchBean.DataBean.ServiceBean beanService : serviceBean) {
                    // Type 1 marks a service-provider chip and type 5 a keyword chip;
                    // SearchChooseAdapter renders them by this type, and the same
                    // numbers are used by initAdapterData and adapterSelect.
                    SearchChooseBean service = new SearchChooseBean(SearchChooseBean.OTHERS_FUWUSHANG);
                    service.s_name = beanService.s_name;
                    service.s_id = beanService.s_id;
                    service.s_evaluate = beanService.s_evaluate;
                    chooseBean.add(service);
                }
            }
            // Keyword chips get only s_name. getShaiXuanString therefore matches them by name, not
            // by id.
            keyBean = bean.data.keywords;
            if (keyBean != null && keyBean.size() > 0) {
                for (SearchBean.DataBean.CategoryBean beanKey : keyBean) {
                    SearchChooseBean service = new SearchChooseBean(SearchChooseBean.OTHERS_SHAIXUAN);
                    service.s_name = beanKey.keywords;
                    chooseShaiBean.add(service);
                }
            }
        } else if (data instanceof ScreenBean) {
            // A goods reply closes the panel and drops any pending selection strings, so the next
            // filter starts empty.
            setVisiblepopUps(false);
            fuwushang = "";
            shaixuan = "";
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ScreenBean bean = (ScreenBean) data;
            Log.i("TAG", "306====" + new Gson().toJson(bean) + "----" + page);

            // Only status 1 with data changes the list. Any other reply leaves the list and the
            // refresh indicator as they are.
            if (bean.status == 1 && bean.data != null) {
                if (page == 1) {
                    refresh_layout.finishRefresh();
                    findArrayList.clear();
                } else {
                    refresh_layout.finishLoadMore();
                }
                for (ScreenBean.DataBean bea : bean.data) {
                    SearchBean.DataBean.GoodsBean beans = new SearchBean.DataBean.GoodsBean();
                    // Each new item is tagged for the current layout so the adapter draws the
                    // matching cell, as the switch button does for existing items.
                    if (switchType) {
                        beans.itemType = SearchBean.DataBean.GoodsBean.OTHERS_V;
                    } else {
                        beans.itemType = SearchBean.DataBean.GoodsBean.OTHERS_H;
                    }
                    // Numeric ids are stored as strings. The click handlers parse goods_id and
                    // admin_id back with Integer.valueOf.
                    beans.admin_id = "" + bea.admin_id;
                    beans.coupon = bea.coupon;
                    beans.goods_id = "" + bea.goods_id;
                    beans.goods_name = bea.goods_name;
                    beans.introduction = bea.introduction;
                    beans.is_comment_rate = bea.is_comment_rate;
                    beans.picture = bea.picture;
                    beans.price = bea.price;
                    beans.s_name = bea.s_name;
                    beans.unit = bea.unit;
                    beans.volume = "" + bea.volume;
                    beans.promotion = bea.promotion;
                    beans.is_type = bea.is_type;
                    findArrayList.add(beans);
                    Log.e("tag", "" + findArrayList.size());
                }
                // Shown only after at least one reply with no goods. The loading placeholder from
                // initView stays until then.
                if (findArrayList.size() == 0) {
                    findDataAdapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) detailRecy.getParent());
                }
                findDataAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void netFailed(Object reason) {
        // On failure the loading dialog and the pull-to-refresh animation are closed. The list is
        // left unchanged.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        refresh_layout.finishRefresh();
    }


    /**
     * The latest dialog from initSearchPrenserter. Only this one is dismissed by replies.
     */
    private LoadingDialog dialog;
    /**
     * Last chosen sort label, one of the four names in choosePaiBean, or null before any pick.
     */
    private String namePaiXu;
    @OnClick({R.id.choose_reset, R.id.choose_sure, R.id.title_shop_car, R.id.search_fuwushang, R.id.search_paixu, R.id.search_shaixuan, R.id.title_search, R.id.detail_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_reset:
                // Reset only clears the strings and chip flags. It sends no request.
                fuwushang = "";
                shaixuan = "";
                for (SearchChooseBean bean : chooseBean) {
                    bean.isChoose = false;
                }
                for (SearchChooseBean bean : chooseShaiBean) {
                    bean.isChoose = false;
                }
                for (SearchChooseBean bean : choosePaiBean) {
                    bean.isChoose = false;
                }
                chooseAdapter.notifyDataSetChanged();
                break;
            case R.id.choose_sure:
                // Confirm passes an empty sort name, so the request carries no order key.
                // namePaiXu is kept, so a later pull-to-refresh reapplies the earlier sort.
                initSearchPrenserter("");
                setVisiblepopUps(false);
                break;

            case R.id.detail_switch://切换
                search_fuwushang.setChecked(false);
                search_shaixuan.setChecked(false);
                search_paixu.setChecked(false);
                // This installs a layout manager for the old mode. The branch below replaces it,
                // so the mode switch takes effect.
                setVisiblepopUps(false);
                if (switchType) {
                    // When the current mode is the list (switchType true), the view moves to the
                    // two-column grid and existing items are retagged OTHERS_H to match.
                    detailRecy.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    for (SearchBean.DataBean.GoodsBean bean : findArrayList) {
                        bean.itemType = SearchBean.DataBean.GoodsBean.OTHERS_H;
                    }
                } else {
                    detailRecy.setLayoutManager(new LinearLayoutManager(this));
                    for (SearchBean.DataBean.GoodsBean bean : findArrayList) {
                        bean.itemType = SearchBean.DataBean.GoodsBean.OTHERS_V;
                    }
                }
                // Flipped after the layout change so later setVisiblepopUps calls and new replies
                // use the new mode.
                switchType = !switchType;
                findDataAdapter.notifyDataSetChanged();
                break;
            case R.id.title_shop_car: //跳转购物车 判断是否登录!
                // Returns without opening the cart when RuleUntils.isLogin reports false.
                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                startActivity(new Intent(this, ShopCarActivity.class));
                break;
            case R.id.title_search: //跳转搜索
                startActivity(new Intent(this, SearchActivity.class));
                break;
            // A CheckBox toggles itself before its click runs, so isChecked is the new state.
            // Unchecking the other two makes the three toggles act as one choice, and tapping the
            // checked one closes the panel.
            case R.id.search_fuwushang: //服务商
                search_shaixuan.setChecked(false);
                search_paixu.setChecked(false);
                // The bottom bar stays visible for the multi-select provider and keyword panels.
                // It is hidden for sorting, where a tap sends the request at once.
                linear_search_bottom.setVisibility(View.VISIBLE);
                if (search_fuwushang.isChecked()) {
                    setVisiblepopUps(true);
                    initAdapterData(1);
                    adapterSelect(1);
                } else {
                    setVisiblepopUps(false);
                }
                break;
            case R.id.search_shaixuan: //筛选
                search_fuwushang.setChecked(false);
                search_paixu.setChecked(false);
                linear_search_bottom.setVisibility(View.VISIBLE);
                if (search_shaixuan.isChecked()) {
                    setVisiblepopUps(true);
                    initAdapterData(5);
                    adapterSelect(5);
                } else {
                    setVisiblepopUps(false);
                }
                break;
            case R.id.search_paixu: //排序
                search_fuwushang.setChecked(false);
                search_shaixuan.setChecked(false);
                linear_search_bottom.setVisibility(View.GONE);
                if (search_paixu.isChecked()) {
                    setVisiblepopUps(true);
                    initAdapterData(4);
                    adapterSelect(4);
                } else {
                    setVisiblepopUps(false);
                }
                break;
        }
    }

    //显示或者关闭筛选弹窗
    private void setVisiblepopUps(boolean visible) {
        // Shows or hides the chip panel and locks the goods list under it.
        if (visible) {
            search_choose_result.setVisibility(View.VISIBLE);
        } else {
            search_choose_result.setVisibility(View.GONE);
        }
        //隐藏筛选界面时，允许用户操作,显示筛选界面时，禁止用户操作
        refresh_layout.setEnableLoadMore(!visible);
        // Refresh and load-more are turned off while the panel is open, so no request can start
        // under it.
        refresh_layout.setEnableRefresh(!visible);
        // A new layout manager is installed on every call, matching switchType. Its
        // canScrollVertically returns the captured !visible, so the goods list cannot scroll while
        // the panel shows.
        if (!switchType) {
            detailRecy.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return !visible;
                }
            });
        } else {
            detailRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    //禁止滑动
                    return !visible;
                }
            });
        }
        // Listeners are installed only when closing the panel in list mode. The adapter keeps them
        // afterwards, including in grid mode.
        if (!visible && switchType) {
            findDataAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchBean.DataBean.GoodsBean goodsbean = findArrayList.get(position);
                    switch (view.getId()) {
                        case R.id.line_botton:
                            // The shop screen gets dianpuId as an int, while the detail screen
                            // below gets it as the String admin_id.
                            startActivity(new Intent(detailRecy.getContext(), UserShopActivity.class).putExtra("dianpuId", Integer.valueOf(goodsbean.admin_id)));
                            break;
                        case R.id.linear_item:
                            startActivity(new Intent(detailRecy.getContext(), ShopDetailActivity.class)
                                    .putExtra("goodsId", Integer.valueOf(goodsbean.goods_id))
                                    .putExtra("dianpuId", goodsbean.admin_id));
                            break;
                    }
                }
            });
            //Item点击跳转至商品详情
            findDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SearchBean.DataBean.GoodsBean bean = findArrayList.get(position);
                    int goodsId = Integer.valueOf(bean.goods_id);
                    startActivity(new Intent(detailRecy.getContext(), ShopDetailActivity.class).putExtra("goodsId", goodsId).putExtra("dianpuId", bean.admin_id));
                }
            });
        }
    }

    /**
     * 适配筛选列表
     */
    private void initAdapterData(int po) {
        // Codes 1, 5 and 4 match the provider, keyword and sort toggles. Each call makes a new
        // SearchChooseAdapter over the shared list. A code other than these leaves chooseAdapter
        // as it was.
        if (po == 1) {//服务商
            //选择要用的路局管理器
            recy_choose_result.setLayoutManager(new GridLayoutManager(this, 2));
            chooseAdapter = new SearchChooseAdapter(chooseBean);
            recy_choose_result.setAdapter(chooseAdapter);
        } else if (po == 5) {//筛选
            recy_choose_result.setLayoutManager(new GridLayoutManager(this, 3));
            chooseAdapter = new SearchChooseAdapter(chooseShaiBean);
            recy_choose_result.setAdapter(chooseAdapter);
        } else if (po == 4) {
            // Rebuilt from scratch, so a previous sort highlight is not shown again. The four
            // labels must match the comparisons in initSearchPrenserter.
            choosePaiBean.clear();
            SearchChooseBean bean1 = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            bean1.s_name = "推荐";
            bean1.s_id = "1";
            choosePaiBean.add(bean1);
            SearchChooseBean bean2 = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            bean2.s_name = "销量";
            bean2.s_id = "2";
            choosePaiBean.add(bean2);
            SearchChooseBean bean3 = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            bean3.s_name = "好评";
            bean3.s_id = "3";
            choosePaiBean.add(bean3);
            SearchChooseBean bean4 = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            bean4.s_name = "价格";
            bean4.s_id = "4";
            choosePaiBean.add(bean4);
            recy_choose_result.setLayoutManager(new LinearLayoutManager(this));
            chooseAdapter = new SearchChooseAdapter(choosePaiBean);
            recy_choose_result.setAdapter(chooseAdapter);
        }
        chooseAdapter.notifyDataSetChanged();
    }


    /**
     * Sorting is single-select and sends the request at once. Provider and keyword taps only
     * toggle a chip and update its comma-ended string until confirm.
     */
    private void adapterSelect(int po) {
        //筛选列表选中
        chooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (po == 4) {
                    SearchChooseBean bean = choosePaiBean.get(position);
                    for (SearchChooseBean b : choosePaiBean) {
                        b.isChoose = false;
                    }
                    bean.isChoose = true;
                    // Kept so pull-to-refresh repeats this sort.
                    namePaiXu = bean.s_name;
                    initSearchPrenserter(bean.s_name);
                } else if (po == 1) {
                    SearchChooseBean bean = chooseBean.get(position);
                    fuwushang = getChooseString(bean, fuwushang);
                } else if (po == 5) {
                    SearchChooseBean bean = chooseShaiBean.get(position);
                    shaixuan = getShaiXuanString(bean, shaixuan);
                }
                chooseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 筛选
     */
    String fuwushang = "";
    /**
     * Selected keyword names in the same comma-ended form.
     */
    String shaixuan = "";

    /**
     * Each call makes a new loading dialog, which is dismissed by a ScreenBean reply or, when a
     * request fails, by netFailed.
     */
    private void initSearchPrenserter(String sortName) {
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        //筛选条件
        search_fuwushang.setChecked(false);
        search_shaixuan.setChecked(false);
        search_paixu.setChecked(false);
        //计算除去最后一个字符串的长度
        String fuwus = "";
        String shais = "";
        if (fuwushang.length() > 1) {
            fuwus = fuwushang.substring(0, fuwushang.length() - 1);
        }
        if (shaixuan.length() > 1) {
            shais = shaixuan.substring(0, shaixuan.length() - 1);
        }
        // Clears every chip flag so the next panel opens unselected, matching the strings the
        // goods reply clears.
        for (SearchChooseBean bean : chooseBean) {
            bean.isChoose = false;
        }
        for (SearchChooseBean bean : chooseShaiBean) {
            bean.isChoose = false;
        }
        for (SearchChooseBean bean : choosePaiBean) {
            bean.isChoose = false;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("page", "" + page);
        map.put("limit", "1000");
        map.put("category_id", classifyId);
        // service_id is added whenever any provider is selected.
        if (!TextUtils.isEmpty(fuwushang)) {
            map.put("service_id", fuwus);
        }
        if (!TextUtils.isEmpty(shais)) {
            map.put("keywords", shais);
        }
        // Each label maps to a column name. An empty or unknown label leaves order out.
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
        // Location values come from CommonSP and are sent under "lat", "log" and "city".
        map.put("lat", CommonSP.getInstance().getLatitude());
        map.put("log", CommonSP.getInstance().getLongitude());
        map.put("city", CommonSP.getInstance().getCity());
        Log.i("TAG", "624====" + map);
        iPrenserterImp.postFormBody(map, "type/screen", ScreenBean.class);
        // Hides the panel directly without going through setVisiblepopUps. The list scroll and
        // refresh locks then stay as they were until the goods reply calls
        // setVisiblepopUps(false).
        search_choose_result.setVisibility(View.GONE);
    }

    /**
     * Toggles the chip and keeps the comma-ended list in step, e.g. "3,7," with 3 deselected
     * becomes "7,". Only whole ids are removed, so "13,3," with 3 deselected becomes "13,".
     */
    private String getChooseString(SearchChooseBean bean, String chooseString) {
        if (bean.isChoose) {
            bean.isChoose = false;
            if (chooseString.contains(bean.s_id + ",")) {
                // The leading comma lets the first id match as ",id,", and substring(1) removes it
                // again afterwards.
                chooseString = ("," + chooseString).replace("," + bean.s_id + ",", ",").substring(1);
            }
        } else {
            bean.isChoose = true;
            chooseString += bean.s_id + ",";
        }
        return chooseString;
    }

    /**
     * Same toggle as getChooseString but keyed by keyword name, e.g. "a,b," with "a" deselected
     * becomes "b,".
     */
    private String getShaiXuanString(SearchChooseBean bean, String chooseString) {
        if (bean.isChoose) {
            bean.isChoose = false;
            if (chooseString.contains(bean.s_name + ",")) {
                chooseString = ("," + chooseString).replace("," + bean.s_name + ",", ",").substring(1);
            }
        } else {
            bean.isChoose = true;
            chooseString += bean.s_name + ",";
        }
        return chooseString;
    }
}
