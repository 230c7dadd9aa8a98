/*
 * Binds LocationSection rows to two layouts: headers show their letter text and content rows show
 * the wrapped entry's name.
 */
package com.valsavex.guangzhongservice.ui.home.city;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;

import java.util.List;

public class MyLocationAdapter extends BaseSectionQuickAdapter<LocationSection, BaseViewHolder> {

    public MyLocationAdapter(int layoutResId, int sectionHeadResId, List<LocationSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, LocationSection item) {
        helper.setText(R.id.item_my_location_head, item.header);

    }

    @Override
    protected void convert(BaseViewHolder helper, LocationSection item) {
        // Content rows are built only from a ListBean, so t is expected to be non-null here.
        helper.setText(R.id.item_my_location_name, item.t.getName());
    }
}
