/*
 * A multi-choice list of complaint types. Each tap toggles one bean's choose flag and that row's
 * image in place. It also adds the bean's id to, or removes it from, chooseType, a string of
 * selected ids each followed by a comma. After every tap the whole string goes to the callback
 * with 0 as the first argument, so the receiver always sees the full current selection rather than
 * a change.
 */
package com.valsavex.guangzhongservice.ui.order.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.order.bean.OrderComplaintBean;

import java.util.List;

public class OrderComplaintAdapter extends BaseQuickAdapter<OrderComplaintBean.DataBean,
        BaseViewHolder> {
    //所选择的类型
    String chooseType = "";
    DialogCallback callback;

    public OrderComplaintAdapter(int layoutResId, List<OrderComplaintBean.DataBean> data, DialogCallback callback) {
        super(layoutResId, data);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderComplaintBean.DataBean item) {
        if (item.choose) {
            helper.setBackgroundRes(R.id.order_cancle_item_img, R.drawable.select_yes);
        } else {
            helper.setBackgroundRes(R.id.order_cancle_item_img, R.drawable.select_no);
        }
        helper.setText(R.id.order_canlce_item_title, item.value);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.choose) {
                    // Only this row's image is changed, with no notify call, since toggling one
                    // complaint type leaves the other rows as they were.
                    helper.setBackgroundRes(R.id.order_cancle_item_img, R.drawable.select_no);
                    item.choose = false;
                    // Removes the whole id only: with a leading comma, id 1 matches ",1," and not
                    // the end of ",11,"; the order of ids follows the order they were tapped.
                    if (chooseType.contains(item.id + ",")) {
                        // Worked example for removing 3 from "3,7,": the prefixed string ",3,7,"
                        // has ",3," replaced by ",", giving ",7,", and substring(1) drops the
                        // added comma to leave "7,".
                        chooseType = ("," + chooseType).replace("," + item.id + ",", ",").substring(1);
                    }
                } else {
                    helper.setBackgroundRes(R.id.order_cancle_item_img, R.drawable.select_yes);
                    item.choose = true;
                    // Appending at the end keeps the ids in the order they were selected.
                    chooseType = chooseType + item.id + ",";
                }
                if (callback != null) {
                    // The callback is also made after a deselection, so clearing the last choice
                    // reports an empty string.
                    callback.onCallBack(0, chooseType);
                }
            }
        });
    }
}
