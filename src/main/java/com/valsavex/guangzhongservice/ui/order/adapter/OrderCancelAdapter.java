/*
 * A single-choice list of cancellation reasons, each row showing a selected or unselected image
 * from the bean's choose flag. Tapping a row marks it as the only chosen item, redraws the list,
 * and passes the reason text to the callback with 0 as the first argument.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.bean.OrderCancelBean;

import java.util.List;

public class OrderCancelAdapter extends BaseQuickAdapter<OrderCancelBean,
        BaseViewHolder> {
    //所选择的类型
    String chooseType = "";
    DialogCallback callback;

    public OrderCancelAdapter(int layoutResId, List<OrderCancelBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderCancelBean item) {
        // Both branches set the image, so a recycled row never keeps the selection image of the
        // reason it showed before.
        if (item.choose) {
            helper.setBackgroundRes(R.id.order_cancle_item_img, R.drawable.select_yes);
        } else {
            helper.setBackgroundRes(R.id.order_cancle_item_img, R.drawable.select_no);
        }
        helper.setText(R.id.order_canlce_item_title,item.cancleString);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the reason already chosen changes nothing and skips the redraw, but the
                // callback below still reports it.
                if (!item.choose) {
                    List<OrderCancelBean> cancelBeans = getData();
                    for (int i = 0; i < cancelBeans.size(); i++) {
                        cancelBeans.get(i).choose = false;
                    }
                    item.choose = true;
                    // A full redraw is needed because the previously chosen row, possibly
                    // elsewhere in the list, must switch its image back.
                    notifyDataSetChanged();
                }
                if (callback!=null){
                    callback.onCallBack(0,item.cancleString);
                }
            }
        });
    }
}
