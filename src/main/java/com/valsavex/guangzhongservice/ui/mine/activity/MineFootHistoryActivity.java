/*
 * Shows the user's browsing history of services or shops in a two-column staggered grid, fetching
 * ten entries per page from "personal/foot_history" and sending othersType as track_type. Paging
 * follows the same pattern as the collections screen: page 1 replaces the list, later pages
 * append, and a failed load-more steps page back. It differs in four ways: the first request is
 * issued from initView, switching tabs empties the list at once, the service tab uses admin_id as
 * the store id, and netFinish dismisses the loading dialog because netFailed does not.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.home.adapter.HomeLanMuAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.until.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineFootHistoryActivity extends BaseActivity {
    @BindView(R.id.view_fuwu)
    View viewFuwu;
    @BindView(R.id.view_dianpu)
    View viewDianpu;
    @BindView(R.id.recy_lan_mu)
    RecyclerView recyLanMu;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    HomeLanMuAdapter lanMuAdapter;
    List<HomeLanMuBean.DataBean> lanMuList;
    private LoadingDialog dialog;
    /**
     * Starts on the service tab (othersType 1) at page 1, with no intent extra involved.
     */
    private int page = 1, othersType = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_foot_history;
    }

    /**
     * Left empty because initView already requests the first page.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Two vertical columns; the staggered layout lets items of different heights pack tightly.
        recyLanMu.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        lanMuList = new ArrayList<>();
        lanMuAdapter = new HomeLanMuAdapter(lanMuList);
        // The empty-state layout goes into the RecyclerView's parent and shows while lanMuList is
        // empty.
        lanMuAdapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) recyLanMu.getParent());
        recyLanMu.setAdapter(lanMuAdapter);

        // The first page is requested as soon as the grid exists, before the listeners are
        // attached.
        loadData(1, 1);
    }

    @Override
    protected void initListener() {
        Log.i("TAG", "68===" + othersType);
        lanMuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Whole-item taps act only on the shop tab, opening the shop by its s_id.
                if (othersType == 2) {
                    startActivity(new Intent(recyLanMu.getContext(), UserShopActivity.class)
                            .putExtra("dianpuId", lanMuList.get(position).s_id));
                }
            }
        });
        lanMuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (othersType == 1) {
                    switch (view.getId()) {
                        case R.id.line_botton:
                            // On this screen the store id comes from admin_id, not s_id as on the
                            // collections screen.
                            startActivity(new Intent(recyLanMu.getContext(), UserShopActivity.class)
                                    .putExtra("dianpuId", lanMuList.get(position).admin_id));
                            break;
                        case R.id.linear_item: //跳转详情,店铺和服务
                            startActivity(new Intent(recyLanMu.getContext(), ShopDetailActivity.class)
                                    .putExtra("goodsId", lanMuList.get(position).goods_id)
                                    .putExtra("dianpuId", lanMuList.get(position).admin_id + ""));
                            break;
                    }
                }
            }
        });

        // Resetting page to 1 makes the next netSuccess clear the list before adding.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData(1, 1);
        });
        // page is incremented before the request; netFailed rolls a failed load-more back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(++page, 2));
    }

    /**
     * Only page and othersType reach the request; the map carries track_type, page and a fixed
     * limit of 10.
     */
    private void loadData(int page, int type) {
        // A new non-cancelable dialog is made per call; netSuccess or netFinish closes the most
        // recent one.
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();

        HashMap<String, String> map = new HashMap();
        map.put("track_type", "" + othersType);
        map.put("page", "" + page);
        map.put("limit", "10");
        iPrenserterImp.postFormBody(map, "personal/foot_history", HomeLanMuBean.class);
    }

    @OnClick({R.id.rela_fuwu, R.id.rela_dianpu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rela_fuwu:
                viewFuwu.setVisibility(View.VISIBLE);
                viewDianpu.setVisibility(View.GONE);
                othersType = 1;
                page = 1;
                // Clearing and notifying before the request shows the empty view at once, so the
                // old tab's items never show under the new tab.
                lanMuList.clear();
                lanMuAdapter.notifyDataSetChanged();
                loadData(1, 1);
                break;
            case R.id.rela_dianpu:
                viewDianpu.setVisibility(View.VISIBLE);
                viewFuwu.setVisibility(View.GONE);
                othersType = 2;
                page = 1;
                lanMuList.clear();
                lanMuAdapter.notifyDataSetChanged();
                loadData(1, 1);
                break;
        }
    }


    @Override
    protected void netSuccess(Object o) {
        dialog.dismiss();
        // Example: after a tab switch page is 1, so the list is cleared again and refilled; on
        // load-more page is 2 or higher, so items are appended.
        if (page == 1) {
            refreshLayout.finishRefresh();
            lanMuList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }

        if (o instanceof HomeLanMuBean) {
            HomeLanMuBean homeLanMuBean = (HomeLanMuBean) o;
            if (homeLanMuBean.status == 1) {
                List<HomeLanMuBean.DataBean> people = homeLanMuBean.data;
                if (people != null && people.size() > 0) {
                    for (HomeLanMuBean.DataBean b : people) {
                        // Each item is tagged with the tab it belongs to before it joins the
                        // shared list.
                        b.itemType = othersType;
                    }
                    lanMuList.addAll(people);
                }
            }
        }
        // The adapter is notified even when the response is not a HomeLanMuBean, so the cleared
        // page-1 list still redraws as empty.
        lanMuAdapter.notifyDataSetChanged();
    }

    @Override
    protected void netFailed(Object o) {
        // The dialog is not dismissed here; netFinish does that. A failed load-more steps back,
        // for example from 3 to 2, so the next load-more asks for page 3 again.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            page--;
        }
    }

    /**
     * Dismisses here, because netFailed does not and the dialog cannot be canceled by the user.
     */
    @Override
    public void netFinish() {
        // The base class's finishing work runs before the dialog is closed.
        super.netFinish();
        // The checks skip a dialog that was never created or that netSuccess has already
        // dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
