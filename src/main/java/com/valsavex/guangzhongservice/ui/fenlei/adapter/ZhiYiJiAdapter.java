/*
 * Renders type entries with an indicator view and a tinted name driven by each item's choose flag,
 * and makes a tap select that entry alone. The click handler resets choose on all items and sets
 * it on the tapped one. It then calls notifyDataSetChanged so every row redraws, and passes the
 * item to the DialogCallback with code 0.
 */
package com.valsavex.guangzhongservice.ui.fenlei.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.home.bean.HomeTypeBean;

import java.util.List;

public class ZhiYiJiAdapter extends BaseQuickAdapter<HomeTypeBean.DataBean, BaseViewHolder> {

    DialogCallback callback;

    public ZhiYiJiAdapter(int layoutResId, List<HomeTypeBean.DataBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTypeBean.DataBean item) {
        // Visibility and colour are set in both branches, so a recycled row reflects only the
        // current item.
        if (item.choose) {
            helper.setVisible(R.id.left_view, true);
            helper.setTextColor(R.id.left_name, helper.getView(R.id.left_name).getContext().getResources().getColor(R.color.color_009E96));
        } else {
            helper.setVisible(R.id.left_view, false);
            helper.setTextColor(R.id.left_name, helper.getView(R.id.left_name).getContext().getResources().getColor(R.color.color_333));
        }
        helper.setText(R.id.left_name, item.category_name);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping the loop when the item is already chosen avoids a full redraw; the
                // callback still fires on every tap.
                if (!item.choose) {
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).choose = false;
                    }
                    item.choose = true;
                    notifyDataSetChanged();
                }
                // The callback may be null, in which case a tap only changes the selection.
                if (callback != null) {
                    callback.onCallBack(0, item);
                }
            }
        });
    }
}
