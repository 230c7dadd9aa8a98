/*
 * Binds VIP list entries: the image is loaded through MyGlide.withTop, and the goods name and VIP
 * price are read through the bean's getters.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.bean.VipDataBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipDataBean.ListBean,BaseViewHolder> {
    public VipAdapter(int layoutResId, @Nullable List<VipDataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipDataBean.ListBean item) {

        MyGlide.withTop(helper.getView(R.id.look_img).getContext(),item.getPicture(), 5, helper.getView(R.id.look_img));

        helper.setText(R.id.look_name,item.getGoods_name());
        // Only the VIP price is shown, followed by "元". For example, 88 becomes "88元".
        helper.setText(R.id.look_type,item.getVip_price()+"元");


    }
}
