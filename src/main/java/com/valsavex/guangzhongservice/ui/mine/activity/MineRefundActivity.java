/*
 * Lists the user's refund orders. initView wires a vertical RecyclerView to MineRefundAdapter over
 * beanList. Every onResume, pull-to-refresh or load-more calls loadData, which shows a blocking
 * LoadingDialog and sends the personal/my_refund request through iPrenserterImp. The reply reaches
 * netSuccess, which stops both refresh indicators and, when status is 1, replaces beanList with
 * the returned data; netFailed stops the indicators and netFinish closes the dialog. Tapping an
 * item child routes by order_status to either the refund screen or the order detail screen.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.mine.adapter.MineRefundAdapter;
import com.valsavex.guangzhongservice.ui.order.activity.OrderDetailActivity;
import com.valsavex.guangzhongservice.ui.order.activity.RefundActivity;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineRefundActivity extends BaseActivity {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    MineRefundAdapter adapter;
    /**
     * The adapter and the click handler share this list. It must be changed in place, because the
     * adapter was built with this exact list instance.
     */
    List<OrderDataBean.DataBean> beanList;

    /**
     * Replaced on each loadData call, so the dismiss checks only ever see the latest dialog.
     */
    private LoadingDialog dialog;
    private int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_refund;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new MineRefundAdapter(R.layout.adapter_mine_refund, beanList);
        // The empty-page layout is inflated against the RecyclerView's parent and shown by the
        // adapter whenever beanList has no items, such as before the first reply.
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes beanList directly, the same list the adapter displays.
                int order_status = beanList.get(position).order_status;
                Log.i("TAG", "59======" + order_status);
                // Status 10 or 11 passes the whole item to RefundActivity. Status 15, 16 or 17
                // passes only order_id, converted to a String by concatenation; e.g. status 16
                // with order_id 42 sends "42". Any other status does nothing.
                if (order_status == 10 || order_status == 11) {
                    startActivity(new Intent(MineRefundActivity.this, RefundActivity.class)
                            .putExtra("refund", beanList.get(position)));
                } else if (order_status == 15 || order_status == 16 || order_status == 17) {
                    startActivity(new Intent(MineRefundActivity.this, OrderDetailActivity.class)
                            .putExtra("order_id", beanList.get(position).order_id + ""));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Loading here means the list is fetched again each time the screen returns to the
        // foreground, e.g. after RefundActivity closes.
        super.onResume();
        loadData(page);
    }

    private void loadData(int page) {
        // A new non-cancelable dialog per request blocks interaction until netSuccess or netFinish
        // dismisses it.
        dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        // The request carries null parameters and asks for the reply parsed as OrderDataBean,
        // which netSuccess then checks with instanceof.
        iPrenserterImp.startRequest(null, "personal/my_refund", OrderDataBean.class);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh resets page to 1 before reloading.
            page = 1;
            loadData(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadData(page);
        });
    }

    @Override
    protected void netSuccess(Object beanTest) {
        // Dismissed before the type check, so a reply of any type clears the dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (beanTest instanceof OrderDataBean) {
            OrderDataBean bean = (OrderDataBean) beanTest;
            // Both refresh and load-more indicators are finished on any reply, because the same
            // request serves either gesture.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (bean.status == 1) {
                // The list is cleared and refilled rather than appended, so each successful reply
                // replaces everything on screen.
                beanList.clear();
                beanList.addAll(bean.data);
                adapter.notifyDataSetChanged();
            } else {
                // On any status other than 1, the old items stay on screen and the server's msg is
                // shown as a toast.
                ToastUtils.show(this, bean.msg);
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void netFailed(Object throwable) {
        // Stopping both indicators on failure keeps the layout from staying stuck in its
        // refreshing or loading state.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void netFinish() {
        super.netFinish();
        // Dismisses here as well, covering replies that never reach netSuccess.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
