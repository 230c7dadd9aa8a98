/*
 * Binds one evaluated product per row into a list item: the image is loaded through MyGlide.with,
 * and the name, paid price, spec and quantity are written into the matching text views.
 * BaseQuickAdapter inflates the given layout and calls convert once for each row it binds. The
 * layout must contain every view id used here.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class EvaluateShopAdapter extends BaseQuickAdapter<MineEvaluateBean.EvaluateData,BaseViewHolder> {


    public EvaluateShopAdapter(int layoutResId, @Nullable List<MineEvaluateBean.EvaluateData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineEvaluateBean.EvaluateData item) {

        // The image view is looked up once for its Context and again as the load target, so both
        // refer to the same view.
        MyGlide.with(helper.getView(R.id.refund_img).getContext(),item.picture, 3, helper.getView(R.id.refund_img));

        // setText returns the holder, which lets the four calls chain. For example, order_num 2
        // shows as "X 2".
        helper.setText(R.id.refund_fuwu_name,item.goods_name)
                .setText(R.id.refund_price, "￥"+item.order_pay_price)
                .setText(R.id.shop_guige, item.spec_name)
                .setText(R.id.shop_num,"X "+item.order_num);
    }
}
