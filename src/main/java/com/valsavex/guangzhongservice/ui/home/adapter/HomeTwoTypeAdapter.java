/*
 * Each second-level category fills one adapter_home_type cell. HomeTypeAdapter inflates the same
 * layout, so both levels fill home_type_name and home_type_img.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.HomeTwoTypeBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

/**
 * Second-level categories of the home page, drawn like the first-level grid cells.
 */
public class HomeTwoTypeAdapter extends BaseQuickAdapter<HomeTwoTypeBean.DataBean, BaseViewHolder> {

    public HomeTwoTypeAdapter(List<HomeTwoTypeBean.DataBean> data) {
        super(R.layout.adapter_home_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTwoTypeBean.DataBean item) {
        helper.setText(R.id.home_type_name, item.category_name);
        ImageView imageView = helper.getView(R.id.home_type_img);
        // Loaded with withNoCrop from the host prefix plus the bean's relative path; a null image
        // gives "null" in the URL.
        MyGlide.withNoCrop(imageView.getContext(), "https://images.example/" + item.image, imageView);
    }
}
