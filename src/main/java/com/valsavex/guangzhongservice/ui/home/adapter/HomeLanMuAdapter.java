/*
 * The constructor maps each itemType to a layout, and convert fills the holder according to its
 * view type. Service cards build their texts from the goods fields and hide the store strip when
 * the bean has no store name; store cards show the store name, rating and logo. Beans must have
 * itemType set before they reach the adapter, as HomeChildFragment does, because the type decides
 * both the layout and the branch.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

/**
 * Goods and stores in columns. A service (OTHERS_FUWU) is a goods card whose body (linear_item)
 * and store strip (line_botton) report to the child click listener; a store (OTHERS_DIANPU) is a
 * store card that the item click listener handles.
 */
public class HomeLanMuAdapter extends BaseMultiItemQuickAdapter<HomeLanMuBean.DataBean, BaseViewHolder> {

    public HomeLanMuAdapter(List<HomeLanMuBean.DataBean> data) {
        super(data);
        addItemType(HomeLanMuBean.OTHERS_FUWU, R.layout.adapter_home_lan_mu);
        addItemType(HomeLanMuBean.OTHERS_DIANPU, R.layout.adapter_home_lan_mu_shop);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLanMuBean.DataBean item) {
        switch (helper.getItemViewType()) {
            case HomeLanMuBean.OTHERS_FUWU:
                // Registers both ids so taps on them reach the child click listener with this
                // row's position.
                helper.addOnClickListener(R.id.linear_item);
                helper.addOnClickListener(R.id.line_botton);
                helper.setText(R.id.lan_mu_name, item.goods_name);
                // For example, volume 12 and is_comment_rate 98 give "已售12件 | 好评98%".
                helper.setText(R.id.lan_mu_volume, "已售" + item.volume + "件 | 好评" + item.is_comment_rate + "%");
                // For example, price 50 and unit 次 give "￥50/次".
                helper.setText(R.id.lan_mu_price, "￥" + item.price + "/" + item.unit);
                if (item.coupon != null && item.coupon.size() > 0) {
                    // Only the first coupon is shown; a use limit of 100 and a price of 10 give
                    // "满100减10".
                    helper.setText(R.id.lan_mu_coupon, "满" + item.coupon.get(0).coupon_use_limit + "减" + item.coupon.get(0).coupon_price);
                } else {
                    // Cleared because the holder may be recycled from a row that had a coupon.
                    helper.setText(R.id.lan_mu_coupon, "");
                }
                LinearLayout line_botton = helper.getView(R.id.line_botton);
                // A GONE strip receives no taps, so an item without a store name never reports a
                // line_botton click.
                if (item.s_name == null || item.s_name.isEmpty()) {
                    line_botton.setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.lan_mu_into_name, item.s_name);
                    line_botton.setVisibility(View.VISIBLE);
                }
                MyGlide.withTop(helper.getView(R.id.lan_mu_img).getContext(), item.picture, 10, helper.getView(R.id.lan_mu_img));
                break;
            case HomeLanMuBean.OTHERS_DIANPU:
                helper.setText(R.id.lan_mu_shop_name, item.s_name);
                // For example, s_evaluate 4.8 gives "评分4.8".
                helper.setText(R.id.lan_mu_shop_evaluate, "评分" + item.s_evaluate);
                MyGlide.withTop(helper.getView(R.id.lan_mu_shop_img).getContext(), item.s_logo, 10, helper.getView(R.id.lan_mu_shop_img));
                break;
        }
    }
}
