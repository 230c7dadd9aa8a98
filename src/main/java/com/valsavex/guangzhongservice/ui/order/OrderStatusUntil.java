/*
 * Maps an order status code onto the header of an order detail screen. One static method picks an
 * icon, a title, a description line, what the time line shows (the given pay_time or nothing) and
 * the labels or visibility of two action buttons. It holds no state and only writes to the views
 * the caller passes in. A code with no matching case leaves every view as it was.
 */
package com.valsavex.guangzhongservice.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsavex.guangzhongservice.R;

/*根据订单状态展示*/


public class OrderStatusUntil {


    /**
     * Codes 3 and 4, 7 and 8, 9 and 10, and 12 and 18 share a branch. Visibility changes only
     * where a case sets it, and only case 17 makes a view VISIBLE again. A view hidden on an
     * earlier call therefore stays hidden when the same views are refilled for another status.
     */
    public static void orderType(int status, ImageView type_img, TextView type_title, TextView type_content,
                                 TextView type_time, String pay_time, TextView left_btn, TextView right_btn) {
        switch (status) {
            // Awaiting payment: the text warns that the order closes after 15 minutes unpaid, the
            // time line is hidden, and the buttons offer cancel and pay now.
            case 1://待付款
                type_img.setImageResource(R.drawable.order_type_wait);
                type_title.setText("订单待付款");
                type_content.setText("请在15分钟内付款，超时订单将关闭");
                type_time.setVisibility(View.GONE);
                left_btn.setText("取消订单");
                right_btn.setText("立即支付");
                break;

            // Waiting for the merchant to accept: both buttons keep their labels (cancel order,
            // confirm completion), and the time line is hidden.
            case 2://待接单
                type_img.setImageResource(R.drawable.order_type_2);
                type_title.setText("商家待接单");
                type_content.setText("请在耐心等待商家接单");
                type_time.setVisibility(View.GONE);
                left_btn.setText("取消订单");
                right_btn.setText("确认完成");
                break;
            // Technician has accepted: the left button is hidden, so confirm completion is the
            // only action shown.
            case 3://已接单
            case 4://已接单
                type_img.setImageResource(R.drawable.order_type_3);
                type_title.setText("师傅已接单");
                type_content.setText("请在耐心等待师傅服务");
                type_time.setVisibility(View.GONE);
                left_btn.setVisibility(View.GONE);
                right_btn.setText("确认完成");
                break;

            case 5://已出发
                type_img.setImageResource(R.drawable.order_type_5);
                type_title.setText("师傅已出发");
                type_content.setText("请在耐心等待师傅到达");
                type_time.setVisibility(View.GONE);
                left_btn.setVisibility(View.GONE);
                right_btn.setText("确认完成");
                break;

            // Technician has arrived: the left button is hidden, as it is for statuses 3 to 8 and
            // 21.
            case 6://已到达
                type_img.setImageResource(R.drawable.order_type_6);
                type_title.setText("师傅已到达");
                type_content.setText("请在耐心等待师傅开始服务");
                type_time.setVisibility(View.GONE);
                left_btn.setVisibility(View.GONE);
                right_btn.setText("确认完成");
                break;
            case 7://已开始
            case 8://服务中
                type_img.setImageResource(R.drawable.order_type_7);
                type_title.setText("师傅服务中");
                type_content.setText("请在耐心等待师傅完成");
                type_time.setVisibility(View.GONE);
                left_btn.setVisibility(View.GONE);
                right_btn.setText("确认完成");
                break;
            // Service finished: pay_time fills the time line, and the left button becomes a refund
            // request beside confirm completion.
            case 9://服务完成  待评价
            case 10://待评价
                type_img.setImageResource(R.drawable.order_type_11);
                type_title.setText("服务已完成");
                type_content.setText("服务已完成");
                type_time.setText(pay_time);
                left_btn.setText("申请退款");
                right_btn.setText("确认完成");
                break;
            // Shows the same header as 9 and 10, but the buttons become rate now and order again.
            case 11://待评价
                type_img.setImageResource(R.drawable.order_type_11);
                type_title.setText("服务已完成");
                type_content.setText("服务已完成");
                type_time.setText(pay_time);
                left_btn.setText("立即评价");
                right_btn.setText("再来一单");
                break;

            // Already rated: the buttons become view rating and buy again, with pay_time in the
            // time line.
            case 12://已评价
            case 18://已评价
                type_img.setImageResource(R.drawable.order_type_11);
                type_title.setText("订单已评价");
                type_content.setText("用户已评价");
                type_time.setText(pay_time);
                left_btn.setText("查看评价");
                right_btn.setText("再次购买");
                break;
            // Refund in progress: neither button is touched, so both keep whatever text and
            // visibility they had before.
            case 15://申请退款
                type_img.setImageResource(R.drawable.order_type_15);
                type_title.setText("退款处理中");
                type_content.setText("请等待商家处理");
                type_time.setVisibility(View.GONE);

                break;
            // Refund failed: the description is hidden, the time line shows pay_time, and the
            // buttons are left untouched.
            case 16://退款失败
                type_img.setImageResource(R.drawable.order_type_16);
                type_title.setText("退款失败");
                type_content.setVisibility(View.GONE);
                type_time.setText(pay_time);


                break;
            // Refund succeeded: the only case that sets a view back to VISIBLE, so the time line
            // shows even if an earlier call hid it.
            case 17://退款成功
                type_img.setImageResource(R.drawable.order_type_11);
                type_title.setText("退款成功");
                type_content.setVisibility(View.GONE);
                type_time.setText(pay_time);
                type_time.setVisibility(View.VISIBLE);
                break;

            // Closed because the merchant refused: the time line is neither set nor hidden, so it
            // keeps its previous content.
            case 19://已关闭
                type_img.setImageResource(R.drawable.order_type_16);
                type_title.setText("订单已关闭");
                type_content.setText("商家已拒绝");
                left_btn.setText("删除订单");
                right_btn.setText("再来一单");
                break;
            case 20://已关闭
                type_img.setImageResource(R.drawable.order_type_16);
                type_title.setText("订单已关闭");
                type_content.setText("订单已关闭");
                type_time.setText(pay_time);
                left_btn.setText("删除订单");
                right_btn.setText("再来一单");
                break;
            // Merchant has dispatched: reuses status 5's icon and waiting text under its own
            // title.
            case 21://商家已派单
                type_img.setImageResource(R.drawable.order_type_5);
                type_title.setText("商家已派单");
                type_content.setText("请在耐心等待师傅到达");
                type_time.setVisibility(View.GONE);
                left_btn.setVisibility(View.GONE);
                right_btn.setText("确认完成");
                break;

        }
    }
}
