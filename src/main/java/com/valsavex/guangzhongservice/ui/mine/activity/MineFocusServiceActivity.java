/*
 * Lists the user's collected services or shops in a two-column staggered grid, fetching ten
 * entries per page from "personal/my_collect". othersType (1 or 2) is taken from the "type" extra
 * or from the two tab clicks, sent as the request's type, and written into each returned item's
 * itemType. The page field decides what a response does: page 1 replaces the list, later pages
 * append. Each loadData shows a non-cancelable LoadingDialog that netSuccess or netFailed
 * dismisses, and a failed load-more rolls page back so the same page is requested again.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class MineFocusServiceActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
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
     * The page most recently asked for; netSuccess and netFailed read it to tell a refresh from a
     * load-more.
     */
    private int page = 1;
    private String intentType;
    /**
     * Stays 0 when the "type" extra is neither "service" nor "shop"; then neither tab view is
     * changed and the request sends type "0".
     */
    private int othersType; //1服务，2店铺

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_focus_service;
    }

    @Override
    protected void initView() {
        // Two vertical columns; the staggered layout lets items of different heights pack tightly.
        recyLanMu.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        lanMuList = new ArrayList<>();
        // The adapter holds this same list instance, so clearing or adding to lanMuList and then
        // calling notifyDataSetChanged updates the grid.
        lanMuAdapter = new HomeLanMuAdapter(lanMuList);
        // The empty-state layout is inflated into the RecyclerView's parent and is shown whenever
        // lanMuList has no items.
        lanMuAdapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) recyLanMu.getParent());
        recyLanMu.setAdapter(lanMuAdapter);

        // The caller must supply the "type" extra, since equals is called on it directly.
        intentType = getIntent().getStringExtra("type");
        if (intentType.equals("service")) {
            viewFuwu.setVisibility(View.VISIBLE);
            viewDianpu.setVisibility(View.GONE);
            othersType = 1;
        } else if (intentType.equals("shop")) {
            viewDianpu.setVisibility(View.VISIBLE);
            viewFuwu.setVisibility(View.GONE);
            othersType = 2;
        }
    }

    @Override
    protected void initData() {
        loadData(1);
    }

    @Override
    protected void initListener() {
        // Whole-item taps act only on the shop tab and open that shop by its s_id; on the service
        // tab, taps are handled by the child-view listener below.
        lanMuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (othersType == 2) {
                    startActivity(new Intent(recyLanMu.getContext(), UserShopActivity.class)
                            .putExtra("dianpuId", lanMuList.get(position).s_id));
                }
            }
        });
        // Child clicks act only on the service tab: the bottom strip opens the store, and the item
        // body opens the goods detail.
        lanMuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (othersType == 1) {
                    switch (view.getId()) {
                        case R.id.line_botton:
                            startActivity(new Intent(recyLanMu.getContext(), UserShopActivity.class)
                                    .putExtra("dianpuId", lanMuList.get(position).s_id));
                            break;
                        case R.id.linear_item: //跳转详情,店铺和服务
                            startActivity(new Intent(recyLanMu.getContext(), ShopDetailActivity.class)
                                    .putExtra("goodsId", lanMuList.get(position).goods_id)
                                    .putExtra("dianpuId", lanMuList.get(position).s_id + ""));
                            break;
                    }
                }
            }
        });

        // Setting page to 1 before loading makes netSuccess clear the list and finish the refresh,
        // rather than append.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData(1);
        });
        // page is advanced before the request; netFailed rolls a failed load-more back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadData(++page));
    }

    /**
     * The parameter shadows the field and only fills the request; callers must set the field page
     * first, because the response handlers read that field, not this value.
     */
    private void loadData(int page) {
        // A fresh dialog is made on every call and only the newest is kept, so overlapping
        // requests leave older dialogs unreferenced.
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();

        HashMap<String, String> map = new HashMap();
        map.put("type", "" + othersType);
        map.put("page", "" + page);
        // The page size is fixed at 10; load-more simply asks for the next page number.
        map.put("limit", "10");
        Log.i("TAG", "136====" + map);
        iPrenserterImp.postFormBody(map, "personal/my_collect", HomeLanMuBean.class);
    }

    @Override
    protected void netSuccess(Object o) {
        dialog.dismiss();
        // Example: after a refresh page is 1, so the list is cleared before the new items are
        // added; after one load-more page is 2, so items are appended and finishLoadMore is
        // called.
        if (page == 1) {
            refreshLayout.finishRefresh();
            lanMuList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        // A response of any other class leaves the list untouched and skips the adapter notify.
        if (o instanceof HomeLanMuBean) {
            HomeLanMuBean homeLanMuBean = (HomeLanMuBean) o;
            // When status is not 1, a page-1 response still leaves the list cleared, so the empty
            // view appears.
            if (homeLanMuBean.status == 1) {
                List<HomeLanMuBean.DataBean> people = homeLanMuBean.data;
                if (people != null && people.size() > 0) {
                    for (HomeLanMuBean.DataBean b : people) {
                        // Each item is tagged with the tab it came from before it joins the shared
                        // list.
                        b.itemType = othersType;
                    }
                    lanMuList.addAll(people);
                }
            }
            lanMuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void netFailed(Object o) {
        dialog.dismiss();
        // A failed refresh keeps the old items. A failed load-more steps page back: if page 3
        // fails, page returns to 2, and the next load-more asks for 3 again.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            page--;
        }
    }

    @OnClick({R.id.rela_fuwu, R.id.rela_dianpu})
    public void onViewClicked(View view) {
        // Switching tabs resets paging and reloads, but the old items stay visible until the
        // page-1 response clears them.
        switch (view.getId()) {
            case R.id.rela_fuwu:
                viewFuwu.setVisibility(View.VISIBLE);
                viewDianpu.setVisibility(View.GONE);
                othersType = 1;
                page = 1;
                loadData(1);
                break;
            case R.id.rela_dianpu:
                viewDianpu.setVisibility(View.VISIBLE);
                viewFuwu.setVisibility(View.GONE);
                othersType = 2;
                page = 1;
                loadData(1);
                break;
        }
    }
}
