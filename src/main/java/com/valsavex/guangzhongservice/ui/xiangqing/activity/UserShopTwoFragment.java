/*
 * Pages through a shop's goods ten at a time, reusing the home list's bean and ShopXiangmuAdapter.
 * initData, pull-to-refresh and load-more each set the page field before calling loadData.
 * netSuccess reads that field back: page 1 replaces the list and finishes the refresh, and any
 * later page is appended and finishes the load-more. Nothing is requested while shopId is 0.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.ShopXiangmuAdapter;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All-services tab of the shop page; loads the shop's goods from "store/store_goods" in pages of
 * 10 for the shop id set by the activity.
 */
public class UserShopTwoFragment extends BaseFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ShopXiangmuAdapter adapter;
    List<HomeLanMuBean.DataBean> xiangmuBeans;
    /**
     * Shared between the listeners and netSuccess. loadData's parameter shadows it.
     */
    private int page = 1;
    int shopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_shop_two;
    }

    @Override
    protected void initView() {
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        xiangmuBeans = new ArrayList<>();
        adapter = new ShopXiangmuAdapter(R.layout.adapter_shop_xiangmu, xiangmuBeans);
        // The adapter shows this view while xiangmuBeans is empty.
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        page = 1;
        loadData(page);
    }

    private void loadData(int page) {
        if (shopId != 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("store_id", shopId + "");
            // Example: the second load-more sets page to 3, which with limit 10 asks for items 21
            // to 30.
            params.put("page", page + "");
            params.put("limit", "10");
            iPrenserterImp.postFormBody(params, "store/store_goods", HomeLanMuBean.class);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadData(page);
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(context, ShopDetailActivity.class)
                        .putExtra("goodsId", xiangmuBeans.get(position).goods_id)
                        .putExtra("dianpuId", "" + shopId));
            }
        });
    }

    @Override
    protected void netSuccess(Object model) {
        if (model instanceof HomeLanMuBean) {
            // Decided by the page field when the response arrives.
            if (page == 1) {
                xiangmuBeans.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            HomeLanMuBean bean = (HomeLanMuBean) model;
            if (bean.status == 1 && bean.data != null) {
                xiangmuBeans.addAll(bean.data);
            } else if (bean.status != 1) {
                ToastUtils.show(context, bean.msg);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void netFailed(Object msg) {

    }
}
