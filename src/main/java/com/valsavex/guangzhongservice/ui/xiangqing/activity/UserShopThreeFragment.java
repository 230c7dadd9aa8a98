/*
 * Lists a shop's technicians from a single request without paging. The list is refreshed only by
 * pull-down, since load-more is disabled. loadData sends nothing while shopId is 0, so the
 * activity has to set shopId before initData runs. netSuccess replaces the whole list on each
 * response and finishes the refresh animation.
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
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.UserShopThreeAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserShopThreeBean;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Technicians tab of the shop page; loads the shop's technicians from "store/store_technician"
 * for the shop id set by the activity. A tap opens the technician's page.
 */
public class UserShopThreeFragment extends BaseFragment {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    UserShopThreeAdapter adapter;
    List<UserShopThreeBean.DataBean> threeBeans;
    /**
     * Package-visible. While it is 0, loadData sends no request.
     */
    int shopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_shop_three;
    }

    @Override
    protected void initView() {
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        threeBeans = new ArrayList<>();
        adapter = new UserShopThreeAdapter(R.layout.adapter_user_shop_three, threeBeans);
        // The empty view is placed in the RecyclerView's parent, and the adapter shows it while
        // threeBeans is empty.
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData();
    }

    private void loadData() {
        if (shopId != 0) {
            HashMap<String, String> params = new HashMap<>();
            params.put("store_id", shopId + "");
            iPrenserterImp.postFormBody(params, "store/store_technician", UserShopThreeBean.class);
        }
    }

    @Override
    protected void initListener() {
        // No page parameter is sent, so only pull-to-refresh is enabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadData());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes threeBeans, the adapter's own list.
                startActivity(new Intent(context, ZhiYueJiShiActivity.class).putExtra("id", threeBeans.get(position).id));
            }
        });
    }

    @Override
    protected void netSuccess(Object model) {
        if (model instanceof UserShopThreeBean) {
            refreshLayout.finishRefresh();
            UserShopThreeBean bean = (UserShopThreeBean) model;
            // The list is cleared before the status check. A status-1 response with null data and
            // a failed response both leave it empty, and the empty view appears.
            threeBeans.clear();
            if (bean.status == 1 && bean.data != null) {
                threeBeans.addAll(bean.data);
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
