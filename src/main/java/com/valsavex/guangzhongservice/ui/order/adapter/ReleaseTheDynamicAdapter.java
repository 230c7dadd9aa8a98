/*
 * Shows the photos picked for a post plus an add tile. An item flagged isAddImage shows the add
 * drawable with its delete icon hidden. Any other item loads its photo URL through Glide, fitted
 * and with 5-pixel rounded corners, and shows the delete icon. The delete icon is a child click,
 * so removal is left to the adapter's child-click listener.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.bean.ReleaseTheDynamicBean;

import java.util.List;

public class ReleaseTheDynamicAdapter extends BaseQuickAdapter<ReleaseTheDynamicBean, BaseViewHolder> {
    public ReleaseTheDynamicAdapter(int layoutResId, List<ReleaseTheDynamicBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseTheDynamicBean item) {
        helper.addOnClickListener(R.id.item_release_del_iv);

        // Both branches set the delete icon's visibility, so a recycled row switches correctly
        // between add tile and photo.
        if (item.isAddImage()) {
            helper.getView(R.id.item_release_del_iv).setVisibility(View.GONE);
            helper.setImageResource( R.id.item_release_iv,R.drawable.item_release_the_dynamic_add);
        } else {
            helper.getView(R.id.item_release_del_iv).setVisibility(View.VISIBLE);
            Glide.with(helper.getView(R.id.item_release_iv).getContext())
                    .load(item.getPhotoUrl())
                    .transform(new FitCenter(), new RoundedCorners(5)).
                    into((ImageView) helper.getView(R.id.item_release_iv));
        }
    }
}
