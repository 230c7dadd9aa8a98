/*
 * Wraps a XiangMuType for sectioned lists: one constructor makes a header row with a title, the
 * other makes an item row holding one spec.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.XiangMuBean;

public class XiangmuSection extends SectionEntity<XiangMuBean.XiangMuType> {
    public XiangmuSection(boolean isHeader, String header) {
        super(isHeader, header);

    }

    public XiangmuSection(XiangMuBean.XiangMuType detailBean) {
        super(detailBean);
    }
}
