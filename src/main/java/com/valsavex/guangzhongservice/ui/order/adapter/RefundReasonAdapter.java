/*
 * Shows refund reasons as a single-choice list, marking the chosen one with select_yes and the
 * others with select_no. A tap on an unchosen reason clears choose on every item, sets it on the
 * tapped one and redraws the list. Each tap also hands the reason to the callback with code 0,
 * even when it was already chosen.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.bean.RefundReasonBean;

import java.util.List;

public class RefundReasonAdapter extends BaseQuickAdapter<RefundReasonBean, BaseViewHolder> {
    DialogCallback callback;
    public RefundReasonAdapter(int layoutResId, List<RefundReasonBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundReasonBean item) {
        helper.setText(R.id.reason_title,item.cancel_reason);
        if (item.choose){
            helper.setBackgroundRes(R.id.reason_choose,R.drawable.select_yes);
        }else{
            helper.setBackgroundRes(R.id.reason_choose,R.drawable.select_no);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the tapped item is at hand here, so all flags are cleared first to keep a
                // single chosen reason.
                if (!item.choose){
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).choose=false;
                    }
                    item.choose=true;
                    notifyDataSetChanged();
                }
                if (callback!=null){
                    callback.onCallBack(0,item);
                }
            }
        });
    }
}
