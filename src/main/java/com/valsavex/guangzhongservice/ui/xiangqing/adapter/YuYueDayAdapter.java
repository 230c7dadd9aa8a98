/*
 * Shows each bookable day as a name and a code, and colours both texts from the item's choose
 * flag. The adapter only reads that flag in convert. Changing the selection and refreshing the
 * list happen wherever the data is owned.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.YuYueDayBean;

import java.util.List;

public class YuYueDayAdapter extends BaseQuickAdapter<YuYueDayBean, BaseViewHolder> {
    DialogCallback callback;

    public YuYueDayAdapter(int layoutResId, @Nullable List<YuYueDayBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;

    }

    @Override
    protected void convert(BaseViewHolder helper, YuYueDayBean item) {
        TextView tv_name = helper.getView(R.id.day_name);
        TextView tv_code = helper.getView(R.id.day_code);

        tv_name.setText(item.name);
        tv_code.setText(item.code);
        // Both branches set the colours explicitly because rows are recycled; without the else
        // branch, a recycled row could keep the highlight colour of a day that was chosen before.
        if (item.choose) {
            tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.color_009E96));
            tv_code.setTextColor(tv_code.getContext().getResources().getColor(R.color.color_009E96));
        } else {
            tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.color_333));
            tv_code.setTextColor(tv_code.getContext().getResources().getColor(R.color.color_333));

        }
    }
}
