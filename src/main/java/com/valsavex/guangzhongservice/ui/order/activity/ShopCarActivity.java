/*
 * Shows the user's shopping cart as groups, each holding a list of items. The user can change
 * quantities, delete items or clear the cart, and can place an order for one group. Each time the
 * screen resumes, it first fetches the profile and saves the VIP flag through CommonSP; only then
 * does it request the cart. Delete, quantity change and clear each reply with a BaseArrayBean: a
 * success triggers a fresh cart request, and a failure shows the server message. Placing an order
 * turns the group's items into HomeLanMuBean entries and opens SureOrderActivity with them and the
 * joined cart ids.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.dialog.SureOrNoDialog;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineBean;
import com.valsavex.guangzhongservice.ui.order.adapter.ShopCarAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.ShopCarBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarActivity extends BaseActivity {
    ShopCarAdapter adapter;
    /**
     * Cart groups shown by the adapter. netSuccess refills this same list in place so the adapter
     * keeps its reference.
     */
    List<ShopCarBean.DataBean> beanList;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new ShopCarAdapter(R.layout.adapter_shop_car, beanList);
        // Delete asks for confirmation first; the id the adapter passes becomes cart_id.
        adapter.onDeleteItemListener = id -> {
            new SureOrNoDialog(ShopCarActivity.this, "shopcar_cancel", new DialogCallback() {
                @Override
                public void onCallBack(int type, Object... callbackObj) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("cart_id", id + "");
                    iPrenserterImp.postFormBody(map, "cart/del_cart", BaseArrayBean.class);
                }
            }).showDialog();
        };
        // The empty view is shown when the cart has no groups.
        adapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) recyclerview.getParent());
        recyclerview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The profile request comes first, and its reply starts the cart request.
        iPrenserterImp.startRequest(null, "personal/personal", MineBean.class);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the place-order button inside a group is handled.
                if (view.getId() == R.id.shop_car_place) {
                    ShopCarBean.DataBean dataBean = beanList.get(position);
                    // This local list shadows the field and holds the order items for
                    // SureOrderActivity.
                    List<HomeLanMuBean.DataBean> beanList = new ArrayList<>();
                    //总的购物车id
                    String total_id = "";
                    if (dataBean.list != null && dataBean.list.size() > 0) {
                        for (ShopCarBean.DataBean.ListBean bean : dataBean.list) {
                            // Copies each cart item into a HomeLanMuBean: name, price, picture and
                            // s_name through the constructor, then admin id, goods id, quantity
                            // and VIP price.
                            HomeLanMuBean.DataBean lanMuBean = new HomeLanMuBean.DataBean(0, bean.goods_name, bean.price, bean.picture, bean.s_name);
                            lanMuBean.admin_id = bean.admin_id;
                            lanMuBean.goods_id = bean.goods_id;
                            lanMuBean.num = bean.num;
                            lanMuBean.vip_price = bean.vip_price;
                            //单车id
                            total_id = total_id + bean.id + ",";
                            beanList.add(lanMuBean);
                        }
                    }
                    // Drops the trailing comma, so items with ids 5 and 7 give "5,7". A group with
                    // no items leaves total_id empty.
                    if (!total_id.isEmpty()) {
                        total_id = total_id.substring(0, total_id.length() - 1);
                    }
                    // The items go as a Serializable list under "lanmu" and the joined ids go
                    // under "car_id".
                    startActivity(new Intent(ShopCarActivity.this, SureOrderActivity.class).putExtra("lanmu", (Serializable) beanList).putExtra("car_id", total_id));
                }
            }
        });
        adapter.setCallback(new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... callbackObj) {
                // The callback arguments are, in order: the new quantity, the store id and the
                // cart id.
                int num = (int) callbackObj[0];
                // The callback arguments are read by position and cast to int.
                int storeId = (int) callbackObj[1];
                int id = (int) callbackObj[2];
                //调用修改数量接口
                Map<String, Object> map = new HashMap<>();
                // Posts the new quantity; a successful reply reloads the whole cart.
                map.put("cart_id", id + "");
                map.put("num", num + "");
                iPrenserterImp.postFormBody(map, "cart/set_num", BaseArrayBean.class);
            }
        });
    }

    @Override
    protected void netSuccess(Object object) {
        Log.i("TAG", "90===" + new Gson().toJson(object));
        if (object instanceof ShopCarBean) {
            // The list is cleared even when status is not 1, so a failed cart reply shows the
            // empty view.
            beanList.clear();
            ShopCarBean bean = (ShopCarBean) object;
            if (bean.status == 1) {
                beanList.addAll(bean.data);
            }
            adapter.notifyDataSetChanged();
        }
        if (object instanceof BaseArrayBean) {
            // Any successful BaseArrayBean, whether from delete, quantity change or clear, reloads
            // the cart.
            BaseArrayBean bean = (BaseArrayBean) object;
            if (bean.status == 1) {
                //重新刷新页面
                iPrenserterImp.startRequest(null, "cart/cart_info", ShopCarBean.class);
            } else {
                ToastUtils.show(this, bean.msg);
            }
        } else if (object instanceof MineBean) {
            MineBean bean = (MineBean) object;
            if (bean.status == 1) {
                // The VIP flag is saved before the cart is requested.
                CommonSP.getInstance().saveVip(bean.data.user.is_vip);
                iPrenserterImp.startRequest(null, "cart/cart_info", ShopCarBean.class);
            }
        }
    }

    /**
     * Network failures are ignored, and the list keeps its last contents.
     */
    @Override
    protected void netFailed(Object error) {

    }

    @OnClick(R.id.shop_car_clear)
    public void onViewClicked() {
        // Clearing the cart also needs confirmation, and its reply reloads the list.
        new SureOrNoDialog(this, "shopcar", new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... callbackObj) {
                iPrenserterImp.startRequest(null, "cart/clear_cart", BaseArrayBean.class);
            }
        }).showDialog();
    }

    private int page = 1;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the profile and then the cart each time the screen comes back, for example after
        // returning from SureOrderActivity.
        initData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_car;
    }
}
