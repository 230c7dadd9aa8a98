/*
 * Binds a browsed item into a row: the image is loaded through MyGlide.with, then name and price
 * per unit are shown.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.bean.MineLookBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class MineLookAdapter extends BaseQuickAdapter<MineLookBean,BaseViewHolder> {
    public MineLookAdapter(int layoutResId, @Nullable List<MineLookBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineLookBean item) {

        MyGlide.with(helper.getView(R.id.look_img).getContext(),item.picture, 5, helper.getView(R.id.look_img));

       helper.setText(R.id.look_name,item.goods_name);
       // Price, "元/" and unit are joined directly. For example, price 30 and unit "hour" show as
       // "30元/hour".
       helper.setText(R.id.look_type,item.price+"元/"+item.unit);


    }
}
