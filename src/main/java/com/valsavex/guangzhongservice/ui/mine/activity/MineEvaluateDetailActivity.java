/*
 * Requests one review by the id passed in the Intent and fills a fixed layout from the reply. The
 * annotated views are written only in netSuccess. The photo grid gets its layout manager in
 * initView but an adapter only when the review has photos. detailBean keeps the loaded review so
 * that clicking the goods card can open the service page. It stays null until a successful reply
 * arrives.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.mine.bean.EvaluateDetailBean;
import com.valsavex.guangzhongservice.ui.order.adapter.OrderRefundAdapter;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.StarIndicator;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.HashMap;

/**
 * One of my reviews, loaded from "personal/comment_detail" by the "Id" extra (the comment id): the
 * reviewed goods, the stars, text and photos, and the merchant's reply when there is one.
 */
public class MineEvaluateDetailActivity extends BaseActivity {

    @BindView(R.id.refund_img)
    ImageView refundImg;
    @BindView(R.id.refund_fuwu_name)
    TextView refundFuwuName;
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.text_pingfen)
    TextView textPingfen;
    @BindView(R.id.main_bar)
    StarIndicator mainBar;
    @BindView(R.id.rela_already)
    RelativeLayout relaAlready;
    @BindView(R.id.detail_user_img)
    ImageView detailUserImg;
    @BindView(R.id.detail_user_name)
    TextView detailUserName;
    @BindView(R.id.detail_user_star)
    StarIndicator detailUserStar;
    @BindView(R.id.detail_user_time)
    TextView detailUserTime;
    @BindView(R.id.detail_user_gexing)
    TextView detailUserGexing;
    @BindView(R.id.detail_user_content)
    TextView detailUserContent;
    @BindView(R.id.detail_user_detail)
    TextView detailUserDetail;
    @BindView(R.id.detail_merchant_img)
    ImageView detailMerchantImg;
    @BindView(R.id.detail_merchant_name)
    TextView detailMerchantName;
    @BindView(R.id.detail_merchant_time)
    TextView detailMerchantTime;
    @BindView(R.id.detail_merchant_content)
    TextView detailMerchantContent;
    @BindView(R.id.detail_user_recy)
    RecyclerView recyPhoto;
    @BindView(R.id.reply_text)
    TextView reply_text;
    @BindView(R.id.reply_rela)
    RelativeLayout reply_rela;

    /**
     * Stays null until a reply with status 1 and data arrives. The click handler checks it, so
     * clicks before then do nothing.
     */
    private EvaluateDetailBean.DataBean detailBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_evaluate_detail;
    }

    @Override
    protected void initView() {
        // Lays out four photos per row. The adapter is attached later, because the photo list is
        // only known once the reply arrives.
        recyPhoto.setLayoutManager(new GridLayoutManager(this, 4));
    }

    @Override
    protected void initData() {
        HashMap<String, String> params = new HashMap<>();
        // getIntExtra falls back to 0 when the extra is missing, so the request is still sent,
        // with id 0.
        params.put("id", getIntent().getIntExtra("Id", 0) + "");
        iPrenserterImp.postFormBody(params, "personal/comment_detail", EvaluateDetailBean.class);
    }

    @Override
    protected void initListener() {
        // The goods card opens the reviewed service once the review has loaded.
        relaAlready.setOnClickListener(v -> {
            if (detailBean != null) {
                // store_id is turned into a String before it is sent under dianpuId.
                startActivity(new Intent(this, ShopDetailActivity.class)
                        .putExtra("goodsId", detailBean.goods_id)
                        .putExtra("dianpuId", "" + detailBean.store_id));
            }
        });
    }

    @Override
    protected void netSuccess(Object object) {
        if (object instanceof EvaluateDetailBean) {
            EvaluateDetailBean bean = (EvaluateDetailBean) object;
            if (bean.status == 1 && bean.data != null) {
                detailBean = bean.data;
                MyGlide.withTop(this, detailBean.picture, 10, refundImg);
                refundFuwuName.setText(detailBean.goods_name);
                refundPrice.setText("￥" + detailBean.price);
                // One star value drives the score text, the goods-card stars and the user's stars.
                textPingfen.setText(detailBean.star + "分");
                mainBar.setChoseNumber(detailBean.star);

                // user_avat holds only a path, which is joined to a fixed host before it is loaded
                // as a circular image.
                MyGlide.withCircleCrop(this, "https://images.example/" + detailBean.user_avat, detailUserImg);
                detailUserName.setText(detailBean.user_name);
                detailUserStar.setChoseNumber(detailBean.star);
                // create_time is formatted with a day-only pattern, so the time of day is not
                // shown.
                detailUserTime.setText(DateUtils.getDateToString(detailBean.create_time, "yyyy-MM-dd"));
                detailUserContent.setText(detailBean.content);
                detailUserDetail.setText(detailBean.goods_name);

                // A null or empty photo list hides the grid instead of leaving a blank area.
                if (detailBean.img_url != null && detailBean.img_url.size() > 0) {
                    recyPhoto.setAdapter(new OrderRefundAdapter(R.layout.item_release_the_dynamic, detailBean.img_url));
                    recyPhoto.setVisibility(View.VISIBLE);
                } else {
                    recyPhoto.setVisibility(View.GONE);
                }

                EvaluateDetailBean.DataBean.ReplyBean reply = detailBean.reply;
                // The reply card shows only when the merchant has replied.
                if (reply != null) {
                    MyGlide.withCircleCrop(this, "https://images.example/" + reply.s_logo, detailMerchantImg);
                    detailMerchantName.setText(reply.s_name);
                    detailMerchantTime.setText(DateUtils.getDateToString(reply.create_time, "yyyy-MM-dd"));
                    reply_text.setText(reply.content);
                    reply_rela.setVisibility(View.VISIBLE);
                } else {
                    reply_rela.setVisibility(View.GONE);
                }
            } else {
                // On a failed status only the message is shown, and every view keeps its layout
                // default.
                ToastUtils.show(this, bean.msg);
            }
        }
    }

    /**
     * A network failure leaves the screen unfilled, and no message is shown.
     */
    @Override
    protected void netFailed(Object error) {

    }
}
