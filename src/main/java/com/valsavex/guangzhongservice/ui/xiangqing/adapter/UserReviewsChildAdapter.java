/*
 * Shows each reply under a review as one text line. The speaker label depends only on the row
 * position, not on any field of the reply.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserReviewsBean;

import java.util.List;

public class UserReviewsChildAdapter extends BaseQuickAdapter<UserReviewsBean.DataBean.CommentBean.ReplyBean, BaseViewHolder> {


    public UserReviewsChildAdapter(int layoutResId, @Nullable List<UserReviewsBean.DataBean.CommentBean.ReplyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserReviewsBean.DataBean.CommentBean.ReplyBean item) {

        // Even positions get 商家回复 and odd ones get 用户回复, so positions 0, 1 and 2 read merchant,
        // user, merchant; the reply list has to alternate in that order for the labels to match.
        if (helper.getAdapterPosition()%2==0){
            helper.setText(R.id.child_text,"商家回复："+item.content);
        }else {
            helper.setText(R.id.child_text,"用户回复："+item.content);
        }
    }
}
