/*
 * Drives a product search screen in two modes, chosen by the "typeStr" extra. With "2" it searches
 * one store's goods through store/store_search; with any other value it searches all goods through
 * index/search_goods, sending the device's latitude and longitude. Both modes show local history
 * labels from SearchSp and hot-search labels fetched from index/get_hot_search, and tapping a
 * label or the search text fills the edit box and calls setSearch. Responses reach netSuccess,
 * which branches on the response class and fills the shared findArrayList behind one
 * SearchResultAdapter; for general searches it also rebuilds the provider and category filter
 * options. Four checkboxes open one option list at a time, and their selections build
 * comma-terminated strings that initSearchPrenserter turns into a filtered, sorted repeat of the
 * general search.
 */
package com.valsavex.guangzhongservice.ui.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.util.StringUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.dialog.SureOrNoDialog;
import com.valsavex.guangzhongservice.ui.home.adapter.SearchChooseAdapter;
import com.valsavex.guangzhongservice.ui.home.adapter.SearchResultAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.SearchBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchChooseBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchClearBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchHistoryBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchHotBean;
import com.valsavex.guangzhongservice.ui.home.bean.SearchStoreBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.LabelsViewCopy;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.until.KeyboardUtils;
import com.valsavex.guangzhongservice.until.SearchSp;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ButterKnife fills every annotated view field below from the layout returned by getLayoutResId,
 * and binds onViewClicked to the ids listed on it.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.find_back)
    ImageView findBack;
    @BindView(R.id.find_edit)
    EditText findEdit;
    @BindView(R.id.find_find_text)
    TextView findFindText;
    @BindView(R.id.find_linear)
    LinearLayout findLinear;
    @BindView(R.id.find_history_linear)
    LinearLayout findHistoryLinear;
    @BindView(R.id.find_data_recycler)
    RecyclerView findDataRecycler;
    @BindView(R.id.find_no_data_text)
    TextView findNoDataText;
    @BindView(R.id.find_history_labels)
    LabelsViewCopy findHistoryLabels;
    @BindView(R.id.find_history_labels_hot)
    LabelsViewCopy findHistoryLabelsHot;
    @BindView(R.id.find_history_delete)
    ImageView findHistoryDelete;
    @BindView(R.id.recy_choose_result)
    RecyclerView recy_choose_result;
    @BindView(R.id.search_choose)
    LinearLayout search_choose;
    @BindView(R.id.search_choose_result)
    LinearLayout search_choose_result;
    /**
     * These four checkboxes work as mutually exclusive filter tabs for provider, category, keyword
     * and sort order; see onViewClicked.
     */
    @BindView(R.id.search_fuwushang)
    CheckBox search_fuwushang;
    @BindView(R.id.search_fenlei)
    CheckBox search_fenlei;
    @BindView(R.id.search_guanjianci)
    CheckBox search_guanjianci;
    @BindView(R.id.search_paixu)
    CheckBox search_paixu;
    @BindView(R.id.linear_search_bottom)
    LinearLayout linear_search_bottom;

    /**
     * Both search modes share this adapter. It always shows findArrayList, which both result
     * branches of netSuccess clear and refill.
     */
    private SearchResultAdapter findDataAdapter;
    /**
     * initAdapterData replaces this with a new instance each time a filter tab opens, so click
     * listeners must be attached after that call.
     */
    SearchChooseAdapter chooseAdapter;

    /**
     * One option list per filter tab. netSuccess rebuilds chooseBean and chooseLeiBean from a
     * general search response, but only when the response holds a non-empty list. initAdapterData
     * rebuilds choosePaiBean with four fixed sort options each time the sort tab opens.
     */
    List<SearchChooseBean> chooseBean=new ArrayList<>();
    List<SearchChooseBean> chooseLeiBean=new ArrayList<>();
    List<SearchChooseBean> chooseGuanBean=new ArrayList<>();
    List<SearchChooseBean> choosePaiBean=new ArrayList<>();
    /**
     * Backs findDataAdapter. The positions its click listener receives index straight into this
     * list, so it is changed only alongside notifyDataSetChanged.
     */
    ArrayList<SearchBean.DataBean.GoodsBean> findArrayList = new ArrayList<>();

    //搜索类型，"2"为店内搜索
    private String typeStr="";
    private int store_id;//店铺id
    /**
     * Comma-terminated selections for the filter tabs. fuwushang and guanjianzi collect s_id
     * values and fenlei collects s_name values, for example "12,7,". Reset empties them, and so
     * does each general search response.
     */
    String fuwushang="";
    String fenlei="";
    String guanjianzi="";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        findDataAdapter = new SearchResultAdapter(findArrayList);
        findDataAdapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) findDataRecycler.getParent());
        findDataRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        findDataRecycler.setAdapter(findDataAdapter);
        // Opens the product detail for the tapped result, passing goods_id parsed to an Integer
        // and admin_id unchanged. goods_id must hold a decimal integer string, or Integer.valueOf
        // throws NumberFormatException.
        findDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到商品详情
                SearchBean.DataBean.GoodsBean goodsBean = findArrayList.get(position);

                String itemId = goodsBean.goods_id;

                startActivity(new Intent(SearchActivity.this, ShopDetailActivity.class).putExtra("goodsId", Integer.valueOf(itemId)).putExtra("dianpuId",goodsBean.admin_id));
            }
        });

        findEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a fully cleared box resets the screen: the history and hot labels are
                // reloaded and the history panel replaces the results. Label clicks always set
                // non-empty text, so they never reach this branch.
                if (s.length() == 0){
                    setSearchData();
                    findHistoryLinear.setVisibility(View.VISIBLE);
                    findDataRecycler.setVisibility(View.GONE);
                    // In store mode the filter bar is left alone; netSuccess already hides it for
                    // in-store results.
                    if(!"2".equals(typeStr)){
                        search_choose.setVisibility(View.GONE);
                        search_choose_result.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // This is null when the extra is absent. Every mode check uses "2".equals(typeStr), so a
        // null value falls into general mode.
        typeStr = intent.getStringExtra("typeStr");

        // Defaults to 0 when absent. It is sent as store_id in in-store searches and written as
        // admin_id on their results.
        store_id = intent.getIntExtra("store_id",0);

        setSearchData();
    }

    /**
     * Refreshes both label rows for the current mode. Local history is read at once from SearchSp,
     * while the hot labels arrive later in the SearchHotBean branch of netSuccess. It runs again
     * after each result and after history is cleared, so the history row is re-read from SearchSp
     * each time.
     */
    private void setSearchData() {
        Map<String, String> map = new HashMap<>();
        if("2".equals(typeStr)) {
            //店内搜索
            map.put("type", "2");
            List<String> searchHistory = SearchSp.getSearchHistory();
            findHistoryLabels.setLabels(searchHistory);
            // Each listener captures its own list, so a label position always indexes the same
            // list that was passed to setLabels.
            findHistoryLabels.setOnLabelClickListener(new LabelsViewCopy.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    String str = searchHistory.get(position);
                    findEdit.setText(str);
                    findEdit.setSelection(str.length());

                    setSearch(str);
                }
            });
        }else{

            map.put("type", "1");

            List<String> searchHistory = SearchSp.getSearchOtherHistory();
            findHistoryLabels.setLabels(searchHistory);
            findHistoryLabels.setOnLabelClickListener(new LabelsViewCopy.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    String str = searchHistory.get(position);
                    findEdit.setText(str);
                    findEdit.setSelection(str.length());

                    setSearch(str);
                }
            });
        }

        // The type "2" or "1" follows the mode chosen above; the SearchHotBean branch of
        // netSuccess handles the response.
        iPrenserterImp.postFormBody(map, "index/get_hot_search", SearchHotBean.class);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.find_find_text, R.id.find_history_delete,R.id.search_fuwushang,R.id.search_fenlei,R.id.search_guanjianci,R.id.search_paixu,R.id.choose_reset,R.id.choose_sure})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Manual search from the search text. Blank input shows a toast and sends no request.
            case R.id.find_find_text:
                String s = findEdit.getText().toString();
                if (StringUtils.isBlank(s)) {
                    ToastUtils.show(this, "搜索内容不能为空");
                    return;
                }

                setSearch(s);
                break;
            case R.id.find_history_delete:

                // Once the dialog calls back, only the current mode's history is wiped from
                // SearchSp and the labels are redrawn. The callback's type argument is not
                // checked.
                new SureOrNoDialog(this, "sousuo", new DialogCallback() {
                    @Override
                    public void onCallBack(int type, Object... callbackObj) {
                        Map<String, String> map = new HashMap<>();
                        if("2".equals(typeStr)) {
                            map.put("type", "2");

                            SearchSp.clearSearchDian();
                        }else{
                            map.put("type", "1");

                            SearchSp.clearSearchOther();
                        }

                        setSearchData();
                    }
                }).showDialog();
                break;
            // The CheckBox has already toggled itself when this runs, so isChecked gives its new
            // state. The first tap opens this tab's option panel and a second tap on the same tab
            // closes it. Unchecking the other three keeps at most one tab open.
            case R.id.search_fuwushang:
                search_fenlei.setChecked(false);
                search_guanjianci.setChecked(false);
                search_paixu.setChecked(false);
                // The bottom row is shown for the multi-select tabs and hidden for sorting, whose
                // options search at once.
                linear_search_bottom.setVisibility(View.VISIBLE);
                if (search_fuwushang.isChecked()) {
                    //筛选服务商
                    search_choose_result.setVisibility(View.VISIBLE);
                    // initAdapterData must run before adapterSelect, because it creates the
                    // adapter that adapterSelect attaches its click listener to.
                    initAdapterData(1);
                    adapterSelect(1);
                }else{
                    search_choose_result.setVisibility(View.GONE);
                }

                break;
            case R.id.search_fenlei:
                search_fuwushang.setChecked(false);
                search_guanjianci.setChecked(false);
                search_paixu.setChecked(false);
                linear_search_bottom.setVisibility(View.VISIBLE);

                if (search_fenlei.isChecked()) {
                    //分类
                    search_choose_result.setVisibility(View.VISIBLE);
                    // Categories appear in a three-column grid and are matched by name rather than
                    // id; see getChooseFenString.
                    initAdapterData(2);
                    adapterSelect(2);
                } else {
                    search_choose_result.setVisibility(View.GONE);
                }
                break;
            case R.id.search_guanjianci:
                search_fuwushang.setChecked(false);
                search_fenlei.setChecked(false);
                search_paixu.setChecked(false);
                linear_search_bottom.setVisibility(View.VISIBLE);

                if (search_guanjianci.isChecked()) {
                    //关键词
                    search_choose_result.setVisibility(View.VISIBLE);
                    initAdapterData(3);
                    adapterSelect(3);
                } else {
                    search_choose_result.setVisibility(View.GONE);
                }
                break;
            case R.id.search_paixu:
                search_fuwushang.setChecked(false);
                search_fenlei.setChecked(false);
                search_guanjianci.setChecked(false);
                // Hidden because tapping a sort option starts the search directly in
                // adapterSelect, with no confirm step.
                linear_search_bottom.setVisibility(View.GONE);

                if (search_paixu.isChecked()) {
                    //排序
                    search_choose_result.setVisibility(View.VISIBLE);
                    initAdapterData(4);
                    adapterSelect(4);
                } else {
                    search_choose_result.setVisibility(View.GONE);
                }
                break;
            // Clears the selection strings and the isChoose flag of every option list, then
            // redraws the open panel. No new search is sent.
            case R.id.choose_reset:
                //重置
                fuwushang="";
                fenlei="";
                guanjianzi="";
                for (SearchChooseBean searchChooseBean : chooseBean) {
                    searchChooseBean.isChoose=false;
                }
                for (SearchChooseBean searchChooseBean : chooseLeiBean) {
                    searchChooseBean.isChoose=false;
                }
                for (SearchChooseBean searchChooseBean : chooseGuanBean) {
                    searchChooseBean.isChoose=false;
                }
                for (SearchChooseBean searchChooseBean : choosePaiBean) {
                    searchChooseBean.isChoose=false;
                }
                chooseAdapter.notifyDataSetChanged();
                break;
            // An empty sort name makes initSearchPrenserter fall back to ordering by goods_id.
            case R.id.choose_sure:
                //确定
                initSearchPrenserter("");
                break;
            default:
                break;
        }
    }

    /**
     * Runs a filtered general search: it closes all tabs, strips the trailing comma from the
     * selection strings, clears every option's isChoose flag and posts index/search_goods. The
     * selection fields themselves are not emptied here but when the SearchBean result arrives, so
     * a sort tap still carries any provider or category choices made before it.
     */
    private void initSearchPrenserter(String sortName) {
        search_fuwushang.setChecked(false);
        search_fenlei.setChecked(false);
        search_guanjianci.setChecked(false);
        search_paixu.setChecked(false);

        String strFuwu="";
        String strFenlei="";
        int length = fuwushang.length();
        if(length>1) {
            // The selection strings hold ids or names each followed by a comma, so dropping the
            // last character strips the trailing comma; for "12,15," this gives "12,15". A single
            // selection like "7," is two characters and still passes the length check.
            strFuwu = fuwushang.substring(0, fuwushang.length() - 1);
        }
        Log.i("TAG", "364==="+fenlei);
        // Applies the same trailing-comma strip as above, so "a,b," becomes "a,b".
        if(fenlei.length()>1) {
            strFenlei = fenlei.substring(0, fenlei.length() - 1);
        }
        if(guanjianzi.length()>1) {
            guanjianzi = guanjianzi.substring(0, guanjianzi.length() - 1);
        }
        for (SearchChooseBean searchChooseBean : chooseBean) {
            searchChooseBean.isChoose=false;
        }
        for (SearchChooseBean searchChooseBean : chooseLeiBean) {
            searchChooseBean.isChoose=false;
        }
        for (SearchChooseBean searchChooseBean : chooseGuanBean) {
            searchChooseBean.isChoose=false;
        }
        for (SearchChooseBean searchChooseBean : choosePaiBean) {
            searchChooseBean.isChoose=false;
        }


        Map<String, String> map = new HashMap<>();
        // The keyword is the current trimmed edit text, so editing the box before confirming a
        // filter also changes the query.
        map.put("key", findEdit.getText().toString().trim());
        // Filters are sent only when something is selected. The emptiness test is on the raw
        // field, so a lone selection "7," still sends "7".
        if(!TextUtils.isEmpty(fuwushang)) {
            map.put("service_id", strFuwu);
        }
        if(!TextUtils.isEmpty(fenlei)) {
            map.put("keywords", strFenlei);
        }
        // Maps the sort label to the server's order field; tapping "销量", for example, sends
        // order=volume. A non-empty label outside these four sends no order key at all, while an
        // empty one defaults to goods_id.
        if(!TextUtils.isEmpty(sortName)) {
            if(sortName.equals("推荐")){
                map.put("order", "goods_id");
            }else if(sortName.equals("销量")){
                map.put("order", "volume");
            }else if(sortName.equals("好评")){
                map.put("order", "is_comment_rate");
            }else if(sortName.equals("价格")){
                map.put("order", "price");
            }
        }else{
            map.put("order", "goods_id");
        }

        // Location comes from CommonSP, as in the plain general search in setSearch.
        map.put("lat", CommonSP.getInstance().getLatitude());
        map.put("log", CommonSP.getInstance().getLongitude());

        Log.i("TAG", "341===="+map);
        iPrenserterImp.postFormBody(map, "index/search_goods", SearchBean.class);
        // The option panel closes right away, before the response comes back.
        search_choose_result.setVisibility(View.GONE);
    }

    /**
     * Points recy_choose_result at a new SearchChooseAdapter over the tab's list: providers in a
     * two-column grid, categories and keywords in three columns, sort options in one column.
     * Provider and category beans keep their isChoose flags between openings. The sort list is
     * rebuilt from scratch, so an earlier sort choice is not shown. An initType outside 1 to 4
     * leaves chooseAdapter as it was.
     */
    private void initAdapterData(int initType) {
        if (initType==1) {//点击了服务商
            recy_choose_result.setLayoutManager(new GridLayoutManager(this, 2));
            chooseAdapter = new SearchChooseAdapter(chooseBean);
            recy_choose_result.setAdapter(chooseAdapter);
        }else if (initType==2) {//点击了分类
            recy_choose_result.setLayoutManager(new GridLayoutManager(this, 3));
            chooseAdapter = new SearchChooseAdapter(chooseLeiBean);
            recy_choose_result.setAdapter(chooseAdapter);
        }else if (initType==3) {//点击了关键词
            recy_choose_result.setLayoutManager(new GridLayoutManager(this, 3));
            chooseAdapter = new SearchChooseAdapter(chooseGuanBean);
            recy_choose_result.setAdapter(chooseAdapter);
        }else if (initType==4) {//点击了排序
            // Cleared first so repeated openings do not append a second set of the four options.
            choosePaiBean.clear();
            SearchChooseBean searchChooseBean = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            searchChooseBean.s_name="推荐";
            choosePaiBean.add(searchChooseBean);
            SearchChooseBean searchChooseBean1 = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            searchChooseBean1.s_name="销量";
            choosePaiBean.add(searchChooseBean1);
            SearchChooseBean searchChooseBean2 = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            searchChooseBean2.s_name="好评";
            choosePaiBean.add(searchChooseBean2);
            SearchChooseBean searchChooseBean3 = new SearchChooseBean(SearchChooseBean.OTHERS_PAIXU);
            searchChooseBean3.s_name="价格";
            choosePaiBean.add(searchChooseBean3);
            recy_choose_result.setLayoutManager(new LinearLayoutManager(this));
            chooseAdapter = new SearchChooseAdapter(choosePaiBean);
            recy_choose_result.setAdapter(chooseAdapter);
        }
        chooseAdapter.notifyDataSetChanged();

    }

    /**
     * The listener closes over type, so each adapter only handles its own tab's list. Sorting is
     * single-choice and searches at once; the other tabs toggle the tapped option, update their
     * selection string and wait for the confirm button.
     */
    private void adapterSelect(final int type) {
        chooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type==4) {//排序的点击事件
                    // All flags are cleared before the tapped option is marked, leaving exactly
                    // one sort option chosen.
                    SearchChooseBean chooseBean1 = choosePaiBean.get(position);
                    for (SearchChooseBean searchChooseBean : choosePaiBean) {
                        searchChooseBean.isChoose=false;
                    }
                    chooseBean1.isChoose=true;
                    initSearchPrenserter(chooseBean1.s_name);
                }else if(type==1) {//点击的服务商的
                    SearchChooseBean chooseBean1 = chooseBean.get(position);
                    fuwushang = getChooseString(chooseBean1, fuwushang);
                }else if(type==2) {//点击的分类
                    SearchChooseBean chooseBean1 = chooseLeiBean.get(position);
                    fenlei = getChooseFenString(chooseBean1, fenlei);
                }else if(type==3) {//点击的关键词
                    SearchChooseBean chooseBean1 = chooseGuanBean.get(position);
                    guanjianzi = getChooseString(chooseBean1, guanjianzi);
                }
                // Redraws the panel so the toggled flags show. For sorting, initSearchPrenserter
                // has already cleared every flag, so no option stays marked.
                chooseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Toggles one option and returns the updated comma-terminated string of s_id values. Starting
     * from "", tapping ids 12 then 7 gives "12," then "12,7,". Tapping 12 again turns ",12,7,"
     * into ",7," and substring(1) leaves "7,". If the id is not found, the string comes back
     * unchanged but the flag is still cleared.
     */
    private String getChooseString(SearchChooseBean chooseBean1, String strType) {
        if (chooseBean1.isChoose) {
            chooseBean1.isChoose=false;
            // Deselecting removes the id together with its comma. The match is on whole items
            // (a leading comma is added for the match), so id "2," does not match inside "12,".
            String id= chooseBean1.s_id              + ","  ;
            if (strType.contains(id)) {
                strType=  ("," + strType).replace("," + id,",").substring(1);
            }
        }else{
            chooseBean1.isChoose=true;
            strType+= chooseBean1.s_id              + ","  ;
        }
        return strType;
    }

    /**
     * Works the same toggle as getChooseString, keyed by s_name: tapping names A then B gives
     * "A,B,", and tapping A again leaves "B,".
     */
    private String getChooseFenString(SearchChooseBean chooseBean1, String strType) {
        if (chooseBean1.isChoose) {
            chooseBean1.isChoose=false;
            // Categories are keyed by s_name rather than s_id, because the category options built
            // from the search response carry only a name. Whole names are matched, as in
            // getChooseString.
            String id= chooseBean1.s_name              + ","  ;
            if (strType.contains(id)) {
                strType=  ("," + strType).replace("," + id,",").substring(1);
            }
        }else{
            chooseBean1.isChoose=true;
            strType+= chooseBean1.s_name           + ","  ;
        }
        return strType;
    }

    /**
     * Tells responses apart by their class: SearchBean for the general search, SearchHotBean for
     * hot labels, SearchStoreBean for the in-store search and SearchClearBean for cleared history.
     */
    @Override
    protected void netSuccess(Object object) {

        if(object instanceof SearchBean){
            setSearchData();
            //搜索结果回来
            search_choose.setVisibility(View.VISIBLE);
            // Selections are emptied because the option lists below may be rebuilt from new beans
            // in this response.
            fuwushang="";
            fenlei="";
            guanjianzi="";
            findArrayList.clear();
            SearchBean searchBean = (SearchBean) object;
            // Every general result, including filter and sort re-searches, records the current
            // trimmed text in the general history.
            SearchSp.saveSearchOtherHistory(findEdit.getText().toString().trim());

            // With no goods the list stays empty, and the adapter shows the empty view set in
            // initView.
            if(searchBean.data.goods != null && searchBean.data.goods.size()>0){
                for (SearchBean.DataBean.GoodsBean goodsBean : searchBean.data.goods) {
                    goodsBean.itemType = SearchBean.DataBean.GoodsBean.OTHERS_V;
                }
                findArrayList.addAll(searchBean.data.goods);
            }
            findDataAdapter.notifyDataSetChanged();
            List<SearchBean.DataBean.ServiceBean> service = searchBean.data.service;
            // Provider options are replaced only when the response holds some; otherwise the
            // previous options stay in place. Categories below follow the same rule.
            if (service!=null&&service.size()>0) {
                chooseBean.clear();
                for (SearchBean.DataBean.ServiceBean serviceBean : service) {
                    SearchChooseBean searchChooseBean = new SearchChooseBean(SearchChooseBean.OTHERS_FUWUSHANG);
                    searchChooseBean.s_name=serviceBean.s_name;
                    searchChooseBean.s_id=serviceBean.s_id;
                    searchChooseBean.s_evaluate=serviceBean.s_evaluate;
                    chooseBean.add(searchChooseBean);
                }
            }
            List<SearchBean.DataBean.CategoryBean> keywords = searchBean.data.keywords;
            if (keywords!=null&&keywords.size()>0) {
                chooseLeiBean.clear();
                // Each category option carries only the keywords text, stored as s_name.
                for (SearchBean.DataBean.CategoryBean keywordsBean : keywords) {
                    SearchChooseBean searchChooseBean = new SearchChooseBean(SearchChooseBean.OTHERS_FENLEI);
                    searchChooseBean.s_name=keywordsBean.keywords;
                    chooseLeiBean.add(searchChooseBean);
                }
            }
        }else if(object instanceof SearchHistoryBean){
            //搜索历史回来
        }else if(object instanceof SearchHotBean){
            //热门搜索回来
            SearchHotBean searchHotBean = (SearchHotBean) object;
            // Each hot-search response replaces the labels and rebinds the click listener to this
            // new list.
            final ArrayList<String> labelsList = new ArrayList<>();
            for (SearchHotBean.DataBean dataBean : searchHotBean.getData()) {
                labelsList.add(dataBean.getValue());
            }
            findHistoryLabelsHot.setLabels(labelsList);
            findHistoryLabelsHot.setOnLabelClickListener(new LabelsViewCopy.OnLabelClickListener() {
                @Override
                public void onLabelClick(TextView label, Object data, int position) {
                    String s = labelsList.get(position);
                    findEdit.setText(s);
                    findEdit.setSelection(s.length());

                    setSearch(s);
                }
            });
        }else if(object instanceof SearchClearBean){
            //清空搜索历史回来
            SearchClearBean searchClearBean = (SearchClearBean) object;
            // Shows the server message and reloads the labels.
            ToastUtils.show(this,searchClearBean.getMsg());
            setSearchData();
        }else if(object instanceof SearchStoreBean){
            //店内搜索回来
            findDataRecycler.setVisibility(View.VISIBLE);
            search_choose.setVisibility(View.GONE);
            search_choose_result.setVisibility(View.GONE);

            findArrayList.clear();

            // The term is saved to the in-store history, then re-read by setSearchData, so it
            // appears in the label row straight away.
            SearchSp.saveSearchHistory(findEdit.getText().toString().trim());
            setSearchData();

            SearchStoreBean searchStoreBean = (SearchStoreBean) object;
            List<SearchStoreBean.DataBean> dataList = searchStoreBean.getData();
            // In-store results are converted into GoodsBean with itemType 1 so both search paths
            // share one adapter. The results carry no admin_id; they all belong to this store.
            for (SearchStoreBean.DataBean dataBean : dataList) {
                int id = dataBean.getGoods_id();
                String goodName = dataBean.getGoods_name();
                String img = dataBean.getPicture();
                String price = dataBean.getPrice();
                String unit = dataBean.getUnit();
                int volume = dataBean.getVolume();

                // goods_id and volume become decimal strings. goods_id must stay numeric, because
                // the result click listener parses it back with Integer.valueOf.
                SearchBean.DataBean.GoodsBean bean = new SearchBean.DataBean.GoodsBean();
                bean.goods_id = String.valueOf(id);
                bean.admin_id = String.valueOf(store_id);
                bean.goods_name = goodName;
                bean.price = price;
                bean.unit = unit;
                bean.picture = img;
                bean.volume = String.valueOf(volume);
                bean.itemType = SearchBean.DataBean.GoodsBean.OTHERS_V;
                bean.is_type = dataBean.is_type;

                findArrayList.add(bean);
            }

            findDataAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Nothing here changes the screen when a request fails.
     */
    @Override
    protected void netFailed(Object error) {
    }

    /**
     * Runs a plain search for str in the current mode, closing the keyboard and every filter tab
     * first. In store mode only store_id and key are sent. In general mode the location is added
     * and the order is fixed to goods_id, so no panel selections are applied.
     */
    private void setSearch(String str) {
        KeyboardUtils.hideKeyboard(findEdit);
        search_fuwushang.setChecked(false);
        search_fenlei.setChecked(false);
        search_guanjianci.setChecked(false);
        search_paixu.setChecked(false);
        search_choose_result.setVisibility(View.GONE);

        Map<String, String> map = new HashMap<>();
        if("2".equals(typeStr)) {
            map.put("store_id", store_id+"");
            map.put("key", str);
            iPrenserterImp.postFormBody(map, "store/store_search", SearchStoreBean.class);
        }else{
            map.put("key", str);
            map.put("lat", CommonSP.getInstance().getLatitude());
            map.put("log", CommonSP.getInstance().getLongitude());
            map.put("order", "goods_id");

            iPrenserterImp.postFormBody(map, "index/search_goods", SearchBean.class);
        }

        // The result list is shown before the response arrives and stays empty until netSuccess
        // fills findArrayList.
        findDataRecycler.setVisibility(View.VISIBLE);
    }

}
