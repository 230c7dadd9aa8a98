/*
 * BaseQuickAdapter calls convert for each row it binds. Each call puts one GoodsBean onto the row
 * layout given to the constructor, and that layout must contain the six zhiyue_goods views used
 * here.
 */
package com.valsavex.guangzhongservice.joe;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.bean.TechnicianBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

/**
 * The goods a technician offers, on his profile page.
 */
public class ZhiYueAdapter extends BaseQuickAdapter<TechnicianBean.GoodsBean, BaseViewHolder> {

    public ZhiYueAdapter(int layoutResId, List<TechnicianBean.GoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TechnicianBean.GoodsBean item) {
        helper.setText(R.id.zhiyue_goods_name, item.getGoods_name());
        helper.setText(R.id.zhiyue_goods_content, item.getIntroduction());
        helper.setText(R.id.zhiyue_goods_price, item.getPrice());
        // The unit gets a leading slash so it reads after the price, e.g. unit hour shows as
        // /hour.
        helper.setText(R.id.zhiyue_goods_unit, "/" + item.getUnit());
        // The sold count follows the 已售 label, e.g. volume 12 shows 已售12.
        helper.setText(R.id.zhiyue_goods_volume, "已售" + item.getVolume());
        ImageView imageView = helper.getView(R.id.zhiyue_goods_img);
        // picture is appended to a fixed image host, so it must be a path, not a full address.
        MyGlide.with(imageView.getContext(), "https://images.example/" + item.getPicture(), 5, imageView);
    }
}
