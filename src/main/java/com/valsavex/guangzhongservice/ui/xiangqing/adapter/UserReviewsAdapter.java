/*
 * Renders each review as a row with avatar, name, formatted date, content, a joined detail line, a
 * star rating, a nested list of replies and a four-column photo grid. Replies go to a
 * UserReviewsChildAdapter and photos to an OrderRefundAdapter, and each bind builds both from the
 * current item's lists. Each nested list is shown only when its list is non-null and non-empty.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.order.adapter.OrderRefundAdapter;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserReviewsBean;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.StarIndicator;

import java.util.List;

public class UserReviewsAdapter extends BaseQuickAdapter<UserReviewsBean.DataBean.CommentBean, BaseViewHolder> {


    public UserReviewsAdapter(int layoutResId, @Nullable List<UserReviewsBean.DataBean.CommentBean> data) {
        super(layoutResId, data);
    }

    /**
     * Holds the reply adapter from the most recent bind that had replies; every such bind replaces
     * it with a new one.
     */
    UserReviewsChildAdapter childAdapter;

    @Override
    protected void convert(BaseViewHolder helper, UserReviewsBean.DataBean.CommentBean item) {
        //头像
        ImageView imageView=helper.getView(R.id.detail_user_img);
        Log.e("lll","UserReviewsAdapter: "+item.user_avat);
        // The avatar path is appended to the image host prefix and loaded as a circle crop into
        // the row's own ImageView.
        MyGlide.withCircleCrop(imageView.getContext(),"https://images.example/"+item.user_avat,imageView);
        //姓名
        helper.setText(R.id.detail_user_name,item.user_name);
        //时间
        helper.setText(R.id.detail_user_time,DateUtils.getDateToString(item.create_time,"yyyy-MM-dd"));
        //评价内容
        helper.setText(R.id.detail_user_content,item.content);
        //评价详情
        helper.setText(R.id.detail_user_detail,item.user_addr+"　"+item.goods_name+"　"+item.user_name);
        //星星
        StarIndicator starIndicator=helper.getView(R.id.detail_user_star);
        starIndicator.setChoseNumber(item.star);
        RecyclerView recyclerView=helper.getView(R.id.detail_user_recy);
        // Rows are recycled, so visibility is set in both branches; without the GONE branch, a
        // review with no replies could still show the replies of a review bound to this row
        // earlier.
        if (item.reply!=null&&item.reply.size()>0){
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
            childAdapter = new UserReviewsChildAdapter(R.layout.adapter_user_reviews_child,item.reply);
            recyclerView.setAdapter(childAdapter);
            recyclerView.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.GONE);
        }

        /**
         * 照片
         */
        RecyclerView xuan_tu_v_r = helper.getView(R.id.detail_user_img_recy);
        // The grid manager is reset on every bind with four cells per row, so seven photos take
        // two rows.
        xuan_tu_v_r.setLayoutManager( new GridLayoutManager(mContext, 4));
        Log.i("TAG", "58===="+item.img_url);
        // The photo grid follows the same rule as replies: it is hidden when img_url is null or
        // empty, so a recycled row does not keep old photos on screen.
        if (item.img_url != null && item.img_url.size()>0) {
            xuan_tu_v_r.setAdapter( new OrderRefundAdapter(R.layout.item_release_the_dynamic, item.img_url));
            xuan_tu_v_r.setVisibility(View.VISIBLE);
        } else {
            xuan_tu_v_r.setVisibility(View.GONE);
        }

    }

}
