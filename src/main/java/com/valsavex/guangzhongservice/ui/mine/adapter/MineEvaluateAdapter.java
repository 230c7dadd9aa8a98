/*
 * Lists the user's evaluations with two layouts, chosen per row by BaseMultiItemQuickAdapter from
 * the item's type. Type OTHERS_WAIT uses the wait layout, and type OTHERS_AlREADY uses the layout
 * with content and star rating. Both row types show the shop name, the creation date and a
 * "completed" label. Each also nests a vertical RecyclerView whose EvaluateWaitAdapter holds only
 * this item, so the product line is drawn by that child adapter.
 */
package com.valsavex.guangzhongservice.ui.mine.adapter;

import android.widget.RatingBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.mine.bean.MineEvaluateBean;
import com.valsavex.guangzhongservice.until.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class MineEvaluateAdapter extends BaseMultiItemQuickAdapter<MineEvaluateBean.EvaluateData,BaseViewHolder> {
    public MineEvaluateAdapter(List<MineEvaluateBean.EvaluateData> data) {
        super(data);
        // Each item type must be registered with its layout here. Otherwise the multi-item adapter
        // has no layout for that type.
        addItemType(MineEvaluateBean.EvaluateData.OTHERS_WAIT,R.layout.adapter_evaluate_wait);
        addItemType(MineEvaluateBean.EvaluateData.OTHERS_AlREADY,R.layout.adapter_evaluate_already);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineEvaluateBean.EvaluateData item) {
        // The view type equals the item type registered above, so this switch picks which views
        // exist in the holder.
        switch (helper.getItemViewType()){
            case MineEvaluateBean.EvaluateData.OTHERS_WAIT:

            helper.setText(R.id.refund_name,item.s_name);
            // order_create_time goes through Long.valueOf and is formatted as a yyyy-MM-dd date.
            helper.setText(R.id.refund_time, DateUtils.getDateToString(Long.valueOf(item.order_create_time), "yyyy-MM-dd"));
            // "已完成" means completed. Both cases set the same label.
            helper.setText(R.id.text_type,"已完成");

            // Delete and action buttons report through the adapter's item-child click listener.
            helper.addOnClickListener(R.id.refund_bt_del);
            helper.addOnClickListener(R.id.refund_btn);

            // A one-element list, so the nested adapter renders exactly this item's product row.
            List<MineEvaluateBean.EvaluateData> arrayList = new ArrayList<>();
            arrayList.add(item);

            RecyclerView recyclerView_wait = helper.getView(R.id.wait_recy);
            // A new layout manager and adapter are created on every bind, replacing whatever the
            // recycled view held.
            recyclerView_wait.setLayoutManager(new LinearLayoutManager(recyclerView_wait.getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView_wait.setAdapter(new EvaluateWaitAdapter(R.layout.adapter_mine_refund_child,arrayList));

                break;

            case MineEvaluateBean.EvaluateData.OTHERS_AlREADY:
                helper.setText(R.id.refund_name,item.s_name);
                helper.setText(R.id.refund_time,DateUtils.getDateToString(Long.valueOf(item.order_create_time), "yyyy-MM-dd"));
                helper.setText(R.id.text_type,"已完成");


                // The evaluation text is shown only in the already-evaluated layout.
                helper.setText(R.id.pingjia_count,item.content);

                helper.addOnClickListener(R.id.refund_bt_buy);
                helper.addOnClickListener(R.id.rela_already);

                RatingBar bar = helper.getView(R.id.main_bar);
                // star is applied to the rating bar each bind, so recycled rows show the current
                // item's rating.
                bar.setRating(item.star);
                bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

                    }
                });

                List<MineEvaluateBean.EvaluateData> arrayList_lines = new ArrayList<>();
                arrayList_lines.add(item);

                RecyclerView recyclerView_lines = helper.getView(R.id.already_recy);
                recyclerView_lines.setLayoutManager(new LinearLayoutManager(recyclerView_lines.getContext(), LinearLayoutManager.VERTICAL, false));
                // Reuses EvaluateWaitAdapter and its child layout, just as the wait case does.
                recyclerView_lines.setAdapter(new EvaluateWaitAdapter(R.layout.adapter_mine_refund_child,arrayList_lines));

                break;

        }
    }
}
