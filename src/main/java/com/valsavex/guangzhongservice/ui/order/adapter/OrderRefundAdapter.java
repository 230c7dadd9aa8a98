/*
 * Shows a list of image paths, each loaded through MyGlide as a fixed base address plus the path.
 * The delete icon of the item layout is hidden on every row, so these rows offer no removal.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class OrderRefundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderRefundAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.getView(R.id.item_release_del_iv).setVisibility(View.GONE);

        MyGlide.with(helper.getView(R.id.item_release_iv).getContext(), "https://media.example/"+item, 3, helper.getView(R.id.item_release_iv));

    }
}
