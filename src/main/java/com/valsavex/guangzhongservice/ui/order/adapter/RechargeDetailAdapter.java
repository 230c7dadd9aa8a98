/*
 * Lists account records by type. Only the types 购物 (shopping) and 充值 (recharge) set the amount,
 * with a "元" suffix. Shopping amounts are shown as given. Recharge amounts turn "-" into "+", so
 * "-50" shows as "+50元". For any other type the amount view is left unchanged.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.bean.RechargeDetailBean;

import java.util.List;

public class RechargeDetailAdapter extends BaseQuickAdapter<RechargeDetailBean.DataBean, BaseViewHolder> {
    public RechargeDetailAdapter(int layoutResId, List<RechargeDetailBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeDetailBean.DataBean item) {
        helper.setText(R.id.rech_deta_name,item.getType());
        if (item.getType().equals("购物")){
            helper.setText(R.id.rech_data_price,item.getAcco_num()+"元");
        }else if (item.getType().equals("充值")){
            helper.setText(R.id.rech_data_price,item.getAcco_num().replace("-","+")+"元");
        }
    }
}
