/*
 * Lists a shop's user reviews in a paged RecyclerView with pull-to-refresh and load-more.
 * Visibility, refresh and load-more all go through loadData, which posts the store id, the page
 * and a page size of 10 to the store comment endpoint. netSuccess receives the
 * UserStoreCommentBean, converts each entry into the adapter's comment type and updates the count
 * label, while netFailed ends the indicator and steps the page back. The page field is shared
 * state: it chooses which page is requested and whether a reply replaces or extends the list.
 * shopId must be set before the tab becomes visible, because loadData sends nothing while it is 0.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.UserReviewsAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserReviewsBean;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserStoreCommentBean;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserShopFourFragment extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView reviRecy;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    List<UserReviewsBean.DataBean.CommentBean> reviewsBeans;
    UserReviewsAdapter adapter;
    /**
     * Page to request, starting at 1; when it is 1, netSuccess replaces the list instead of adding
     * to it.
     */
    private int page = 1;
    @BindView(R.id.four_num)
    TextView four_num;
    /**
     * Package-private so the hosting activity can assign it; 0 means no shop and no requests.
     */
    int shopId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_shop_four;
    }

    @Override
    protected void initView() {
        reviRecy.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        reviewsBeans = new ArrayList<UserReviewsBean.DataBean.CommentBean>();
        // reviewsBeans is the list given to the adapter; netSuccess edits it in place and then
        // notifies the adapter.
        adapter = new UserReviewsAdapter(R.layout.user_reviews_adapter, reviewsBeans);
        // The adapter shows this layout while the list is empty, placing it in the RecyclerView's
        // parent.
        adapter.setEmptyView(R.layout.default_page_no_body, (ViewGroup) reviRecy.getParent());
        reviRecy.setAdapter(adapter);

    }

    @Override
    protected void initData() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads each time the tab becomes visible, from page 1, so coming back after paging
        // replaces the list rather than adding the current page to it again.
        if (getUserVisibleHint()) {
            page = 1;
            loadData(page, refreshLayout, 1);
        }
    }

    /**
     * Builds the form with string values; for example shopId 12 on the second page gives store_id
     * "12", page "2" and limit "10".
     */
    private void loadData(int page, RefreshLayout refreshLayout, int touch) {
        if (shopId != 0) {
            HashMap params = new HashMap();
            params.put("store_id", shopId + "");
            params.put("page", page + "");
            params.put("limit", 10 + "");
            iPrenserterImp.postFormBody(params, "store/store_comment", UserStoreCommentBean.class);
        }
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData(page, refreshLayout, 1);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request; netFailed lowers it again.
            page++;
            loadData(page, refreshLayout, 2);
        });
    }

    @Override
    protected void netSuccess(Object model) {
        if (model instanceof UserStoreCommentBean) {
            // Page 1 means a first load or a refresh, so the old list is dropped and the refresh
            // indicator is ended; any later page ends the load-more indicator and keeps the list.
            if (page == 1) {
                reviewsBeans.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            UserStoreCommentBean bean = ((UserStoreCommentBean) model);
            // Entries are copied field by field from the endpoint's type into the adapter's
            // comment type; an empty or non-success reply adds nothing.
            if (bean.status == 1 && bean.data.size() > 0) {
                for (UserStoreCommentBean.DataBean b : bean.data) {
                    UserReviewsBean.DataBean.CommentBean commentBean = new UserReviewsBean.DataBean.CommentBean();
                    commentBean.content = b.content;
                    commentBean.create_time = b.create_time;
                    commentBean.goods_name = b.goods_name;
                    commentBean.id = b.id;
                    commentBean.img_url = b.img_url;
                    commentBean.star = b.star;
                    commentBean.user_avat = b.user_avat;
                    commentBean.user_id = b.user_id;
                    commentBean.user_name = b.user_name;
                    commentBean.user_addr = b.user_addr;

                    // At most one reply is copied.
                    if (b.children != null) {
                        UserReviewsBean.DataBean.CommentBean.ReplyBean replyBean = new UserReviewsBean.DataBean.CommentBean.ReplyBean();
                        replyBean.content = b.children.content;
                        replyBean.create_time = b.children.create_time;
                        replyBean.id = b.children.id;
                        // The reply's image field is used as its avatar.
                        replyBean.user_avat = b.children.img_url;
                        commentBean.reply = new ArrayList<>();
                        commentBean.reply.add(replyBean);
                    }
                    reviewsBeans.add(commentBean);
                    adapter.notifyDataSetChanged();
                }
                // The count is of all the reviews listed, this reply's included.
                four_num.setText(reviewsBeans.size() + "条评论");

            } else {
                // An empty successful page shows no message; only a status other than 1 shows the
                // server's message.
                if (bean.status != 1)
                    ToastUtils.show(context,bean.msg);
            }
        }
    }

    @Override
    protected void netFailed(Object msg) {
        // Ends the refresh or load-more as netSuccess does; a failed load-more gives its page back.
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            page--;
            refreshLayout.finishLoadMore();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
