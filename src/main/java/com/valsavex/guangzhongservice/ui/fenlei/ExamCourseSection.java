/*
 * Section item for a grouped list: the string constructor makes a header row, and the ErJiBean
 * constructor makes a content row wrapping that bean.
 */
package com.valsavex.guangzhongservice.ui.fenlei;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.valsavex.guangzhongservice.ui.fenlei.bean.ClassifyBean;

public class ExamCourseSection extends SectionEntity<ClassifyBean.DataBean.ErJiBean> {

    public ExamCourseSection(boolean isHeader, String header) {
        super(isHeader, header);

    }

    public ExamCourseSection(ClassifyBean.DataBean.ErJiBean erJiBean) {
        super(erJiBean);
    }




}
