/*
 * Lists orders with title, paid price and picture, and a tapped row opens OrderDetailActivity with
 * the order's id, number, paid price and creation time as extras. The status given to the
 * constructor applies to every row. Only status 12 shows the comment line, its text and a star
 * rating, filled from the order's comment when it has one.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.activity.OrderDetailActivity;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.until.StarIndicator;

import java.util.List;

public class OrderShopAdapter extends BaseQuickAdapter<OrderDataBean.DataBean, BaseViewHolder> {
    /**
     * Fixed for the adapter's life; decides for every row whether the comment views are shown.
     */
    int orderStatus;
    public OrderShopAdapter(int layoutResId, List<OrderDataBean.DataBean> data, int orderStatus) {
        super(layoutResId, data);
        this.orderStatus = orderStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDataBean.DataBean item) {
        helper.setText(R.id.order_title,item.goods_name)
                .setText(R.id.order_price,"￥"+Double.valueOf(item.order_pay_price + ""));

        MyGlide.with(helper.getView(R.id.order_img).getContext(), "https://media.example/"+item.picture, 3, helper.getView(R.id.order_img));

        StarIndicator user_star = helper.getView(R.id.detail_user_star);
        // For any other status this code doesn't touch the comment views, so they keep the
        // layout's own visibility.
        if (orderStatus==12){
            helper.setVisible(R.id.order_start_line,true);
            helper.setVisible(R.id.order_start_content,true);
            // Without a comment the comment views are cleared, so a recycled row shows nothing of
            // the order it showed last.
            if (item.comment!=null){
                helper.setText(R.id.order_start_content,item.comment.content);
                user_star.setChoseNumber(item.comment.star);
            } else {
                helper.setText(R.id.order_start_content,"");
                user_star.setChoseNumber(0);
            }
        }

        // The listener captures this bind's item and is replaced on each bind, so a recycled row
        // opens the order it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper.itemView.getContext().startActivity(new Intent(helper.itemView.getContext(), OrderDetailActivity.class)
                .putExtra("order_id",""+item.order_id)
                .putExtra("order_no",item.order_no)
                .putExtra("pay_price",""+item.order_pay_price)
                .putExtra("order_time",item.order_create_time)
                );
            }
        });


    }
}
