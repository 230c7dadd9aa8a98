/*
 * Shows second-level category entries as an image plus a title, and tracks the chosen entry
 * through the erJiChoose flag on each item. Tapping a row moves the mark to that row, so after a
 * tap only that row is chosen. The whole list is then refreshed so the title colours follow the
 * flags, and the item is reported to the DialogCallback with code 0.
 */
package com.valsavex.guangzhongservice.ui.fenlei.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ErJiHotBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class ClassifyDetailErJiAdapter extends BaseQuickAdapter<ErJiHotBean.DataBean, BaseViewHolder> {
    DialogCallback callback;

    public ClassifyDetailErJiAdapter(int layoutResId, List<ErJiHotBean.DataBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ErJiHotBean.DataBean item) {
        // image is appended to a fixed host prefix, so it is expected to be a relative path; a
        // null image becomes the text "null" inside the URL.
        MyGlide.withNoCrop(helper.getView(R.id.erji_img).getContext(), "https://images.example/" + item.image, helper.getView(R.id.erji_img));
        // The colour is set in both branches because a recycled holder would otherwise keep the
        // previous row's colour.
        if (item.erJiChoose) {
            helper.setTextColor(R.id.erji_title, helper.getView(R.id.erji_title).getContext().getResources().getColor(R.color.color_009E96));
        } else {
            helper.setTextColor(R.id.erji_title, helper.getView(R.id.erji_title).getContext().getResources().getColor(R.color.color_333));
        }
        helper.setText(R.id.erji_title, item.category_name);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already chosen skips the reset and redraw but still
                // fires the callback, so repeated taps are still reported.
                if (!item.erJiChoose) {
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).erJiChoose = false;
                    }
                    item.erJiChoose = true;
                    // notifyDataSetChanged rebinds every row, so the previously chosen row loses
                    // its highlight.
                    notifyDataSetChanged();
                }
                if (callback != null) {
                    callback.onCallBack(0, item);
                }
            }
        });
    }
}
