/*
 * Binds each effective coupon from VoucherBean into one row of the coupon list. It fills in the
 * title, name, expiry date, price and minimum spend, and labels the action button from the item's
 * isInvalide flag.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.bean.VoucherBean;
import com.valsavex.guangzhongservice.until.DateUtils;

import java.util.List;

public class VoucherAdapter extends BaseQuickAdapter<VoucherBean.DataBean.EffectiveBean, BaseViewHolder> {


    public VoucherAdapter(int layoutResId, List<VoucherBean.DataBean.EffectiveBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherBean.DataBean.EffectiveBean item) {
        // Registers the button as a child click target, so taps on it go to the adapter's
        // item-child click listener instead of the row click.
        helper.addOnClickListener(R.id.voucher_btn);
        // The price is a double, so a price of 10 prints as "10.0" both here and in the amount
        // field below.
        helper.setText(R.id.vourcher_title, "平台通用  " + item.c_coupon_price + "元代金券");
        helper.setText(R.id.vourcher_name, item.c_coupon_title);
        helper.setText(R.id.vourcher_time, "有效至" + (DateUtils.getDateToString(item.coupon_aval_time, "yyyy-MM-dd")));
        helper.setText(R.id.voucher_price, item.c_coupon_price + "");
        helper.setText(R.id.voucher_manjian, "满" + item.c_coupon_buy_price + "可用");

        // The button colour is set on every bind, whichever label follows.
        helper.setTextColor(R.id.voucher_btn, helper.getView(R.id.voucher_btn).getContext().getResources().getColor(R.color.color_ec4f18));
        // isInvalide starts true in EffectiveBean, so rows show the first label unless something
        // clears the flag.
        if (item.isInvalide) {
            helper.setText(R.id.voucher_btn, "领卷");
        } else {
            helper.setText(R.id.voucher_btn, "使用");
        }
    }
}
