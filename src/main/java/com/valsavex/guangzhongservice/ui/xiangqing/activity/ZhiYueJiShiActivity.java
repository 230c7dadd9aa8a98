/*
 * Shows a technician's detail page, fetched once by the id intent extra. initData blocks the
 * screen with a non-cancellable loading dialog and calls getTechnicianDetails. The response then
 * fills the name, shop, intro, banner portrait, goods list and the first comment. The goods list
 * instance is shared with the adapter, so appending to it and notifying refreshes the list. Taps
 * open goods detail, the technician map, the shop page or the reviews page. The map tap and the
 * shop id are only set up once a response has succeeded.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.ZhiYueAdapter;
import com.valsavex.guangzhongservice.joe.bean.TechnicianBean;
import com.valsavex.guangzhongservice.joe.network.RetrofitUtils;
import com.valsavex.guangzhongservice.joe.network.api.JoeService;
import com.valsavex.guangzhongservice.joe.network.callback.BaseRequestCallBackCopy;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.until.GlideImageLoader;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.xiangqing.ZhiYueJiShiMapActivity;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.ShopDetailBean;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.GoodsBGABanner;
import com.valsavex.guangzhongservice.until.LoadingDialog;
import com.valsavex.guangzhongservice.until.StarIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiYueJiShiActivity extends BaseActivity {
    @BindView(R.id.jishi_banner)
    GoodsBGABanner jishiBanner;
    @BindView(R.id.jishi_name)
    TextView jishiName;
    @BindView(R.id.jishi_keyue)
    TextView jishiKeyue;
    @BindView(R.id.jishi_juli)
    TextView jishiJuli;
    @BindView(R.id.jishi_shop_name)
    TextView jishiShopName;
    @BindView(R.id.jishi_yue_time)
    TextView jishiYueTime;
    @BindView(R.id.jishi_recy)
    RecyclerView jishiRecy;
    @BindView(R.id.shop_pingjia_num)
    TextView shopPingjiaNum;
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
    @BindView(R.id.jishi_present)
    TextView jishiPresent;

    ZhiYueAdapter adapter;
    /**
     * The same list instance is handed to ZhiYueAdapter, so later addAll calls change what the
     * adapter shows.
     */
    List<TechnicianBean.GoodsBean> lanMuBeanList;
    @BindView(R.id.comments_content)
    TextView commentsTv;
    @BindView(R.id.comments_layout)
    RelativeLayout commentsLayout;
    /**
     * Stays 0 until a detail response arrives, so a shop-button tap before then sends 0.
     */
    private int dianPuId;

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object error) {

    }

    @Override
    protected void initView() {
        jishiRecy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lanMuBeanList = new ArrayList<>();
        adapter = new ZhiYueAdapter(R.layout.adapter_jishi_zhi_yue, lanMuBeanList);
        jishiRecy.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes lanMuBeanList directly, which is the adapter's own data.
                startActivity(new Intent(jishiRecy.getContext(),
                        ShopDetailActivity.class)
                        .putExtra("goodsId", lanMuBeanList.get(position).getGoods_id()));
            }
        });
    }

    @Override
    protected void initData() {
        LoadingDialog dialog = new LoadingDialog(this);
        // The dialog cannot be dismissed by the user. It closes only in onFinish.
        dialog.setCancelable(false);
        dialog.show();
        Map<String, Object> params = new HashMap<>(16);
        // Missing extras default to 0. The same id is reused as "goodsId" when opening the reviews
        // page.
        params.put("id", getIntent().getIntExtra("id", 0));
        RetrofitUtils.getInstance().createInterface(JoeService.class).
                getTechnicianDetails(params)
                .enqueue(new BaseRequestCallBackCopy<TechnicianBean>(this) {
                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccessful(TechnicianBean data) {
                        // The map click listener is attached only here, so it exists only after a
                        // successful response.
                        jishiJuli.setOnClickListener(v -> ZhiYueJiShiMapActivity.open(ZhiYueJiShiActivity.this, data));
                        dianPuId = data.getFid();
                        jishiPresent.setText(data.getSelf_brief());
                        // Only the first comment is shown. With no comments, the comment block is
                        // hidden and the commentsTv text view is shown instead.
                        if (data.getComment() != null && data.getComment().size() > 0) {
                            ShopDetailBean.DataBean.CommentBean commentBean =
                                    data.getComment().get(0);
                            // The avatar path is appended to a fixed base URL and loaded as a
                            // circle crop.
                            MyGlide.withCircleCrop(
                                    ZhiYueJiShiActivity.this,
                                    "https://avatar-bucket.example/" + commentBean.user_avat,
                                    detailUserImg);
                            detailUserName.setText(commentBean.user_name);
                            detailUserStar.setChoseNumber(commentBean.star);
                            detailUserTime.setText(DateUtils.getDateToString(commentBean.create_time,
                                    "yyyy-MM-dd"));
                            detailUserContent.setText(commentBean.content);
                        } else {
                            commentsTv.setVisibility(View.VISIBLE);
                            commentsLayout.setVisibility(View.GONE);
                        }
                        // addAll appends to the list, so getGoods must not be null, and the result
                        // adds to whatever the list already holds.
                        lanMuBeanList.addAll(data.getGoods());
                        adapter.notifyDataSetChanged();
                        jishiShopName.setText(data.getS_name());
                        jishiName.setText(data.getTrue_name());
                        // data.count is shown with a comment-count suffix.
                        shopPingjiaNum.setText(data.count + "条评论");

                        List<String> bannerList = new ArrayList<>();
                        // The banner gets a single image, the head portrait appended to a fixed
                        // base URL.
                        bannerList.add("https://cdn-images.example/" + data.getHead_portrait());

                        jishiBanner.setImages(bannerList)
                                .setImageLoader(new GlideImageLoader())
                                .setOnBannerListener(new OnBannerListener() {
                                    @Override
                                    public void OnBannerClick(int position) {
                                    }
                                }).start();
                    }
                });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_zhi_yue_jishi;
    }

    @OnClick({R.id.jishi_yue_time, R.id.jishi_sho_btn, R.id.shop_pinglun_btn})
    public void onViewClicked(View view) {
        // jishi_yue_time is bound to this method but has no case, so its taps fall into default
        // and do nothing.
        switch (view.getId()) {
            case R.id.jishi_sho_btn:
                startActivity(new Intent(this, UserShopActivity.class)
                        .putExtra("dianpuId", dianPuId));
                break;
            case R.id.shop_pinglun_btn:
                // The reviews page gets the technician id under "goodsId", and type "jishi" marks
                // it as a technician review.
                startActivity(new Intent(this, ShopUserReviews.class)
                        .putExtra("goodsId", getIntent().getIntExtra("id", 0))
                        .putExtra("type", "jishi"));
                break;
            default:
        }
    }
}
