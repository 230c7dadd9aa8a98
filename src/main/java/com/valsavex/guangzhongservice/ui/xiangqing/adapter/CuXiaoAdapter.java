/*
 * Binds each coupon in a list to one row, showing its spend threshold and its discount together as
 * a single label.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.CuXiaoBean;

import java.util.List;

public class CuXiaoAdapter extends BaseQuickAdapter<CuXiaoBean, BaseViewHolder> {
    public CuXiaoAdapter(int layoutResId, @Nullable List<CuXiaoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CuXiaoBean item) {
        // The label is built as 满{limit}减{price}, so coupon_use_limit 100 and coupon_price 20 show
        // as 满100减20, with both values joined as they are and no number formatting.
        helper.setText(R.id.cu_xiao_name,"满"+item.coupon_use_limit+"减"+item.coupon_price);


    }
}
