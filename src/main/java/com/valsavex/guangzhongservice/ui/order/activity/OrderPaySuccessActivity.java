/*
 * After a successful payment, offers a button back to the home screen and one to the order's
 * details. Below them it shows a two-column list of goods fetched from "index/goods_list" for the
 * city stored in CommonSP. initView creates an empty list and shares it with HomeLanMuAdapter.
 * initData posts the request through iPrenserterImp, and netSuccess refills that same list and
 * notifies the adapter. The "order_id" and "order_no" extras this screen receives are passed on
 * unchanged to OrderDetailActivity.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.MainActivity;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.home.adapter.HomeLanMuAdapter;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPaySuccessActivity extends BaseActivity {

    @BindView(R.id.success_recy)
    RecyclerView successRecy;


    HomeLanMuAdapter lanMuAdapter;
    /**
     * The adapter is handed this same list, so netSuccess changes it in place rather than
     * replacing it.
     */
    List<HomeLanMuBean.DataBean> lanMuList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_pay_success;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // Two columns laid out vertically; the staggered grid lets items of different heights sit
        // side by side.
        successRecy.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        lanMuList = new ArrayList<>();
        lanMuAdapter = new HomeLanMuAdapter(lanMuList);
        successRecy.setAdapter(lanMuAdapter);

        lanMuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are told apart by the id of the child view. line_botton opens the shop by
                // admin_id. linear_item opens the goods detail with goods_id and admin_id, with ""
                // + turning admin_id into a String.
                switch (view.getId()) {
                    case R.id.line_botton:
                        startActivity(new Intent(successRecy.getContext(), UserShopActivity.class).putExtra("dianpuId", lanMuList.get(position).admin_id));
                        break;
                    case R.id.linear_item:
                        startActivity(new Intent(successRecy.getContext(), ShopDetailActivity.class).putExtra("goodsId", lanMuList.get(position).goods_id).putExtra("dianpuId", "" + lanMuList.get(position).admin_id));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        // The form sends type "1" and the saved city. The response is parsed as HomeLanMuBean and
        // handed to netSuccess.
        map.put("type", "1");
        map.put("city", CommonSP.getInstance().getCity());
        iPrenserterImp.postFormBody(map, "index/goods_list", HomeLanMuBean.class);
    }

    @Override
    protected void netSuccess(Object object) {
        // Responses of any other type are ignored.
        if (object instanceof HomeLanMuBean) {
            HomeLanMuBean lanMuBean = (HomeLanMuBean) object;
            // Clearing first means a repeated response replaces the list instead of appending to
            // it.
            lanMuList.clear();
            if (lanMuBean.data != null && lanMuBean.data.size() > 0) {
                for (HomeLanMuBean.DataBean dataBean : lanMuBean.data) {
                    // Every item is set to itemType 1 before display, overriding whatever value
                    // the parsed response held.
                    dataBean.itemType = 1;
                }
                lanMuList.addAll(lanMuBean.data);
            } else {
                // When data is null or empty, the list stays empty and default_page_no_body is
                // shown, attached to the RecyclerView's parent.
                lanMuAdapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) successRecy.getParent());
            }
            lanMuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void netFailed(Object msg) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the views exist before they are looked up.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.success_home_btn, R.id.success_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.success_home_btn:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.success_order_btn:
                Log.e("lll", "orderPaySuccess" + getIntent().getStringExtra("order_id"));
                // Each extra is passed through as received; one that is missing arrives at
                // OrderDetailActivity as null.
                startActivity(new Intent(this, OrderDetailActivity.class)
                        .putExtra("order_id", getIntent().getStringExtra("order_id"))
                        .putExtra("order_no", getIntent().getStringExtra("order_no")));
                break;
        }
    }
}
