/*
 * Shows one tab's goods in a two-column staggered grid, fetched through the presenter that
 * BaseFragment provides. The request needs both the tab name and the presenter, and these can
 * arrive in either order. initgetData stores the name and requests at once if iPrenserterImp is
 * already set; initData requests if the name was stored earlier. The reply comes back in
 * netSuccess, which refills lanMuList in place. Taps on a card's parts open the store screen or
 * the goods detail screen.
 */
package com.valsavex.guangzhongservice.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.home.adapter.HomeLanMuAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One goods tab of TabLayoutDemo: lists the goods of "index/goods_list" for the tab's type
 * (精选 "1", 特惠 "2", 新店 "3", 热销 "4") in the saved city.
 */
public class HomeChildFragment extends BaseFragment {

    RecyclerView recyclerView;
    HomeLanMuAdapter lanMuAdapter;
    List<HomeLanMuBean.DataBean> lanMuList;
    /**
     * Set by initgetData; the goods are requested once both it and the view exist.
     */
    private String tabName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_child;
    }

    @Override
    protected void initView() {
        recyclerView = view.findViewById(R.id.home_child_recy);
        // Two columns stacked vertically; the staggered layout lets cards of different heights
        // pack without lining up rows.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        lanMuList = new ArrayList<>();
        // The adapter holds this same list object, so netSuccess must change it in place with
        // clear and addAll rather than assign a new list.
        lanMuAdapter = new HomeLanMuAdapter(lanMuList);
        // Shown by the adapter whenever lanMuList is empty, for example before the first reply or
        // after a reply that fails the status check.
        lanMuAdapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(lanMuAdapter);
    }

    @Override
    protected void initData() {
        // If initgetData ran before the presenter existed, the request it skipped is made here.
        if (tabName != null) {
            loadData();
        }
    }

    void initgetData(String tabName) {
        this.tabName = tabName;
        // Without the presenter the request waits for initData.
        if (iPrenserterImp != null) {
            loadData();
        }
    }

    private void loadData() {
        String type;
        // Any name other than the three cases, 精选 included, falls to type "1".
        switch (tabName) {
            case "特惠":
                type = "2";
                break;
            case "新店":
                type = "3";
                break;
            case "热销":
                type = "4";
                break;
            default:
                type = "1";
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        // TextUtils.isEmpty covers both null and "", so an unset city is sent as 北京市.
        map.put("city", TextUtils.isEmpty(CommonSP.getInstance().getCity()) ? "北京市" : CommonSP.getInstance().getCity());
        // The reply arrives later in netSuccess as a HomeLanMuBean.
        iPrenserterImp.postFormBody(map, "index/goods_list", HomeLanMuBean.class);
    }

    @Override
    protected void initListener() {
        lanMuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.line_botton:
                        // Store strip: position indexes lanMuList, which is the adapter's own
                        // data, so it names the tapped card's store.
                        startActivity(new Intent(context, UserShopActivity.class).putExtra("dianpuId", lanMuList.get(position).admin_id));
                        break;
                    case R.id.linear_item:
                        // Card body: sends the goods id together with the store id, turned into
                        // text by joining "" with admin_id.
                        startActivity(new Intent(context, ShopDetailActivity.class).putExtra("goodsId", lanMuList.get(position).goods_id).putExtra("dianpuId", "" + lanMuList.get(position).admin_id));
                        break;
                }
            }
        });
    }

    @Override
    protected void netSuccess(Object object) {
        // Replies of any other type are ignored.
        if (object instanceof HomeLanMuBean) {
            HomeLanMuBean lanMuBean = (HomeLanMuBean) object;
            // The list is cleared before the status check, so a reply with status other than 1 or
            // with null data leaves the grid empty and shows the empty view.
            lanMuList.clear();
            if (lanMuBean.status == 1 && lanMuBean.data != null) {
                for (HomeLanMuBean.DataBean dataBean : lanMuBean.data) {
                    // HomeLanMuAdapter picks its layout from itemType, so every goods item is
                    // drawn as a service card.
                    dataBean.itemType = HomeLanMuBean.OTHERS_FUWU;
                }
                lanMuList.addAll(lanMuBean.data);
            }
            lanMuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void netFailed(Object object) {

    }
}
