/*
 * Shows search results as goods rows in one of two layouts, chosen by each item's itemType. The
 * vertical row is a card with a visit time, coupon and promotion badges, the seller name, sales
 * and rating. The horizontal row has clickable areas. Every bind computes a "today HH:MM" label
 * for the next half-hour slot from the device clock, but only the vertical layout displays it.
 * Taps on the horizontal row's two registered areas reach the host through the base adapter's
 * child-click listener.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.home.bean.SearchBean;
import com.valsavex.guangzhongservice.ui.until.MyGlide;

import java.util.Calendar;
import java.util.List;

public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchBean.DataBean.GoodsBean, BaseViewHolder> {

    public SearchResultAdapter(List<SearchBean.DataBean.GoodsBean> data) {
        super(data);
        addItemType(SearchBean.DataBean.GoodsBean.OTHERS_V, R.layout.adapter_search_result);
        addItemType(SearchBean.DataBean.GoodsBean.OTHERS_H, R.layout.adapter_home_lan_mu);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.DataBean.GoodsBean item) {
        // The clock is read on every bind, so rows bound at different moments can show different
        // slots.
        Calendar c = Calendar.getInstance();//可以对每个时间域单独修改
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        String time;

        // round up to the next half hour
        if (minute < 30) {
            minute = 30;
        } else {
            minute = 0;
            // Past the half hour the slot moves to the next whole hour, for example 14:45 becomes
            // 15:00. 23:40 wraps to hour 0 with no day change, so the label still reads as today.
            if (hour == 23) {
                hour = 0;
            } else {
                hour++;
            }

        }

        // Minutes are only 0 or 30 at this point. Hour 0 is written as 00 and minute 0 as :00,
        // while other hours get no zero padding: 9:05 gives 今天9:30 and 14:45 gives 今天15:00.
        if (minute == 0) {
            if (hour == 0) {
                time = "今天00:00";
            } else {
                time = "今天" + hour + ":00";
            }
        } else {
            if (hour == 0) {
                // This branch only ever produces 今天00:30.
                time = "今天00:" + minute;
            } else {
                time = "今天" + hour + ":" + minute;
            }
        }
        switch (helper.getItemViewType()) {
            case SearchBean.DataBean.GoodsBean.OTHERS_V:

                helper.setText(R.id.visit_time, time);
                helper.setText(R.id.result_title, "" + item.goods_name);
                // A null introduction falls back to a placeholder text; an empty string is shown
                // as it is.
                helper.setText(R.id.result_content, item.introduction != null ? item.introduction : "暂无服务介绍");
                helper.setText(R.id.result_price, "" + item.price);
                helper.setText(R.id.result_unit, "元/" + item.unit);

                // Only the first coupon is shown, as a "领券减" amount; a null or empty list hides
                // the badge.
                if (item.coupon != null && item.coupon.size() > 0) {
                    helper.setVisible(R.id.result_coupon, true);
                    helper.setText(R.id.result_coupon, "领券减" + item.coupon.get(0).coupon_price);
                } else {
                    helper.setVisible(R.id.result_coupon, false);
                }
                // The first promotion is shown as its use limit followed by its discount; a null
                // or empty list hides the badge.
                if (item.promotion != null && item.promotion.size() > 0) {
                    helper.setVisible(R.id.result_ticket, true);
                    helper.setText(R.id.result_ticket, "满" + item.promotion.get(0).coupon_use_limit + "减" + item.promotion.get(0).coupon_price);
                } else {
                    helper.setVisible(R.id.result_ticket, false);
                }
                // is_type "1" shows a fixed label in place of the seller name; is_type has to be
                // non-null here because equals is called on it.
                if (item.is_type.equals("1")) {
                    helper.setText(R.id.result_sname, "直约服务");
                } else {
                    helper.setText(R.id.result_sname, "" + item.s_name);
                }

                helper.setText(R.id.result_volume, "已售" + item.volume);
                helper.setText(R.id.result_rate, "好评率" + item.is_comment_rate + "%");

                // The picture path is appended to a fixed media host and drawn cropped to a
                // circle.
                MyGlide.withCircleCrop(helper.getView(R.id.result_img).getContext(), "https://media-bucket.example/" + item.picture, helper.getView(R.id.result_img));

                break;
            case SearchBean.DataBean.GoodsBean.OTHERS_H:
                // Registering both views lets the host's item-child-click listener tell a tap on
                // linear_item from a tap on line_botton.
                helper.addOnClickListener(R.id.linear_item);
                helper.addOnClickListener(R.id.line_botton);
                helper.setText(R.id.lan_mu_name, item.goods_name);

                helper.setText(R.id.lan_mu_volume, "已售" + item.volume + "件 | 好评" + item.is_comment_rate + "%");
                helper.setText(R.id.lan_mu_price, "￥" + item.price + "/" + item.unit);
                // With no coupon the coupon text is cleared, so a recycled row does not keep an
                // earlier item's text.
                if (item.coupon != null && item.coupon.size() > 0) {
                    // This layout formats the first coupon as use limit and discount, the same
                    // form the vertical layout uses for promotions.
                    helper.setText(R.id.lan_mu_coupon, "满" + item.coupon.get(0).coupon_use_limit + "减" + item.coupon.get(0).coupon_price);
                } else {
                    helper.setText(R.id.lan_mu_coupon, "");
                }


                LinearLayout line_botton = helper.getView(R.id.line_botton);
                // For is_type "1" the strip is hidden and its name text is left as it was.
                // Otherwise the seller name is set and the strip is made visible again, which a
                // recycled row needs after it was hidden.
                if (item.is_type.equals("1")) {
                    line_botton.setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.lan_mu_into_name, item.s_name);
                    line_botton.setVisibility(View.VISIBLE);
                }
                // Unlike the vertical layout, the picture value is passed to MyGlide unchanged,
                // with no host prefix.
                MyGlide.withTop(helper.getView(R.id.lan_mu_img).getContext(), item.picture, 10, helper.getView(R.id.lan_mu_img));
                break;
        }

    }
}
