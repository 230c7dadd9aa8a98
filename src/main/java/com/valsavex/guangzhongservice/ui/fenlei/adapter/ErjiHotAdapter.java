/*
 * Shows a name and an image for each hot second-level category, with no click handling of its own.
 */
package com.valsavex.guangzhongservice.ui.fenlei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ErJiHotBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class ErjiHotAdapter extends BaseQuickAdapter<ErJiHotBean.DataBean, BaseViewHolder> {
    public ErjiHotAdapter(int layoutResId, List<ErJiHotBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErJiHotBean.DataBean item) {
        helper.setText(R.id.hot_name, item.category_name);
        // item.image goes to MyGlide unchanged, without the host prefix that
        // ClassifyDetailErJiAdapter adds.
        MyGlide.with(helper.getView(R.id.hot_img).getContext(), item.image, 5, helper.getView(R.id.hot_img));
    }
}
