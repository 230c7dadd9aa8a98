/*
 * Shows a shopping cart grouped by store: store name, total price and a nested list of that
 * store's goods, built as a new ShopCarInfoAdapter on each bind. The total multiplies each good's
 * count by its price or vip_price, chosen by the CommonSP member flag. Taps in the nested list
 * open ShopDetailActivity, ask the callback for a new count, or pass a good's id to
 * onDeleteItemListener. The store name and shop_car_place are child clicks for this adapter's own
 * listener.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.bean.ShopCarBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean.DataBean, BaseViewHolder> {

    /**
     * Receives count requests as code 0, the new count, the store's admin_id and the cart line's
     * id.
     */
    DialogCallback callback;

    /**
     * It must be set before plus or minus is tapped.
     */
    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }


    public ShopCarAdapter(int layoutResId, List<ShopCarBean.DataBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean.DataBean item) {

        helper.setText(R.id.shop_car_name, item.store_name);
        helper.addOnClickListener(R.id.shop_car_name);
        // For example, goods of 2 × "15" and 1 × "9.5" total 39.5 with flag 0, while a flag other
        // than 0 or 1 adds nothing and leaves 0.0.
        double allPrice=0;
        if (item.list.size()>0){
            for (int m=0;m<item.list.size();m++){

                if (CommonSP.getInstance().getVip()==0){
                    allPrice+=item.list.get(m).num*Double.valueOf(item.list.get(m).price);

                }else if (CommonSP.getInstance().getVip()==1){
                    allPrice+=item.list.get(m).num*Double.valueOf(item.list.get(m).vip_price);
                }

            }
        }
        // The total is printed as a double, so 39.5 shows "39.5" and a whole sum of 30 shows
        // "30.0".
        helper.setText(R.id.shop_car_price, allPrice+"");
        helper.addOnClickListener(R.id.shop_car_place);

        shopInfoRecy = helper.getView(R.id.recy_shop_info);
        shopInfoRecy.setLayoutManager(new LinearLayoutManager(shopInfoRecy.getContext(), RecyclerView.VERTICAL, false));
        ShopCarInfoAdapter shopInfoAdapter = new ShopCarInfoAdapter(R.layout.adapter_shop_car_info, item.list);
        shopInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            mContext.startActivity(new Intent(mContext, ShopDetailActivity.class)
                    .putExtra("goodsId",item.list.get(position).goods_id)
            .putExtra("dianpuId",""+item.admin_id));
        });
        shopInfoRecy.setAdapter(shopInfoAdapter);
        shopInfoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.car_info_jia:
                    // Only the proposed count is sent, and this handler doesn't change item.list
                    // itself.
                    callback.onCallBack(0, (item.list.get(position).num+1), item.admin_id ,item.list.get(position).id);
                    break;
                case R.id.car_info_jian:
                    // A count of 3 requests 2, while a count of 1 shows the toast "不能再减了" (can't
                    // reduce further) and sends nothing.
                    if (item.list.get(position).num==1){
                        ToastUtils.show(helper.getView(R.id.car_info_jian).getContext(),"不能再减了");
                    }else{
                        callback.onCallBack(0, (item.list.get(position).num-1), item.admin_id ,item.list.get(position).id);
                    }
                    break;
                case R.id.shop_car_delete:
                    // onDeleteItemListener is a public field that the owner sets.
                    onDeleteItemListener.onDeleteItem(item.list.get(position).id);
                    break;

            }

            // Runs after every child click and redraws all stores, which rebuilds each nested
            // adapter.
            notifyDataSetChanged();
        });


    }
    private RecyclerView shopInfoRecy;

    /**
     * Lets the owner delete a cart line by its id.
     */
    public interface OnDeleteItemListener {
        void onDeleteItem(int id);
    }

    public OnDeleteItemListener onDeleteItemListener;

}
