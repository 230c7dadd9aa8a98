/*
 * Renders a list of booking time slots, each in one of three states: unavailable, chosen or plain.
 * Tapping a free slot makes it the only chosen slot across the whole adapter data, redraws every
 * row and reports the slot to the callback with code 1. Tapping an unavailable slot only shows a
 * toast. The choose flags in the data list are the shared selection state.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.YuYueTimeBean;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.List;

public class YuYueTimeAdapter extends BaseQuickAdapter<YuYueTimeBean, BaseViewHolder> {

    DialogCallback callback;

    public YuYueTimeAdapter(int layoutResId, @Nullable List<YuYueTimeBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, YuYueTimeBean item) {
        LinearLayout line_yu_yue=helper.getView(R.id.line_yu_yue);
        TextView tv_time=helper.getView(R.id.yue_time);
        TextView yu_yue_tips=helper.getView(R.id.yu_yue_tips);

        tv_time.setText(item.time);
        // An unavailable slot can't be picked: it shows the tip, and clicking
        // it only toasts.
        if (item.unavailable){

            line_yu_yue.setBackground(tv_time.getContext().getResources().getDrawable(R.drawable.shape_333_3dp));
            yu_yue_tips.setVisibility(View.VISIBLE);

        }else {
            // The tip is hidden here so that a recycled row last bound to an unavailable slot does
            // not keep showing it.
            yu_yue_tips.setVisibility(View.GONE);
            if (item.choose){
                line_yu_yue.setBackground(tv_time.getContext().getResources().getDrawable(R.drawable.shape_009e96_5dp));
                tv_time.setTextColor(tv_time.getContext().getResources().getColor(R.color.white));
            }else {
                line_yu_yue.setBackground(tv_time.getContext().getResources().getDrawable(R.drawable.shape_333_3dp));
                tv_time.setTextColor(tv_time.getContext().getResources().getColor(R.color.color_333));

            }
        }
        // The listener is set on every bind so it captures the item now in this row, not the one
        // bound before the row was recycled.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.unavailable){
                    // Tapping the slot that is already chosen skips the reset but still reaches
                    // the callback, so the callback can fire more than once for the same slot.
                    if (!item.choose){
                        // Clearing every flag and then setting this one keeps at most one slot
                        // chosen. notifyDataSetChanged is needed because the row that was chosen
                        // before, anywhere in the list, has to repaint too.
                        for (int i=0;i<getData().size();i++){
                            getData().get(i).choose=false;
                        }
                        item.choose=true;
                        notifyDataSetChanged();
                    }
                    if (callback!=null){
                        callback.onCallBack(1,item);
                    }
                }else {
                    ToastUtils.show(helper.itemView.getContext(),"该时间段不可选");
                }

            }
        });
    }
}
