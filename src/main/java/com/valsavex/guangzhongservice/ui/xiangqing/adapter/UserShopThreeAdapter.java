/*
 * Binds each staff profile card with name, sex label, rating percentage, city, short bio, circular
 * avatar and star count. Optional fields are hidden when empty. Because each bind sets visibility
 * in both directions, a recycled card never keeps a previous profile's values visible.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserShopThreeBean;
import com.valsavex.guangzhongservice.until.StarIndicator;

import java.util.List;

public class UserShopThreeAdapter extends BaseQuickAdapter<UserShopThreeBean.DataBean, BaseViewHolder> {
    public UserShopThreeAdapter(int layoutResId, @Nullable List<UserShopThreeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserShopThreeBean.DataBean item) {
        helper.setText(R.id.three_name,item.true_name);
        // Only sex 0 maps to 男; any other value, including unexpected ones, shows 女.
        if (item.sex==0){
            helper.setText(R.id.three_sex,"男");
        }else {
            helper.setText(R.id.three_sex,"女");
        }
        // evaluate is shown with a percent sign appended, so 98 displays as 98%; a null or empty
        // value hides the label instead.
        if (!TextUtils.isEmpty(item.evaluate)){
            helper.setVisible(R.id.three_pingjia,true);
            helper.setText(R.id.three_pingjia,item.evaluate+"%");
        }else {
            helper.setVisible(R.id.three_pingjia,false);
        }
        if (!TextUtils.isEmpty(item.city)){
            helper.setVisible(R.id.three_city,true);
            helper.setText(R.id.three_city,item.city);
        }else {
            helper.setVisible(R.id.three_city,false);
        }
        // A null or empty self_brief falls back to the placeholder text 暂无简介.
        helper.setText(R.id.three_content,TextUtils.isEmpty(item.self_brief)?"暂无简介":item.self_brief);
        MyGlide.withCircleCrop(helper.getView(R.id.three_img).getContext(),"https://images.example/"+item.head_portrait,helper.getView(R.id.three_img));

        StarIndicator starIndicator=helper.getView(R.id.three_star);
        // The star count comes from evaluate_count, not from the evaluate percentage shown above.
        starIndicator.setChoseNumber(item.evaluate_count);


    }
}
