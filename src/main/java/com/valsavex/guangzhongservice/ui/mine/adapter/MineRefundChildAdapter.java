/*
 * Binds one refund order's product line, showing price, goods name and image. MineRefundAdapter
 * creates it for each row with a single-item list.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class MineRefundChildAdapter extends BaseQuickAdapter<OrderDataBean.DataBean,BaseViewHolder> {
    public MineRefundChildAdapter(int layoutResId, @Nullable List<OrderDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDataBean.DataBean item) {

        // The price is made into a string and parsed as a Double, so it shows with a decimal part.
        // For example, 12 becomes "￥12.0". Text that does not parse as a number throws
        // NumberFormatException.
        helper.setText(R.id.refund_price, "￥" + Double.valueOf("" + item.order_pay_price))
                .setText(R.id.refund_fuwu_name, item.goods_name);

        // MyGlide.with loads picture into the row image, using that view's Context.
        MyGlide.with(helper.getView(R.id.refund_img).getContext(),item.picture, 5, helper.getView(R.id.refund_img));

    }
}
