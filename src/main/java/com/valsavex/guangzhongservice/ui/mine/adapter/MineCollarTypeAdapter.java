/*
 * Shows a row of type tabs where only one can be selected at a time. Tapping a tab clears choose
 * on every item, sets it on the tapped one, and redraws the whole list. The tapped item is then
 * handed to the optional DialogCallback. The choose flags live in the shared data list, so the
 * selection persists across rebinds.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.mine.bean.MineCollarTypeBean;

import java.util.List;

public class MineCollarTypeAdapter extends BaseQuickAdapter<MineCollarTypeBean,BaseViewHolder> {
    /**
     * Optional. The click handler checks it for null, so passing null only turns off
     * notifications.
     */
    DialogCallback callback;

    public MineCollarTypeAdapter(int layoutResId, @Nullable List<MineCollarTypeBean> data,DialogCallback callback) {
        super(layoutResId, data);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCollarTypeBean item) {

        helper.setText(R.id.collar_type_title,item.title);
        TextView textView = helper.getView(R.id.collar_type_title);
        View view = helper.getView(R.id.collar_type_view);


        // A chosen tab shows its indicator view and 15-size text, others hide it and use 14.
        // Setting both states keeps recycled views correct.
        if (item.choose){
            view.setVisibility(View.VISIBLE);
            textView.setTextSize(15);
        }else {
            view.setVisibility(View.GONE);
            textView.setTextSize(14);
        }

        // The listener is reattached on each bind, so it always captures the item now shown in
        // this row.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reselecting a tab already chosen skips the reset and the redraw.
                if (!item.choose){
                    for (int i = 0; i <getData().size() ; i++) {
                        getData().get(i).choose=false;
                    }
                    item.choose=true;
                    notifyDataSetChanged();
                }

                // Fires on every tap, including a repeat tap, with code 0 and the tapped item.
                if (callback != null) {
                    callback.onCallBack(0, item);
                }
            }
        });
    }
    private int dp2px(float dpVal, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics());
    }
}
