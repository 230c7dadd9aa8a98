/*
 * Renders the left-hand category list and marks a row as chosen according to the item's choose
 * flag. A chosen row shows an indicator view, gets a different background and has its name tinted.
 * The adapter only reads the flag, so whoever changes choose must also refresh the adapter for the
 * highlight to move.
 */
package com.valsavex.guangzhongservice.ui.fenlei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ClassifyBean;

import java.util.List;

public class ClassifyLeftAdapter extends BaseQuickAdapter<ClassifyBean.DataBean, BaseViewHolder> {

    DialogCallback callback;
    public ClassifyLeftAdapter(int layoutResId, List<ClassifyBean.DataBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassifyBean.DataBean item) {
        // Every branch sets visibility, background and colour, so a recycled row never keeps the
        // previous item's look.
        if (item.choose) {
            helper.setVisible(R.id.left_view, true);
            helper.setBackgroundRes(R.id.left_rela, R.color.color_f9);
            helper.setTextColor(R.id.left_name, helper.getView(R.id.left_name).getContext().getResources().getColor(R.color.color_009E96));
        } else {
            helper.setVisible(R.id.left_view, false);
            helper.setBackgroundRes(R.id.left_rela, R.color.white);
            helper.setTextColor(R.id.left_name, helper.getView(R.id.left_name).getContext().getResources().getColor(R.color.color_333));
        }
        helper.setText(R.id.left_name, item.cate_name);
    }
}
