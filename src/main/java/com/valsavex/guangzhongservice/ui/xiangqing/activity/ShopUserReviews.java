/*
 * Shows a paged list of reviews for one item. The reviews come from the technician comment
 * endpoint or the goods comment endpoint, depending on the type extra. A filter dialog picks the
 * comment_type sent to the server. initView reads the intent extras and binds the adapter to the
 * shared reviewsBeans list. initData, pull-to-refresh, load-more and the filter dialog each set
 * the page field and then call loadData. netSuccess reads that same field to decide whether the
 * response replaces the list or is appended to it, and which refresh animation to finish.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;
import com.valsavex.guangzhongservice.ui.xiangqing.adapter.UserReviewsAdapter;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserReviewsBean;
import com.valsavex.guangzhongservice.ui.xiangqing.dialog.UserReviewsDialog;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reviews of one service ("type" = "shop", "goodsId" is the goods id) or of one technician
 * ("type" = "jishi", "goodsId" is the technician id), in pages of 10, filtered by
 * 全部/好评/中评/差评 through UserReviewsDialog.
 */
public class ShopUserReviews extends BaseActivity {

    @BindView(R.id.revie_choose)
    ImageView revieChoose;
    @BindView(R.id.revi_haoping)
    TextView reviHaoping;
    @BindView(R.id.revi_num)
    TextView reviNum;
    @BindView(R.id.revi_spinner)
    TextView reviSpinner;
    @BindView(R.id.revi_recy)
    RecyclerView reviRecy;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.user_tips)
    TextView user_tips;

    /**
     * The adapter holds this list by reference, so it is cleared and filled in place and then
     * followed by notifyDataSetChanged, never replaced.
     */
    List<UserReviewsBean.DataBean.CommentBean> reviewsBeans;
    UserReviewsAdapter adapter;
    /**
     * Page of the request in flight. netSuccess reads it to choose between clearing the list and
     * appending to it, so it must be set before loadData is called.
     */
    private int page = 1;
    /**
     * Defaults to 0 when the extra is missing, and is sent unchanged as goods_id or technician_id.
     */
    private int goodsId;
    private String type;
    /**
     * "0" 全部, "1" 好评, "2" 中评, "3" 差评.
     */
    private String commentType = "0";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shop_user_reviews;
    }

    @Override
    protected void initView() {
        goodsId = getIntent().getIntExtra("goodsId", 0);
        type = getIntent().getStringExtra("type");
        // Any type other than "jishi", including null, is treated as a goods review list here and
        // in loadData.
        title_text.setText("jishi".equals(type) ? "技师评价" : "用户评价");
        // The count passed in stays shown until the first successful response overwrites it with
        // the server's count.
        String goodsNum = getIntent().getStringExtra("goodsNum");
        if (!TextUtils.isEmpty(goodsNum)) {
            reviNum.setText(goodsNum);
        }

        reviRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        reviewsBeans = new ArrayList<>();
        adapter = new UserReviewsAdapter(R.layout.user_reviews_adapter, reviewsBeans);
        reviRecy.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        page = 1;
        loadData(page);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.reviews_back).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            loadData(page);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadData(page);
        });
    }

    /**
     * The parameter shadows the page field, and callers pass the field itself. Example: the second
     * load-more sends page=3 and limit=10, so the server is asked for items 21 to 30 under the
     * current comment_type.
     */
    private void loadData(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("limit", "10");
        params.put("comment_type", commentType);
        if ("jishi".equals(type)) {
            params.put("technician_id", goodsId + "");
            iPrenserterImp.postFormBody(params, "store/technician_comment", UserReviewsBean.class);
        } else {
            params.put("goods_id", goodsId + "");
            iPrenserterImp.postFormBody(params, "goods/goods_comment", UserReviewsBean.class);
        }
    }

    @OnClick({R.id.revie_choose, R.id.revi_spinner})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.revie_choose:
            case R.id.revi_spinner:
                new UserReviewsDialog(this, new DialogCallback() {
                    @Override
                    public void onCallBack(int index, Object... Obj) {
                        // The dialog's first extra argument is the chosen label. Any label other
                        // than the three listed maps to "0".
                        String choose = (String) Obj[0];
                        reviSpinner.setText(choose);
                        switch (choose) {
                            case "好评":
                                commentType = "1";
                                break;
                            case "中评":
                                commentType = "2";
                                break;
                            case "差评":
                                commentType = "3";
                                break;
                            default:
                                commentType = "0";
                        }
                        // Resetting to page 1 makes netSuccess clear the old list, so reviews from
                        // the previous filter are not mixed with the new ones.
                        page = 1;
                        loadData(page);
                    }
                }).showDialog();
                break;
        }
    }

    @Override
    protected void netSuccess(Object model) {
        if (model instanceof UserReviewsBean) {
            if (page == 1) {
                reviewsBeans.clear();
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            UserReviewsBean bean = (UserReviewsBean) model;
            if (bean.status == 1 && bean.data != null) {
                // An empty or null rate is shown as "好评0%".
                reviHaoping.setText("好评" + (TextUtils.isEmpty(bean.data.is_comment_rate) ? "0" : bean.data.is_comment_rate) + "%");
                reviNum.setText(bean.data.count + "条评论");
                if (bean.data.comment != null) {
                    reviewsBeans.addAll(bean.data.comment);
                }
            } else {
                ToastUtils.show(this, bean.msg);
            }
            // The tip reflects the whole accumulated list, so an empty later page leaves the
            // earlier reviews on screen and the tip hidden.
            user_tips.setVisibility(reviewsBeans.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void netFailed(Object error) {
        // Both animations are finished because nothing here records which gesture started the
        // failed request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
