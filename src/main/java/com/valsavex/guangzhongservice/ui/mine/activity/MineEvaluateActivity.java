/*
 * Keeps one paged list of the user's orders, some awaiting a review and some already reviewed, in
 * beanList, which the adapter shares. The page field drives both the request and how netSuccess
 * treats the reply. Page 1 replaces the list and ends a refresh, and any later page is appended
 * and ends a load-more. Row buttons either open other screens or post order/del_order, and a
 * successful delete reloads from page 1.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.mine.adapter.MineEvaluateAdapter;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.ui.order.activity.EvaluateShopActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * My reviews: the completed orders of "personal/my_comment" in pages of 10, each either awaiting
 * a review (itemType 1: evaluate / delete) or reviewed (itemType 2: buy again / open the review).
 * Reloads each time the screen resumes, so a review just written shows up.
 */
public class MineEvaluateActivity extends BaseActivity {

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    MineEvaluateAdapter adapter;
    List<MineEvaluateBean.EvaluateData> beanList;
    /**
     * Holds the page of the latest request. netSuccess reads it when the reply arrives, so it must
     * be set before loadData is called, and a reply is judged by the page current at arrival.
     */
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_evaluate;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refresh_layout);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new MineEvaluateAdapter(beanList);
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MineEvaluateBean.EvaluateData item = beanList.get(position);
                switch (view.getId()) {
                    case R.id.refund_btn:
                        // The whole item is sent as an extra, so EvaluateData must be Serializable
                        // or Parcelable for putExtra to accept it.
                        startActivity(new Intent(MineEvaluateActivity.this, EvaluateShopActivity.class)
                                .putExtra("pingjia", item));
                        break;
                    case R.id.refund_bt_del:
                        HashMap<String, String> paramsMap = new HashMap<>();
                        paramsMap.put("order_id", item.order_id + "");
                        iPrenserterImp.postFormBody(paramsMap, "order/del_order", BaseArrayBean.class);
                        break;
                    case R.id.refund_bt_buy:
                        // Sends goods_id and s_id under the keys goodsId and dianpuId, the same
                        // keys MineEvaluateDetailActivity uses to open this screen.
                        startActivity(new Intent(MineEvaluateActivity.this, ShopDetailActivity.class)
                                .putExtra("goodsId", item.goods_id)
                                .putExtra("dianpuId", item.s_id));
                        break;
                    case R.id.rela_already:
                        startActivity(new Intent(MineEvaluateActivity.this, MineEvaluateDetailActivity.class)
                                .putExtra("Id", item.id));
                        break;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets to page 1 on every resume, the first included, so the list is replaced rather
        // than appended. initData stays empty because this load already covers the first display.
        page = 1;
        loadData(page);
    }

    private void loadData(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "10");
        iPrenserterImp.postFormBody(params, "personal/my_comment", MineEvaluateBean.class);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // After a refresh page is 1, and two load-mores then send page 2 and page 3, each
            // appended to what is already shown.
            page++;
            loadData(page);
        });
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof MineEvaluateBean) {
            if (page == 1) {
                // Clearing only for page 1 keeps the earlier pages when a later page arrives.
                beanList.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            MineEvaluateBean bean = (MineEvaluateBean) object;
            if (bean.status == 1 && bean.data != null) {
                beanList.addAll(bean.data);
            } else if (bean.status != 1) {
                ToastUtils.show(this, bean.msg);
            }
            adapter.notifyDataSetChanged();
        } else if (object instanceof BaseArrayBean) {
            BaseArrayBean bean = (BaseArrayBean) object;
            ToastUtils.show(this, bean.msg);
            // A successful delete reloads from page 1, so the removed order leaves the list and
            // the later rows move up. A failed delete only shows its message.
            if (bean.status == 1) {
                page = 1;
                loadData(page);
            }
        }
    }

    @Override
    protected void netFailed(Object error) {
        // Both are finished because a failure may answer either a refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
