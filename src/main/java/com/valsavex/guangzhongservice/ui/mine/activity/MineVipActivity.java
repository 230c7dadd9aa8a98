/*
 * Shows the membership page. initView sets the status bar, a two-row horizontal grid of goods and
 * three rounded gift images. initData fetches membership details through JoeService.getVipDetails
 * and fills the avatar, expiry date, message, goods list and price. initData runs again on each
 * onResume, so the page reloads after returning from payment or a goods page. The last price is
 * kept in a field and handed to PaySureActivity when the open button is tapped.
 */
package com.valsavex.guangzhongservice.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.joe.bean.VipDataBean;
import com.valsavex.guangzhongservice.joe.network.RetrofitUtils;
import com.valsavex.guangzhongservice.joe.network.api.JoeService;
import com.valsavex.guangzhongservice.joe.network.callback.BaseRequestCallBackCopy;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.mine.adapter.VipAdapter;
import com.valsavex.guangzhongservice.ui.order.activity.PaySureActivity;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.until.RoundedCornersTransformation;
import com.valsavex.guangzhongservice.ui.until.StatusBarUtils;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.until.DateUtils;
import com.valsavex.guangzhongservice.until.HtmlUtils;
import com.valsavex.guangzhongservice.until.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineVipActivity extends BaseActivity {
    @BindView(R.id.vip_heart)
    ImageView vipHeart;
    @BindView(R.id.vip_time)
    TextView vipTime;
    @BindView(R.id.vip_msg)
    TextView vipMsg;
    @BindView(R.id.vip_recy)
    RecyclerView vipRecy;
    @BindView(R.id.vip_open)
    TextView vipOpen;
    @BindView(R.id.vip_user)
    TextView vip_user;
    @BindView(R.id.vip_gift_1)
    ImageView vip_gift_1;
    @BindView(R.id.vip_gift_2)
    ImageView vip_gift_2;
    @BindView(R.id.vip_gift_3)
    ImageView vip_gift_3;

    /**
     * Set only by onSuccessful, so it is null until the first reply arrives; it is sent as
     * pay_price.
     */
    private String price;

    VipAdapter lookAdapter;
    /**
     * The adapter keeps this list instance, so the list is only cleared and refilled, never
     * reassigned.
     */
    List<VipDataBean.ListBean> lookBeanList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_vip;
    }

    @Override
    protected void initView() {
        // The light-status-bar flag is turned off before the bar colour is set to color_009E96.
        StatusBarUtils.setAndroidNativeLightStatusBar(this, false);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_009E96), 0);
        // Two rows laid out horizontally, so items fill column by column and the grid scrolls
        // sideways.
        vipRecy.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));
        lookBeanList = new ArrayList<>();
        lookAdapter = new VipAdapter(R.layout.adapter_mine_look, lookBeanList);
        lookAdapter.setOnItemClickListener((adapter, view, position) -> {
            // goods_id goes through Integer.parseInt, which throws NumberFormatException if it is
            // not a decimal integer.
            startActivity(new Intent(MineVipActivity.this, ShopDetailActivity.class)
                    .putExtra("goodsId", Integer.parseInt(lookBeanList.get(position).getGoods_id()))
                    .putExtra("dianpuId", ""));
        });
        vipRecy.setAdapter(lookAdapter);
        // One RoundedCornersTransformation per corner, each built with 10 and 0.
        // MultiTransformation applies its parts in order, so each image is center-cropped before
        // its corners are rounded.
        RoundedCornersTransformation topLeft = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation topRight = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        RoundedCornersTransformation botRight = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.BOTTOM_RIGHT);
        RoundedCornersTransformation botLeft = new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.BOTTOM_LEFT);
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), topLeft, topRight, botRight, botLeft);
        // The same combined transformation is reused for all three local gift drawables.
        Glide.with(this).load(R.drawable.vip_gift_1).apply(RequestOptions.bitmapTransform(multi)).into(vip_gift_1);
        Glide.with(this).load(R.drawable.vip_gift_2).apply(RequestOptions.bitmapTransform(multi)).into(vip_gift_2);
        Glide.with(this).load(R.drawable.vip_gift_3).apply(RequestOptions.bitmapTransform(multi)).into(vip_gift_3);
    }

    @Override
    protected void initData() {
        // A local dialog captured by the callback, so each initData call opens and, in onFinish,
        // closes its own dialog.
        LoadingDialog dialog = new LoadingDialog(this);
        dialog.setCancelable(false);
        dialog.show();
        // The request sends an empty map; 16 is only the initial capacity.
        Map<String, Object> map = new HashMap<>(16);
        RetrofitUtils.getInstance()
                .createInterface(JoeService.class)
                .getVipDetails(map)
                .enqueue(new BaseRequestCallBackCopy<VipDataBean>(this) {
                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccessful(VipDataBean beanTest) {
                        // reloaded on every resume, so drop the previous items first
                        lookBeanList.clear();
                        // A null list leaves the grid empty instead of failing.
                        if (beanTest.getList() != null) {
                            lookBeanList.addAll(beanTest.getList());
                        }
                        lookAdapter.notifyDataSetChanged();
                        // Any non-zero is_vip counts as a member. vip_time is converted with
                        // Long.valueOf and formatted as yyyy-MM-dd.
                        if (beanTest.getIs_vip() != 0) {
                            vipTime.setText(DateUtils.getDateToString(Long.valueOf(beanTest.getVip_time()), "yyyy-MM-dd"));
                            vipTime.setVisibility(View.VISIBLE);
                            vip_user.setText("VIP用户");
                        } else {
                            // vipTime is hidden here and shown again once the user is VIP.
                            vipTime.setVisibility(View.GONE);
                            vip_user.setText("普通用户");
                        }
                        // The avatar from the reply is loaded cropped to a circle.
                        MyGlide.withCircleCrop(MineVipActivity.this, beanTest.getImg(), vipHeart);
                        // msg passes through HtmlUtils.Html2Text before display.
                        vipMsg.setText(HtmlUtils.Html2Text(beanTest.getMsg()));
                        price = beanTest.getPrice();
                        // A null or empty price hides the open button; otherwise a price of "199",
                        // for example, reads "199/年 立即开通".
                        if (price == null || "".equals(price)) {
                            vipOpen.setVisibility(View.GONE);
                        } else {
                            vipOpen.setVisibility(View.VISIBLE);
                            vipOpen.setText(price + "/年 立即开通");
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes forward, initData runs again and reloads every field and the
        // goods list.
        initData();
    }

    @Override
    protected void initListener() {
        vipOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends pay_type "vip" and the price from the latest reply.
                startActivity(new Intent(MineVipActivity.this, PaySureActivity.class)
                        .putExtra("pay_type", "vip")
                        .putExtra("pay_price", price));
            }
        });
    }

    @Override
    protected void netSuccess(Object beanTest) {

    }

    /**
     * Left empty too; initData's request reports through its own callback rather than this hook.
     */
    @Override
    protected void netFailed(Object throwable) {

    }
}
