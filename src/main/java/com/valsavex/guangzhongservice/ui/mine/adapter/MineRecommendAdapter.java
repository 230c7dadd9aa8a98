/*
 * Shows a recommendation tile with a title and an image, loaded directly with Glide rather than
 * through MyGlide.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.bean.MineRecommendBean;

import java.util.List;

public class MineRecommendAdapter extends BaseQuickAdapter<MineRecommendBean,BaseViewHolder> {
    public MineRecommendAdapter(int layoutResId, @Nullable List<MineRecommendBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineRecommendBean item) {


        helper.setText(R.id.mine_reco_title,item.name);
        // If the load fails, Glide shows the round launcher icon. The holder's view is cast to
        // ImageView for into().
        Glide.with(helper.getView(R.id.mine_reco_img).getContext()).load(item.img).error(R.mipmap.ic_launcher_round).into((ImageView) helper.getView(R.id.mine_reco_img));

    }
}
