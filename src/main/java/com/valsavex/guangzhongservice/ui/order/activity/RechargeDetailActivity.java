/*
 * Shows the recharge records in a paged list with pull-to-refresh and load-more. loadData posts
 * the page number and a limit of 6 to "personal/my_log" through the inherited presenter;
 * netSuccess takes a RechargeDetailBean result and netFailed a failure. Both read the page field
 * to tell a refresh from a load-more: page 1 replaces the list and ends the refresh, while a later
 * page is appended and ends the load-more.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.order.adapter.RechargeDetailAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.RechargeDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充值记录
 */

public class RechargeDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    RechargeDetailAdapter adapter;
    List<RechargeDetailBean.DataBean> beanList;
    /**
     * Page of the last request; 1 means a refresh, and netSuccess and netFailed read it to choose
     * between replacing and appending.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recharge_detail;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new RechargeDetailAdapter(R.layout.adapter_recharge_detail, beanList);
        // The empty view is shown while beanList has no records.
        adapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        loadData(1, null, 1);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Reset before the request so netSuccess clears the old list when page 1 comes back.
            page = 1;
            loadData(1, refreshLayout, 1);
        });
        // The page is incremented before the request; a failed load-more takes it back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(++page, refreshLayout, 2));
    }

    /**
     * Only pageNum reaches the request; the refreshLayout and type arguments are not used here.
     */
    private void loadData(int pageNum, RefreshLayout refreshLayout, int type) {
        HashMap params = new HashMap<>();
        params.put("page", "" + pageNum);
        params.put("limit", "6");
        iPrenserterImp.postFormBody(params, "personal/my_log", RechargeDetailBean.class);
    }

    @Override
    protected void netSuccess(Object data) {
        if (data instanceof RechargeDetailBean) {
            Log.e("joe", "netSuccess: ");
            RechargeDetailBean bean = (RechargeDetailBean) data;
            // load-more pages are appended to the existing list
            if (page == 1) {
                beanList.clear();
            }
            // Records are added only inside this check, which tests the bound field rather than a
            // listener's argument.
            if (refreshLayout != null) {
                if (page == 1) {
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // a refused reply (an expired login, say) carries no records
                if (bean.getData() != null) {
                    beanList.addAll(bean.getData());
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void netFailed(Object failedData) {
        // After a failed first page the list keeps whatever it held; only the spinner stops.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            page--;
            refreshLayout.finishLoadMore();
        }
    }
}
