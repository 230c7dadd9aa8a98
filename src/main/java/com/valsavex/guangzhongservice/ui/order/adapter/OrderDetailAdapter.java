/*
 * Binds one goods line of an order into a row: the picture through MyGlide from a fixed base
 * address plus the item's picture path, the goods and spec names, a quantity label and a price.
 * The member flag is read from CommonSP on every bind. A flag of 0 shows the regular price and 1
 * shows vip_price. For any other flag the price view keeps the text it already had.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDetailBean;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class OrderDetailAdapter extends BaseQuickAdapter<OrderDetailBean.DataBean, BaseViewHolder> {
    public OrderDetailAdapter(int layoutResId, List<OrderDetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDetailBean.DataBean item) {

        MyGlide.with(helper.getView(R.id.refund_img).getContext(), "https://media.example/" + item.picture, 3, helper.getView(R.id.refund_img));
        helper.setText(R.id.refund_fuwu_name, item.goods_name)
                .setText(R.id.shop_guige, item.spec_name)
                .setText(R.id.shop_num, "数量：" + item.order_num);
        Log.e("lll","vip"+ CommonSP.getInstance().getVip());
        //判断VIP
        if (CommonSP.getInstance().getVip()==0){
            // The price text is parsed and printed as a double, so "12.50" shows as "￥12.5" and
            // "12" as "￥12.0".
            if (Double.valueOf(item.price)!=null){
                helper.setText(R.id.refund_price,"￥"+Double.valueOf(item.price));
            }else{
                helper.setText(R.id.refund_price,"￥"+(double)0);
            }
        }else if (CommonSP.getInstance().getVip()==1){
            if (Double.valueOf(item.vip_price)!=null){
                helper.setText(R.id.refund_price,"￥"+Double.valueOf(item.vip_price));
            }else{
                helper.setText(R.id.refund_price,"￥"+(double)0);
            }
        }



    }
}
