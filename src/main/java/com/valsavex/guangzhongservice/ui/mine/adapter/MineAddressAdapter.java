/*
 * Shows the user's saved addresses. It writes receiver and phone, region and detail text, and
 * marks the default entry. It registers four child views for clicks, so a listener set on the
 * adapter can tell item, choose, delete and edit taps apart.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.bean.MineAddressBean;

import java.util.List;

public class MineAddressAdapter extends BaseQuickAdapter<MineAddressBean.DataBean, BaseViewHolder> {
    public MineAddressAdapter(int layoutResId, @Nullable List<MineAddressBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineAddressBean.DataBean item) {

        // Name and phone are joined by two spaces. Province, city and area are joined with no
        // separator.
        helper.setText(R.id.address_name_phone,item.addr_receiver+"  "+item.addr_phone)
                .setText(R.id.address_address,item.addr_province+ item.addr_city + item.addr_area)
                .setText(R.id.address_cont,item.addr_cont);


        // Each id registered here routes a tap to the adapter's item-child click listener instead
        // of the row click.
        helper.addOnClickListener(R.id.lin_item);
        helper.addOnClickListener(R.id.rela_choose);
        helper.addOnClickListener(R.id.address_delete);
        helper.addOnClickListener(R.id.address_edit);

        // Only is_default equal to 1 counts as default. Both branches set a background, so a
        // recycled row never keeps the previous row's mark.
        if (item.is_default==1){
            helper.setBackgroundRes(R.id.address_choose,R.drawable.select_yes);
        }else {
            helper.setBackgroundRes(R.id.address_choose,R.drawable.select_no);
        }
    }
}
