/*
 * The beans' choose flags hold the selection state. convert paints each chip from its flag, and a
 * tap rewrites the flags across getData() and then redraws the list. The callback may be null;
 * when set, it receives the adapter position and the bean on every tap, even when the tapped chip
 * was already chosen.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.home.bean.FeatureTypeBean;

import java.util.List;

/**
 * Single-choice row of feature chips; a tap makes the tapped chip the only chosen one and reports
 * its position to the callback.
 */
public class FeatureTypeAdapter extends BaseQuickAdapter<FeatureTypeBean, BaseViewHolder> {

    DialogCallback callback;

    public FeatureTypeAdapter(int layoutResId, List<FeatureTypeBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, FeatureTypeBean item) {
        helper.setText(R.id.feature_title, item.title);
        // The background is set in both branches because a recycled holder keeps the previous
        // row's drawable.
        if (item.choose) {
            helper.setBackgroundRes(R.id.feature_title, R.drawable.shape_09_10dp);
        } else {
            helper.setBackgroundRes(R.id.feature_title, R.drawable.shape_ea_10dp);
        }
        // A new listener is set at each bind, so it refers to this row's item and holder.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the chip that is already chosen changes no flags and skips the redraw.
                if (!item.choose) {
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).choose = false;
                    }
                    item.choose = true;
                    notifyDataSetChanged();
                }
                if (callback != null) {
                    // The position is read at click time; RecyclerView returns NO_POSITION (-1)
                    // while the row is being removed.
                    callback.onCallBack(helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
