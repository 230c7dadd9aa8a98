/*
 * Shows the user's coupons in one RecyclerView and lets one be chosen. BaseActivity's hooks run
 * the setup: initView builds the adapter over beanList, initData requests the first page, and
 * initListener ties pull-to-refresh and load-more to the same request. loadData shows a blocking
 * dialog and sends the request through iPrenserterImp; the answer arrives in netSuccess or
 * netFailed, which close the dialog and stop the refresh indicators. A successful response
 * rebuilds beanList with valid coupons first, then invalid ones converted to the same type and
 * flagged. When started with extra "voucher" equal to "order", tapping a coupon's button returns
 * it to the caller if the order price reaches the coupon's minimum.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.order.adapter.VoucherAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VoucherActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Reset to 1 by initData and by refresh, and incremented on each load-more.
     */
    private int page = 1;
    /**
     * Replaced on every loadData call; netSuccess and netFailed dismiss whichever dialog was
     * created last.
     */
    private LoadingDialog dialog;
    VoucherAdapter adapter;
    List<VoucherBean.DataBean.EffectiveBean> beanList;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voucher;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        beanList = new ArrayList<>();
        // The adapter is built over this same beanList object, so changes to the list show up
        // after notifyDataSetChanged.
        adapter = new VoucherAdapter(R.layout.adapter_voucher, beanList);
        // Shown by the adapter whenever beanList is empty, including after an unsuccessful status.
        adapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.voucher_btn) {
                    // Selection mode: the caller asked for a coupon for an order.
                    if (getIntent().getStringExtra("voucher") != null && getIntent().getStringExtra("voucher").equals("order")) {
                        // Needs "order_price" as a decimal string. Example: order_price "80" with
                        // a coupon minimum of 100 gives 80 < 100, so the toast shows; "100" is not
                        // less than 100, so the coupon is returned.
                        if (Double.valueOf(getIntent().getStringExtra("order_price")) < beanList.get(position).c_coupon_buy_price) {
                            ToastUtils.show(VoucherActivity.this, "该代金券不符合需求");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("result", beanList.get(position));
                            // The caller must check for result code 999, not RESULT_OK.
                            setResult(999, intent);
                            finish();
                        }
                    } else {
                        // Outside selection mode, the button opens the main screen and closes this
                        // one.
                        startActivity(new Intent(VoucherActivity.this, MainActivity.class));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        page = 1;
        loadData(page);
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
    }

    private void loadData(int page) {
        dialog = new LoadingDialog(this);
        // Not cancelable, so the user waits until netSuccess or netFailed dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, Object> map = new HashMap<>();
        Log.i("TAG", "115===" + map);
        // Sent with an empty parameter map; the parsed VoucherBean comes back through netSuccess.
        iPrenserterImp.startRequest(map, "personal/coupon", VoucherBean.class);
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof VoucherBean) {
            VoucherBean bean = (VoucherBean) object;
            dialog.dismiss();
            // Cleared before the status is checked, so a failed status leaves an empty list and
            // the empty view.
            beanList.clear();
            // Both indicators are stopped because either refresh or load-more could have started
            // this request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // Only status 1 with data fills the list; any other status shows the server message
            // and leaves the list cleared.
            if (bean.status == 1 && bean.data != null) {
                if (bean.data.effective != null && bean.data.effective.size()>0){
                    for (VoucherBean.DataBean.EffectiveBean effectiveBean: bean.data.effective){
                        // Sets the flag explicitly to false so these entries always render as
                        // usable coupons.
                        effectiveBean.isInvalide = false;
                    }
                    beanList.addAll(bean.data.effective);
                }
                if (bean.data.invalid != null && bean.data.invalid.size()>0){
                    // Invalid coupons are shown in the same list, flagged as invalid
                    for (VoucherBean.DataBean.InvalidBean invalidBean: bean.data.invalid){
                        // Only these five fields are copied into the shared type; any other
                        // EffectiveBean fields keep their defaults.
                        VoucherBean.DataBean.EffectiveBean effectiveBean = new VoucherBean.DataBean.EffectiveBean();
                        effectiveBean.c_coupon_buy_price = invalidBean.c_coupon_buy_price;
                        effectiveBean.c_coupon_price = invalidBean.c_coupon_price;
                        effectiveBean.coupon_aval_time = invalidBean.coupon_aval_time;
                        effectiveBean.c_id = invalidBean.c_id;
                        effectiveBean.c_coupon_title = invalidBean.c_coupon_title;
                        effectiveBean.isInvalide = true;
                        beanList.add(effectiveBean);
                    }
                    Log.i("TAG", "139====" + new Gson().toJson(beanList));
                }
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyDataSetChanged();
                ToastUtils.show(this, bean.msg);
            }
        }
    }

    @Override
    protected void netFailed(Object object) {
        // The list is left untouched on failure; only the dialog and indicators are stopped.
        dialog.dismiss();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

}
