/*
 * Each recommended category entry fills one adapter_home_category row: the category name goes into
 * the text and the image is loaded through MyGlide.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.HomeRecommonCategoryBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

/**
 * The home page's recommended categories: picture and name per row.
 */
public class HomeCategoryAdapter extends BaseQuickAdapter<HomeRecommonCategoryBean.DataDTO.ListDTO, BaseViewHolder> {

    public HomeCategoryAdapter(List<HomeRecommonCategoryBean.DataDTO.ListDTO> data) {
        super(R.layout.adapter_home_category, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecommonCategoryBean.DataDTO.ListDTO item) {
        helper.setText(R.id.home_category_name, item.getCategoryName());
        ImageView imageView = helper.getView(R.id.home_category_img);
        // getImage() is appended to the image host prefix, so it must be a relative path; a null
        // image puts the text "null" into the URL.
        MyGlide.with(imageView.getContext(), "https://images.example/" + item.getImage(), 10, imageView);
    }
}
