/*
 * Binds a product row showing image, name and paid price. MineEvaluateAdapter uses it for the
 * nested one-item list in both of its row types. Unlike EvaluateShopAdapter, it loads the image
 * through MyGlide.withTop and shows no spec or quantity.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class EvaluateWaitAdapter extends BaseQuickAdapter<MineEvaluateBean.EvaluateData,BaseViewHolder> {
    public EvaluateWaitAdapter(int layoutResId, @Nullable List<MineEvaluateBean.EvaluateData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineEvaluateBean.EvaluateData item) {

        MyGlide.withTop(helper.getView(R.id.refund_img).getContext(),item.picture, 10, helper.getView(R.id.refund_img));

        // The price is shown with a yuan sign prefix: order_pay_price 25 becomes "￥25".
        helper.setText(R.id.refund_fuwu_name,item.goods_name);
        helper.setText(R.id.refund_price,"￥"+item.order_pay_price);
    }
}
