/*
 * Binds each order to a list row. The row shows the shop name, the creation date, a nested list
 * holding the same order, and a status label. One switch on the numeric order_status sets that
 * label's text and colour, plus the text, visibility and style of four action buttons and the
 * contact button. Each button's click handler switches on the status again and passes the order
 * id, an action label, the price and the time to the DialogCallback; the label sent must stay in
 * step with the label the first switch shows. Tapping the row, the shop name or the contact button
 * opens the order detail, the shop page or a one-to-one chat.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.util.TUIConversationUtils;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.activity.OrderDetailActivity;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.UserShopActivity;
import com.valsavex.guangzhongservice.until.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseQuickAdapter calls convert for each row it shows, including recycled views that still hold
 * another order's state, so every bind has to set each view it touches.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderDataBean.DataBean, BaseViewHolder> {
    /**
     * Each convert call replaces this with the nested adapter it has just built, so after a scroll
     * it holds the nested adapter of the last row bound.
     */
    OrderShopAdapter adapter;

    /**
     * May be null; every button handler checks it before calling, so with no callback the action
     * buttons do nothing when tapped.
     */
    DialogCallback callback;

    /**
     * The data list goes to BaseQuickAdapter, which renders one row per element; the callback is
     * kept for the button handlers set up in convert.
     */
    public OrderAdapter(int layoutResId, List<OrderDataBean.DataBean> data,
                        DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDataBean.DataBean item) {
        // The creation time is formatted with the pattern "yyyy-MM-dd", so the row shows the day
        // only, with no time of day.
        helper.setText(R.id.order_name, item.s_name)
                .setText(R.id.order_time, DateUtils.getDateToString(item.order_create_time,
                        "yyyy-MM-dd"));

        RecyclerView recyclerView = helper.getView(R.id.order_shop_recy);
        // A new vertical LinearLayoutManager is set on each bind, so a recycled row's nested list
        // never keeps the manager or adapter from its previous order.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.VERTICAL, false));
        // The nested list gets a one-element list holding the outer bean itself, so the nested row
        // shows the same order as the outer row.
        List<OrderDataBean.DataBean> shops = new ArrayList<>();
        shops.add(item);
        // The status goes into the nested adapter as well, so that adapter can style its row by
        // the same code that drives the switch below.
        recyclerView.setAdapter(adapter = new OrderShopAdapter(R.layout.adapter_order_shop, shops,
                item.order_status));

        //商家名称
        TextView order_name = helper.getView(R.id.order_name);
        //订单状态
        TextView order_status = helper.getView(R.id.order_status);
        //删除订单
        TextView order_delete_btn = helper.getView(R.id.order_delete_btn);
        //取消订单 申请退款
        TextView order_refund_btn = helper.getView(R.id.order_refund_btn);
        //取消订单 补差价 申请退款 再次购买 删除订单
        TextView order_buy_btn = helper.getView(R.id.order_buy_btn);
        //立即付款 查看订单 确认完成 立即评价
        TextView order_evaluate_btn = helper.getView(R.id.order_evaluate_btn);
        //联系商家
        RelativeLayout orderLinkBtn = helper.getView(R.id.order_link_btn);
        LinearLayout orderStartLine = helper.getView(R.id.order_start_line);
        System.out.println("订单状态=======>" + item.order_status + "订单编号=====>" + item.order_no);
        // Status 0, 13, 14 and any value not listed show what a new row shows: no status text and
        // no buttons, so a recycled row keeps nothing of the order it showed last.
        switch (item.order_status) {
            case 0:
            default:
                order_status.setText("");
                // INVISIBLE keeps each hidden button's space in the layout, so the visible buttons
                // stay in fixed places; only the contact button is switched with GONE, which
                // removes its space.
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.INVISIBLE);
                order_evaluate_btn.setVisibility(View.INVISIBLE);
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // Awaiting payment. Two buttons show: the buy button reads "取消订单" and sends that
            // label, and the evaluate button reads "立即付款" in the filled style (white text on a
            // solid background) and sends "立即付款".
            case 1:
                order_status.setText("待付款");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_009E96));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);
                orderLinkBtn.setVisibility(View.GONE);

                order_buy_btn.setText("取消订单");
                order_evaluate_btn.setText("立即付款");
                // The evaluate button has two styles: filled, used for statuses 1, 9 and 10, and
                // outlined (teal text on a stroked background), used elsewhere. Each case sets
                // both text colour and background, because a recycled row may carry the other
                // style.
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.white));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_sol));
                break;
            // Awaiting acceptance. Buy shows and sends "取消订单"; evaluate shows and sends "查看订单" in
            // the outlined style; the contact button is removed with GONE.
            case 2:
                order_status.setText("待接单");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_009E96));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);
                orderLinkBtn.setVisibility(View.GONE);

                order_buy_btn.setText("取消订单");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                break;
            // Statuses 3 and 4 share one look. The refund button reads "取消订单" and sends it. The
            // buy button reads "补差价"; its handler sends "补差价" through the five-argument overload
            // that adds order_no. Evaluate reads "查看订单".
            case 3:
            case 4:
                order_status.setText("已接单");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_009E96));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.VISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_refund_btn.setText("取消订单");
                order_buy_btn.setText("补差价");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                // Unlike statuses 1, 2 and 21, the contact button is shown while the order is in
                // progress, so the user can chat with the shop.
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // Same buttons, labels and click actions as statuses 3 and 4; only the status text
            // differs.
            case 5:
                order_status.setText("已出发");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_009E96));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.VISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_refund_btn.setText("取消订单");
                order_buy_btn.setText("补差价");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // Same buttons and actions as statuses 3 to 5, with a different status text.
            case 6:
                order_status.setText("已到达");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_009E96));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.VISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_refund_btn.setText("取消订单");
                order_buy_btn.setText("补差价");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // Statuses 7 and 8 share the in-service look; the buttons match statuses 3 to 6 and so
            // do the labels their taps send.
            case 7:
            case 8:
                order_status.setText("服务中");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_009E96));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.VISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_refund_btn.setText("取消订单");
                order_buy_btn.setText("补差价");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // Statuses 9 and 10 show the status in grey. The buy button reads "申请退款" and sends it.
            // Evaluate reads "确认完成" in the filled style and sends "确认完成".
            case 9:
            case 10:
                order_status.setText("已服务");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_buy_btn.setText("申请退款");
                order_evaluate_btn.setText("确认完成");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.white));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_sol));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // For 11 and 20 the contact button shows, as on a new row.
            case 11:
                // The only status that shows the delete button; all four action buttons are
                // visible. Taps send, from left to right, "删除订单", "申请退款", "再次购买" and "立即评价".
                order_status.setText("待评价");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_009E96));
                order_delete_btn.setVisibility(View.VISIBLE);
                order_refund_btn.setVisibility(View.VISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_delete_btn.setText("删除订单");
                order_refund_btn.setText("申请退款");
                order_buy_btn.setText("再次购买");
                order_evaluate_btn.setText("立即评价");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // Statuses 12 and 18 set identical views. Buy reads and sends "再次购买", evaluate reads
            // and sends "查看订单", and the contact button is removed with GONE.
            case 12:
                order_status.setText("已评价");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_buy_btn.setText("再次购买");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.GONE);
                break;
            // Statuses 15, 16 and 17 differ only in status text. Only the evaluate button shows,
            // reading "查看订单"; its handler sends that label for all three.
            case 15:
                order_status.setText("平台处理中");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.INVISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            case 16:
                order_status.setText("退款失败");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.INVISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            case 17:
                order_status.setText("退款成功");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.INVISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // Identical views to status 12.
            case 18:
                order_status.setText("已评价");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_buy_btn.setText("再次购买");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.GONE);
                break;
            // Like status 12, except that the contact button stays visible.
            case 19:
                order_status.setText("商家已拒单");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_buy_btn.setText("再次购买");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // The buy button reads "删除订单" here. The buy handler has no case for 20, so a tap falls
            // to its default branch, which sends the same label.
            case 20:
                order_status.setText("订单已失效");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);

                order_buy_btn.setText("删除订单");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                orderLinkBtn.setVisibility(View.VISIBLE);
                break;
            // Like status 2, but with a grey status text: buy reads and sends "取消订单", evaluate
            // reads and sends "查看订单", and the contact button is GONE.
            case 21:
                order_status.setText("商家已派单");
                order_status.setTextColor(order_status.getContext().getResources().getColor
                        (R.color.color_666));
                order_delete_btn.setVisibility(View.INVISIBLE);
                order_refund_btn.setVisibility(View.INVISIBLE);
                order_buy_btn.setVisibility(View.VISIBLE);
                order_evaluate_btn.setVisibility(View.VISIBLE);
                orderLinkBtn.setVisibility(View.GONE);

                order_buy_btn.setText("取消订单");
                order_evaluate_btn.setText("查看订单");
                order_evaluate_btn.setTextColor(order_evaluate_btn.getContext().getResources()
                        .getColor(R.color.color_009E96));
                order_evaluate_btn.setBackground(order_evaluate_btn.getContext().getResources()
                        .getDrawable(R.drawable.shape_009e96_3dp_all_strok));
                break;
        }
        // A new listener is set on each bind, so a recycled row's tap always refers to the order
        // bound last.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("lll", "adapter item: " + item.order_no);
                // order_id and pay_price are turned into strings by concatenating them with "" (id
                // 42 becomes "42"). order_no and order_time go in as their own types, so the
                // detail screen must read each extra with the matching getter.
                helper.itemView.getContext().startActivity(new Intent(helper.itemView.getContext(),
                        OrderDetailActivity.class)
                        .putExtra("order_id", "" + item.order_id)
                        .putExtra("order_no", item.order_no)
                        .putExtra("pay_price", "" + item.order_pay_price)
                        .putExtra("order_time", item.order_create_time));
            }
        });
        // Opens the shop page, passing the order's shop id under the key "dianpuId".
        order_name.setOnClickListener(view -> {
            ActivityUtils.startActivity(new Intent(helper.itemView.getContext(),
                    UserShopActivity.class)
                    .putExtra("dianpuId", item.s_id));
        });

        // This handler sends "删除订单" whatever the status; the button is only made visible for
        // status 11.
        order_delete_btn.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCallBack(item.order_id, "删除订单", item.order_pay_price, item.order_create_time);
            }
        });
        // Only statuses 3 to 11 send anything; for other statuses a tap does nothing.
        order_refund_btn.setOnClickListener(view -> {
            // The label sent depends on the status, not on the button's current text: for statuses
            // 3 to 8 this button sends "取消订单", and for 11 it sends "申请退款".
            switch (item.order_status) {
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    //取消订单
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "取消订单", item.order_pay_price, item.order_create_time);
                    }
                    break;
                case 9:
                case 10:
                    //补差价
                    if (callback != null) {
                        // The five-argument overload adds order_no; the price-difference action is
                        // the only one that passes the order number.
                        callback.onCallBack(item.order_id, "补差价", item.order_pay_price, item.order_create_time, item.order_no);
                    }
                    break;
                case 11:
                    //申请退款
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "申请退款", item.order_pay_price, item.order_create_time);
                    }
                    break;
            }

        });

        // The buy button's meaning changes most with the status. For example, status 5 sends "补差价"
        // with the order number, status 10 sends "申请退款", and status 19 sends "再次购买".
        order_buy_btn.setOnClickListener(view -> {
            switch (item.order_status) {
                case 1:
                case 2:
                case 21:
                    //取消订单
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "取消订单", item.order_pay_price, item.order_create_time);
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    //已接单  补差价  （订单编号）
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "补差价", item.order_pay_price, item.order_create_time, item.order_no);
                    }
                    break;
                case 9:
                case 10:
                    //申请退款
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "申请退款", item.order_pay_price, item.order_create_time);
                    }
                    break;
                case 11:
                case 12:
                case 18:
                case 19:
                    //再次购买
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "再次购买", item.order_pay_price, item.order_create_time);
                    }
                    break;
                // Reached by 0, 13 to 17, 20 and any unlisted value. Of these, the buy button is
                // only made visible for status 20, whose shown label matches the "删除订单" sent here.
                default:
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "删除订单", item.order_pay_price, item.order_create_time);
                    }
            }

        });
        // Statuses 0, 13, 14 and unlisted values match no case, so a tap sends nothing. Every
        // other status from 1 to 21 maps to exactly one label.
        order_evaluate_btn.setOnClickListener(view -> {
            switch (item.order_status) {
                case 1:
                    //立即付款
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "立即付款", item.order_pay_price, item.order_create_time);
                    }
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 12:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    //查看订单
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "查看订单", item.order_pay_price, item.order_create_time);
                    }
                    break;
                case 9:
                case 10:
                    //确认完成
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "确认完成", item.order_pay_price, item.order_create_time);
                    }
                    break;
                case 11:
                    //立即评价
                    if (callback != null) {
                        callback.onCallBack(item.order_id, "立即评价", item.order_pay_price, item.order_create_time);
                    }
                    break;
            }
        });
        orderLinkBtn.setOnClickListener(v -> {
            // The chat target is built from the order itself: the shop id becomes the conversation
            // id, the shop name the title, and the flags mark it as a one-to-one, unpinned chat.
            ConversationInfo shop = new ConversationInfo();
            shop.setGroup(false);
            shop.setId(String.valueOf(item.s_id));
            shop.setTitle(item.s_name);
            shop.setTop(false);
            // Hands the conversation info to the TUI conversation kit, which opens the chat screen
            // for it.
            TUIConversationUtils.startChatActivity(shop);
        });
    }
}
