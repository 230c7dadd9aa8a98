/*
 * Loads the claimable coupons once and narrows them by the chosen tab without sending another
 * request. Every reply to personal/get_coupon refills allList. showChooseType then copies the
 * matching subset into beanList, the list the VoucherAdapter draws, so the adapter always reads
 * the same list object. The first load, pull-to-refresh, tab clicks and claims all feed this one
 * cycle. A claim posts personal/receive_coupon, and its reply starts a new fetch.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseStringBean;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.mine.adapter.MineCollarTypeAdapter;
import com.valsavex.guangzhongservice.ui.mine.bean.MineCollarBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineCollarTypeBean;
import com.valsavex.guangzhongservice.ui.order.adapter.VoucherAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Coupon centre: lists the coupons of "personal/get_coupon" that can be claimed, filtered by the
 * tab strip (全部 / 无门槛 / 满减券), and claims one with "personal/receive_coupon".
 */
public class MineCollarCenterActivity extends BaseActivity {

    RecyclerView typeRecy;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    MineCollarTypeAdapter typeAdapter;
    /**
     * Holds the three tabs in display order. The first starts chosen so the strip agrees with the
     * starting value of chooseType.
     */
    List<MineCollarTypeBean> typeBeans;
    VoucherAdapter adapter;
    /**
     * The coupons of the chosen tab; allList keeps the whole last reply.
     */
    List<VoucherBean.DataBean.EffectiveBean> beanList;
    List<VoucherBean.DataBean.EffectiveBean> allList;
    /**
     * Holds the chosen tab's title, which showChooseType compares against the exact tab strings.
     * It starts on the first tab, so the first reply shows every coupon.
     */
    private String chooseType = "全部";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_collar_center;
    }

    @Override
    protected void initView() {
        typeRecy = findViewById(R.id.collar_type_recy);
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.refresh_layout);

        typeBeans = new ArrayList<>();
        typeBeans.add(new MineCollarTypeBean("全部"));
        typeBeans.add(new MineCollarTypeBean("无门槛"));
        typeBeans.add(new MineCollarTypeBean("满减券"));
        typeBeans.get(0).choose = true;
        typeRecy.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        typeAdapter = new MineCollarTypeAdapter(R.layout.adapter_mine_collar_type, typeBeans, new DialogCallback() {
            @Override
            public void onCallBack(int index, Object... Obj) {
                // The adapter passes the clicked MineCollarTypeBean as the first extra argument.
                // Its title becomes the filter and the list is rebuilt from allList, with no
                // network call.
                chooseType = ((MineCollarTypeBean) Obj[0]).title;
                showChooseType();
            }
        });
        typeRecy.setAdapter(typeAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        beanList = new ArrayList<>();
        allList = new ArrayList<>();
        // The adapter is given beanList itself, so showChooseType must clear and refill that list
        // rather than assign a new one, or the adapter would keep drawing the old list.
        adapter = new VoucherAdapter(R.layout.adapter_voucher, beanList);
        // The empty view is added to the list's parent and appears whenever the chosen tab leaves
        // beanList empty.
        adapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        iPrenserterImp.startRequest(null, "personal/get_coupon", MineCollarBean.class);
    }

    @Override
    protected void initListener() {
        // The request carries no page parameter, so load-more is turned off and only a full
        // refresh is offered.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout ->
                iPrenserterImp.startRequest(null, "personal/get_coupon", MineCollarBean.class));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.voucher_btn) {
                    Map<String, String> map = new HashMap<>();
                    // position indexes beanList, the filtered list, so the id sent is the coupon
                    // on screen in the chosen tab, not the entry at that index in allList.
                    map.put("coupon_id", beanList.get(position).c_id + "");
                    iPrenserterImp.postFormBody(map, "personal/receive_coupon", BaseStringBean.class);
                }
            }
        });
    }

    /**
     * 无门槛 keeps the coupons without a use threshold, 满减券 those with one.
     */
    private void showChooseType() {
        beanList.clear();
        // For example, with chooseType 无门槛 a coupon whose c_coupon_buy_price is 0 is kept and one
        // with 50 is dropped; 满减券 does the reverse. Each coupon therefore appears under exactly
        // one of the two narrow tabs and always under 全部.
        for (VoucherBean.DataBean.EffectiveBean bean : allList) {
            if ("全部".equals(chooseType)
                    || ("无门槛".equals(chooseType) && bean.c_coupon_buy_price <= 0)
                    || ("满减券".equals(chooseType) && bean.c_coupon_buy_price > 0)) {
                beanList.add(bean);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof MineCollarBean) {
            // The refresh spinner stops for any coupon reply, whether its status is success or
            // failure.
            refreshLayout.finishRefresh();
            MineCollarBean mineCollarBean = (MineCollarBean) object;
            // allList is emptied before the status check, so a failed reply shows an empty list
            // rather than the previous coupons.
            allList.clear();
            if (mineCollarBean.status == 1 && mineCollarBean.data != null) {
                for (MineCollarBean.DataBean dataBean : mineCollarBean.data) {
                    VoucherBean.DataBean.EffectiveBean bean = new VoucherBean.DataBean.EffectiveBean();
                    bean.c_coupon_price = dataBean.coupon_price;
                    bean.c_coupon_title = dataBean.coupon_title;
                    bean.c_id = dataBean.coupon_id;
                    // coupon_use_limit becomes the threshold that the tab filter tests.
                    bean.c_coupon_buy_price = dataBean.coupon_use_limit;
                    bean.coupon_aval_time = dataBean.coupon_aval_time;
                    // Shown with the 领卷 button.
                    bean.isInvalide = true;
                    allList.add(bean);
                }
            } else {
                ToastUtils.show(this, mineCollarBean.msg);
            }
            // Re-applies the current tab to the new data, so the user's tab survives a reload.
            showChooseType();
        } else if (object instanceof BaseStringBean) {
            BaseStringBean baseStringBean = (BaseStringBean) object;
            // The message is shown whatever the claim's status, and the reload that follows runs
            // in both cases.
            ToastUtils.show(this, baseStringBean.msg);
            // The list is fetched again so a claimed coupon leaves it.
            iPrenserterImp.startRequest(null, "personal/get_coupon", MineCollarBean.class);
        }
    }

    @Override
    protected void netFailed(Object error) {
        // Only the spinner is stopped. allList and the shown coupons stay as they were.
        refreshLayout.finishRefresh();
    }
}
