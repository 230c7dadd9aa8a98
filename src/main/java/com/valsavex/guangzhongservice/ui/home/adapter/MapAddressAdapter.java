/*
 * Fills list rows from MapAddressBean items, one row per item, using whichever row layout id the
 * caller passes to the constructor.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.MapAddressBean;

import java.util.List;

public class MapAddressAdapter extends BaseQuickAdapter<MapAddressBean, BaseViewHolder> {
    public MapAddressAdapter(int layoutResId, List<MapAddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapAddressBean item) {
        // Only the three text fields are shown; the region names, postcode and coordinates on the
        // bean are not used when binding.
        helper.setText(R.id.map_name, item.mapName)
                .setText(R.id.map_address, item.mapAddress)
                .setText(R.id.map_people, item.mapPeople);


    }
}
