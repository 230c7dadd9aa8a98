/*
 * Shows refund orders. For each order it sets the shop name, creation date and refund amount. The
 * order_status decides the button label and whether the result strip is shown. Each row nests a
 * vertical RecyclerView with a MineRefundChildAdapter over a one-item list, so the product line is
 * drawn by that child adapter. Taps on the button reach the outer adapter's item-child click
 * listener.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.bean.OrderDataBean;
import com.valsavex.guangzhongservice.until.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MineRefundAdapter extends BaseQuickAdapter<OrderDataBean.DataBean,BaseViewHolder> {
    /**
     * Reassigned on each bind, so it holds only the child adapter of the row bound most recently.
     */
    MineRefundChildAdapter adapter;
    public MineRefundAdapter(int layoutResId, @Nullable List<OrderDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderDataBean.DataBean item) {

        helper.addOnClickListener(R.id.refund_btn);
        helper.setText(R.id.refund_name,item.s_name);
        helper.setText(R.id.refund_time, DateUtils.getDateToString(item.order_create_time, "yyyy-MM-dd"));
        // "退款：" means refund, followed by the paid amount, e.g. "退款：￥50".
        helper.setText(R.id.refund_all_price,"退款：￥"+item.order_pay_price);

        RelativeLayout liner_type = helper.getView(R.id.refund_type);
        View view = helper.getView(R.id.refund_type_view);

        // Status 10 or 11 labels the button "申请退款" (apply for refund) and hides the result strip
        // and its divider. Status 15, 16 or 17 labels it "查看详情" (view details) and shows both. Any
        // other status leaves the label and visibility as this view last had them.
        if(item.order_status==10||item.order_status==11){
            helper.setText(R.id.refund_btn,"申请退款");
            liner_type.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }else
        if (item.order_status==15||item.order_status==16||item.order_status==17){
            helper.setText(R.id.refund_btn,"查看详情");
            liner_type.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        // Any other status empties the text, so a recycled row shows no result from 16 or 17.
        if (item.order_status==16) {
            // 16 shows "退款失败" (refund failed).
            helper.setText(R.id.refund_type_text, "退款失败");
        }else if (item.order_status==17){
            // 17 shows "退款成功" (refund succeeded).
            helper.setText(R.id.refund_type_text,"退款成功");
        }else {
            helper.setText(R.id.refund_type_text,"");
        }

        RecyclerView recyclerView = helper.getView(R.id.refund_recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        // The nested list holds only this order, which supplies its own price, name and picture.
        List<OrderDataBean.DataBean> arrayList = new ArrayList<>();
        arrayList.add(item);
        adapter = new MineRefundChildAdapter(R.layout.adapter_mine_refund_child, arrayList);
        recyclerView.setAdapter(adapter);
    }
}
