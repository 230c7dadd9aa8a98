/*
 * Each featured store entry fills one adapter_home_shop row. Name, introduction and address come
 * straight from the getters, the rating is prefixed with 评分, and the logo is loaded through
 * MyGlide from the image host plus the store's logo path.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.JingXuanShopBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

/**
 * The home page's featured stores: logo, name, introduction, rating and address per row.
 */
public class HomeShopAdapter extends BaseQuickAdapter<JingXuanShopBean.DataDTO.SiftDTO, BaseViewHolder> {

    public HomeShopAdapter(List<JingXuanShopBean.DataDTO.SiftDTO> data) {
        super(R.layout.adapter_home_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JingXuanShopBean.DataDTO.SiftDTO item) {
        helper.setText(R.id.home_shop_name, item.getSName());
        helper.setText(R.id.home_shop_intro, item.getSIntro());
        // For example, 4.5 shows as "评分4.5"; a null rating shows as "评分null".
        helper.setText(R.id.home_shop_evaluate, "评分" + item.getSEvaluate());
        helper.setText(R.id.home_shop_address, item.getAddress());
        ImageView imageView = helper.getView(R.id.home_shop_img);
        // getSLogo() must be a path relative to the image host; a null logo puts "null" into the
        // URL.
        MyGlide.with(imageView.getContext(), "https://images.example/" + item.getSLogo(), 10, imageView);
    }
}
