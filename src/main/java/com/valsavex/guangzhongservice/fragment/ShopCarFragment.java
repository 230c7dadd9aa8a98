/*
 * Shows the shopping cart, grouped by store, in a RecyclerView and routes every change through the
 * shared presenter. Each onStart first fetches personal/personal; a successful MineBean reply
 * saves the VIP flag and only then requests cart/cart_info, whose ShopCarBean data replaces
 * beanList. Deleting an item, changing a quantity and clearing the cart each send a request
 * answered by a BaseArrayBean. A status of 1 triggers a fresh cart_info load, and any other status
 * shows the server message. Checkout turns one store's items into order entries and opens
 * SureOrderActivity.
 */
package com.valsavex.guangzhongservice.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.dialog.SureOrNoDialog;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineBean;
import com.valsavex.guangzhongservice.ui.order.activity.SureOrderActivity;
import com.valsavex.guangzhongservice.ui.order.adapter.ShopCarAdapter;
import com.valsavex.guangzhongservice.ui.order.bean.ShopCarBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCarFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * List shared with the adapter; it is cleared and refilled in place, so the adapter keeps
     * seeing the same list.
     */
    List<ShopCarBean.DataBean> beanList;
    ShopCarAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_car;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        beanList = new ArrayList<>();
        adapter = new ShopCarAdapter(R.layout.adapter_shop_car, beanList);
        // The adapter reports the cart id to delete. Confirming the dialog posts cart/del_cart
        // with that id as cart_id, and the reply reloads the cart through netSuccess.
        adapter.onDeleteItemListener = id -> {
            new SureOrNoDialog(requireContext(), "shopcar_cancel", new DialogCallback() {
                @Override
                public void onCallBack(int type, Object... callbackObj) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("cart_id", id + "");
                    iPrenserterImp.postFormBody(map, "cart/del_cart", BaseArrayBean.class);
                }
            }).showDialog();
        };
        // Attached to the RecyclerView's parent, so the adapter can show it when beanList holds no
        // stores.
        adapter.setEmptyView(R.layout.adapter_empty_view, (ViewGroup) recyclerview.getParent());
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the VIP flag and then the cart are refreshed on
        // every return to this screen.
        iPrenserterImp.startRequest(null, "personal/personal", MineBean.class);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.shop_car_place://结算
                    List<HomeLanMuBean.DataBean> lanmuList = new ArrayList<>();
                    String ids = "";
                    // position indexes a store group; only that store's items are checked out
                    // together.
                    ShopCarBean.DataBean dataBean = beanList.get(position);
                    if (dataBean.list != null && dataBean.list.size() > 0) {
                        for (ShopCarBean.DataBean.ListBean bean : dataBean.list) {
                            // Each cart item becomes an order entry built with 0 as the first
                            // constructor argument plus the item's name, price, picture and
                            // s_name. Its admin, goods id, quantity and VIP price are then copied
                            // over.
                            HomeLanMuBean.DataBean lanmu_bean = new HomeLanMuBean.DataBean(0, bean.goods_name, bean.price, bean.picture, bean.s_name);
                            lanmu_bean.admin_id = bean.admin_id;
                            lanmu_bean.goods_id = bean.goods_id;
                            lanmu_bean.num = bean.num;
                            lanmu_bean.vip_price = bean.vip_price;
                            lanmuList.add(lanmu_bean);
                            // Builds a comma-separated list of cart ids; for example, ids 5 and 9
                            // give "5,9,".
                            ids += bean.id + ",";
                        }
                    }
                    // Drops the trailing comma ("5,9," becomes "5,9"); the isEmpty check stops a
                    // store without items from calling substring with end -1.
                    String carIds = ids.isEmpty() ? "" : ids.substring(0, ids.length() - 1);
                    startActivity(new Intent(requireContext(), SureOrderActivity.class).putExtra("lanmu", (Serializable) lanmuList).putExtra("car_id", carIds));

                    break;
                case R.id.shop_car_name://店铺详情
                    // Opens the store page keyed by the group's admin_id.
                    startActivity(new Intent(context, UserShopActivity.class).putExtra("dianpuId", beanList.get(position).admin_id));
                    break;
            }
        });

        //购物车数量修改
        adapter.setCallback(new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... callbackObj) {
                // The adapter's callback carries quantity, position and cart id as ints in slots
                // 0, 1 and 2.
                int num = (int) callbackObj[0];
                int position = (int) callbackObj[1];
                int id = (int) callbackObj[2];

                HashMap<String, String> map = new HashMap<>();
                map.put("cart_id", id + "");
                map.put("num", num + "");
                // Only cart_id and num are sent; the cart reloads when the reply has status 1.
                iPrenserterImp.postFormBody(map, "cart/set_num", BaseArrayBean.class);
            }
        });

    }

    @Override
    protected void netSuccess(Object object) {
        Log.i("TAG", "90===" + new Gson().toJson(object));
        if (object instanceof ShopCarBean) {
            // The list is cleared before the status check, so a failed cart reply leaves the
            // screen empty rather than showing stale stores.
            beanList.clear();
            ShopCarBean bean = (ShopCarBean) object;
            if (bean.status == 1) {
                beanList.addAll(bean.data);
            }
            adapter.notifyDataSetChanged();
        }
        if (object instanceof BaseArrayBean) {
            BaseArrayBean bean = (BaseArrayBean) object;
            // A successful cart change is followed by a full reload rather than a local patch of
            // beanList.
            if (bean.status == 1) {
                iPrenserterImp.startRequest(null, "cart/cart_info", ShopCarBean.class);
            } else {
                ToastUtils.show(requireContext(), bean.msg);
            }
        } else if (object instanceof MineBean) {
            MineBean bean = (MineBean) object;
            if (bean.status == 1) {
                // Saved before the cart is requested, so the flag is already stored when the cart
                // data arrives.
                CommonSP.getInstance().saveVip(bean.data.user.is_vip);
                iPrenserterImp.startRequest(null, "cart/cart_info", ShopCarBean.class);
            }
        }
    }

    @Override
    protected void netFailed(Object object) {

    }

    @OnClick(R.id.shop_car_delete)
    public void onViewClicked() {
        // Clear-all asks for confirmation with the "shopcar" dialog variant; the callback does not
        // read type and always sends cart/clear_cart.
        new SureOrNoDialog(requireContext(), "shopcar", new DialogCallback() {
            @Override
            public void onCallBack(int type, Object... callbackObj) {
                iPrenserterImp.startRequest(null, "cart/clear_cart", BaseArrayBean.class);
            }
        }).showDialog();
    }
}
