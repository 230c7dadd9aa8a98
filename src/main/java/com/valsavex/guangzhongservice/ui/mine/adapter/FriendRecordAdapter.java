/*
 * Fills a friend record row with the name, registration date and type, plus an image taken from
 * the item's heartResId. BaseQuickAdapter calls convert for each bound row, using the layout
 * passed to the constructor.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.bean.FriendRecordBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.List;

public class FriendRecordAdapter extends BaseQuickAdapter<FriendRecordBean,BaseViewHolder> {
    public FriendRecordAdapter(int layoutResId, @Nullable List<FriendRecordBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FriendRecordBean item) {

        // The time value gets the prefix "注册日期:" (registration date) and is shown as it comes.
        helper.setText(R.id.record_name,item.name)
              .setText(R.id.record_time,"注册日期:"+item.time)
              .setText(R.id.record_type,item.type);

        // heartResId is passed to MyGlide.withNoCrop as the image source for this row.
        MyGlide.withNoCrop(helper.getView(R.id.record_img).getContext(), item.heartResId, helper.getView(R.id.record_img));

    }
}
