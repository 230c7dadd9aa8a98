/*
 * One row of the location list: either a header carrying an initial letter, or a content row
 * wrapping one MyLocationBean.ListBean.
 */
package com.valsavex.guangzhongservice.ui.home.city;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;

public class LocationSection extends SectionEntity<MyLocationBean.ListBean> implements Serializable {

    public LocationSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public LocationSection(MyLocationBean.ListBean arrayBean) {
        super(arrayBean);
    }

}
