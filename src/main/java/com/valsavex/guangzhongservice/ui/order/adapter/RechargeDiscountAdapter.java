/*
 * Shows recharge options as single-choice cards. The chosen item uses shape_10a39c_5dp with white
 * text, and the others use shape_white_5dp with color_333 text. Tapping an unchosen card clears
 * choose on every item, sets it on the tapped one and redraws all rows. Every tap, including one
 * on the already chosen card, passes the item to the callback with code 0.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.bean.RechargeDiscountBean;

import java.util.List;

public class RechargeDiscountAdapter extends BaseQuickAdapter<RechargeDiscountBean, BaseViewHolder> {
    DialogCallback callback;

    public RechargeDiscountAdapter(int layoutResId, List<RechargeDiscountBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDiscountBean item) {
        helper.setText(R.id.rech_dis_name,item.name);
        helper.setText(R.id.rech_dis_present,item.present);
        // Both branches set the background and both text colours, so a recycled card never keeps
        // the look of the item it showed before.
        if (item.choose){
            helper.setBackgroundRes(R.id.line_parent,R.drawable.shape_10a39c_5dp);
            helper.setTextColor(R.id.rech_dis_name,helper.getView(R.id.rech_dis_name).getContext().getResources().getColor(R.color.white));
            helper.setTextColor(R.id.rech_dis_present,helper.getView(R.id.rech_dis_present).getContext().getResources().getColor(R.color.white));
        }else{
            helper.setBackgroundRes(R.id.line_parent,R.drawable.shape_white_5dp);
            helper.setTextColor(R.id.rech_dis_name,helper.getView(R.id.rech_dis_name).getContext().getResources().getColor(R.color.color_333));
            helper.setTextColor(R.id.rech_dis_present,helper.getView(R.id.rech_dis_present).getContext().getResources().getColor(R.color.color_333));
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice lives only in the items' choose flags, so all are reset before the
                // tapped one is set; tapping the third of four options leaves false, false, true,
                // false.
                if (!item.choose){
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).choose=false;
                    }
                    item.choose=true;
                    // The whole list is redrawn because the position of the previously chosen row
                    // isn't kept.
                    notifyDataSetChanged();
                }
                // A repeated tap on the chosen card still reports it, without a redraw.
                if (callback!=null){
                    callback.onCallBack(0,item);
                }
            }
        });

    }
}
