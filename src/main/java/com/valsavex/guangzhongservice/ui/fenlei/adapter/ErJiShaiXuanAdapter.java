/*
 * Lists filter options as text chips and keeps a single-choice mark in each item's choose flag,
 * switching the chip background between two drawables to show it. A tap clears the flag on every
 * item and sets it on the tapped one. It then redraws the list and passes the item to the
 * DialogCallback with code 0.
 */
package com.valsavex.guangzhongservice.ui.fenlei.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ErJiShaiXuanBean;

import java.util.List;

public class ErJiShaiXuanAdapter extends BaseQuickAdapter<ErJiShaiXuanBean, BaseViewHolder> {

    DialogCallback callback;

    public ErJiShaiXuanAdapter(int layoutResId, List<ErJiShaiXuanBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ErJiShaiXuanBean item) {
        helper.setText(R.id.erji_shaixuan, item.s_name);
        // Both branches set the background, so a recycled holder doesn't keep a stale highlight.
        if (item.choose) {
            helper.setBackgroundRes(R.id.erji_shaixuan_parent, R.drawable.shape_09_10dp);
        } else {
            helper.setBackgroundRes(R.id.erji_shaixuan_parent, R.drawable.shape_ea_10dp);
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the chip that is already chosen does no reset or redraw but still
                // reports the item.
                if (!item.choose) {
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).choose = false;
                    }
                    item.choose = true;
                    notifyDataSetChanged();
                }
                if (callback != null) {
                    callback.onCallBack(0, item);
                }
            }
        });
    }

}
