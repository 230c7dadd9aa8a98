/*
 * Binds each service item from the home listing data into a product card showing title,
 * introduction, price, unit, sold count and picture. Text fields are joined directly onto fixed
 * prefixes, and the picture path is appended to the image host prefix before MyGlide loads it into
 * the row's ImageView.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class ShopXiangmuAdapter extends BaseQuickAdapter<HomeLanMuBean.DataBean, BaseViewHolder> {

    public ShopXiangmuAdapter(int layoutResId, @Nullable List<HomeLanMuBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLanMuBean.DataBean item) {
        helper.setText(R.id.xianmu_title,item.goods_name);
        helper.setText(R.id.xiangmu_content,item.introduction);
        helper.setText(R.id.xiangmu_price,item.price);
        // Unit and sales get literal prefixes, so unit 次 and volume 12 display as /次 and 已售12.
        helper.setText(R.id.xiangmu_guige,"/"+item.unit);
        helper.setText(R.id.xiangmu_yishou,"已售"+item.volume);
        ImageView imageView=helper.getView(R.id.xiangmu_img);
        MyGlide.with(helper.itemView.getContext(), "https://images.example/"+item.picture,5,imageView);
    }
}
