/*
 * Binds the goods of one cart store: name, introduction, count and a picture loaded through
 * MyGlide from item.picture as given, with 10 as its third argument. The plus, minus and delete
 * buttons are child clicks handled by the parent ShopCarAdapter. The row whose holder position
 * equals the list's last index hides car_info_view; with 3 goods that is the row at position 2.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.bean.ShopCarBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.ArrayList;
import java.util.List;

public class ShopCarInfoAdapter extends BaseQuickAdapter<ShopCarBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Points to the list given to the constructor and is used only to find the last position.
     */
    private List<ShopCarBean.DataBean.ListBean> infoData = new ArrayList<>();

    public ShopCarInfoAdapter(int layoutResId, List<ShopCarBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        infoData = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarBean.DataBean.ListBean item) {
        helper.setText(R.id.car_info_name, item.goods_name);
        helper.setText(R.id.car_info_content, item.introduction);
        helper.setText(R.id.car_info_num, "" + item.num);
        helper.addOnClickListener(R.id.car_info_jia);
        helper.addOnClickListener(R.id.car_info_jian);
        helper.addOnClickListener(R.id.shop_car_delete);
        MyGlide.with(helper.getView(R.id.car_info_heart).getContext(),
                item.picture, 10,
                helper.getView(R.id.car_info_heart));
        if (infoData != null && infoData.size() > 0 && (infoData.size() - 1) == (helper.getPosition())) {
            helper.setVisible(R.id.car_info_view, false);
        }


    }

    private MultiTransformation<Bitmap> mation;

}
