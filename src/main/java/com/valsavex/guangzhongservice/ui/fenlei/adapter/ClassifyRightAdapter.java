/*
 * Draws a sectioned list. Header rows show a section name with an optional right_all button, and
 * content rows show a category name and image. Clicks are not handled here: right_all and
 * right_parent are registered as child click targets, so the owner's child-click listener receives
 * them.
 */
package com.valsavex.guangzhongservice.ui.fenlei.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.fenlei.ExamCourseSection;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class ClassifyRightAdapter extends BaseSectionQuickAdapter<ExamCourseSection, BaseViewHolder> {

    DialogCallback callback;

    public ClassifyRightAdapter(int layoutResId, int sectionHeadResId, List<ExamCourseSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, ExamCourseSection item) {
        String s = item.header;
        // the header text is followed by a suffix after the last '*'
        String substring = s.substring(0, s.lastIndexOf("*"));
        // The section whose name equals this fixed literal hides its right_all button; every other
        // section shows it.
        if ("热门".equals(substring)) {
            helper.setVisible(R.id.right_all, false);
        } else {
            helper.setVisible(R.id.right_all, true);
        }
        helper.setText(R.id.right_header, substring);
        helper.addOnClickListener(R.id.right_all);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamCourseSection item) {
        helper.setText(R.id.right_content, item.t.category_name);
        // Reads item.t, the payload of a non-header entry, and puts the same fixed host prefix
        // before the image path.
        MyGlide.withNoCrop(helper.getView(R.id.right_img).getContext(), "https://images.example/" + item.t.image, helper.getView(R.id.right_img));
        helper.addOnClickListener(R.id.right_parent);
    }
}
