/*
 * Builds the profile screen from three parts: a fixed grid of eight shortcut entries, a sideways
 * strip of recently viewed goods, and header counts filled by a "personal/personal" request. That
 * request is sent on every resume while the fragment is user-visible. initView creates both
 * RecyclerViews over empty lists, and initData fills the shortcut list from two index-aligned
 * arrays. When the response status is 1, netSuccess refills the header texts and rebuilds the
 * viewed-goods list. Grid clicks map positions to screens or to external apps found by package,
 * strip clicks pass the tapped item's ids on, and header clicks go through onViewClicked, switched
 * on view id.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.activity.ConversationActivity;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.mine.activity.MineAddressActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineCollarCenterActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineEvaluateActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineFocusServiceActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineFootHistoryActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineFriendActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MinePersonalActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineRefundActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineSettingActivity;
import com.valsavex.guangzhongservice.ui.mine.activity.MineVipActivity;
import com.valsavex.guangzhongservice.ui.mine.adapter.MineLookAdapter;
import com.valsavex.guangzhongservice.ui.mine.adapter.MineRecommendAdapter;
import com.valsavex.guangzhongservice.ui.mine.bean.MineBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineLookBean;
import com.valsavex.guangzhongservice.ui.mine.bean.MineRecommendBean;
import com.valsavex.guangzhongservice.ui.order.activity.RechargeActivity;
import com.valsavex.guangzhongservice.ui.order.activity.ShopCarActivity;
import com.valsavex.guangzhongservice.ui.order.activity.VoucherActivity;
import com.valsavex.guangzhongservice.ui.qiyu.MessageActivity;
import com.valsavex.guangzhongservice.ui.until.CommonSP;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.xiangqing.activity.ShopDetailActivity;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment {


    @BindView(R.id.mine_heart_img)
    ImageView mineHeartImg;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_rank)
    TextView mineRank;
    @BindView(R.id.mine_message)
    ImageView mineMessage;
    @BindView(R.id.focus_service_text)
    TextView focusServiceText;
    @BindView(R.id.focus_shop_text)
    TextView focusShopText;
    @BindView(R.id.shop_car_text)
    TextView shopCarText;
    @BindView(R.id.mine_balance)
    TextView mineBalance;
    @BindView(R.id.mine_voucher)
    TextView mineVoucher;
    @BindView(R.id.mine_open_vip)
    TextView mine_open_vip;
    @BindView(R.id.recy_recommend)
    RecyclerView recyRecommend;
    @BindView(R.id.recy_look)
    RecyclerView recyLook;
    /**
     * The same list instance is handed to recommendAdapter in initView, and initData appends to
     * it, so its order is the order of positions seen by the click switch in initListener.
     */
    List<MineRecommendBean> recommendBeanList;
    MineRecommendAdapter recommendAdapter;

    /**
     * Shared with lookAdapter; it is rebuilt in netSuccess from users_track and read by position
     * in the strip's click listener, so list index and adapter position must stay the same.
     */
    List<MineLookBean> lookBeanList;
    MineLookAdapter lookAdapter;

    /**
     * Index-aligned with recommendImg: initData reads recommendImg[i] for each i of recommendName,
     * so both need eight entries. The position switch in initListener assumes this order, with
     * positions 6 and 7 launching external apps.
     */
    String[] recommendName = {"领卷中心", "邀请好友", "我的地址", "联系客服", "退款处理", "我的评价", "商家入驻", "师傅入驻"};
    Integer[] recommendImg = {R.drawable.recommend1, R.drawable.recommend2, R.drawable.recommend3,
            R.drawable.recommend4, R.drawable.recommend5, R.drawable.recommend6,
            R.drawable.recommend7, R.drawable.recommend8};
    /**
     * Set only when a response has status 1; the header image click passes it on as the "userdata"
     * extra, so before that it is null.
     */
    private MineBean.DataBean.UserBean userBean;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        // The status bar color can only be set from API 21 on, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).getWindow().setStatusBarColor(getResources().getColor(R.color.color_009E96));
        }
        // Three columns over eight entries give rows of 3, 3 and 2.
        recyRecommend.setLayoutManager(new GridLayoutManager(context, 3));
        recommendBeanList = new ArrayList<>();
        recommendAdapter = new MineRecommendAdapter(R.layout.adapter_mine_recommend, recommendBeanList);
        recyRecommend.setAdapter(recommendAdapter);

        // The VERTICAL decoration draws its drawable between rows and the HORIZONTAL one below
        // draws between columns, together giving grid lines.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_f4_1dp_height_1));
        recyRecommend.addItemDecoration(divider);

        DividerItemDecoration divider1 = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        divider1.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_f4_1dp));
        recyRecommend.addItemDecoration(divider1);


        // A horizontal, non-reversed list, so the viewed goods scroll sideways.
        recyLook.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        lookBeanList = new ArrayList<>();
        lookAdapter = new MineLookAdapter(R.layout.adapter_mine_look, lookBeanList);
        recyLook.setAdapter(lookAdapter);


    }

    @Override
    protected void initData() {
        // Appends, so a second call would duplicate the eight entries; the null check skips
        // filling when initView has not created the list.
        for (int i = 0; i < recommendName.length; i++) {
            MineRecommendBean recommendBean = new MineRecommendBean(recommendName[i], recommendImg[i]);
            if (recommendBeanList != null)
                recommendBeanList.add(recommendBean);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only asks for fresh data when the fragment is marked visible, so hidden tabs do not send
        // the request on resume; the answer comes back through netSuccess.
        if (getUserVisibleHint())
            iPrenserterImp.startRequest(null, "personal/personal", MineBean.class);
    }

    @Override
    protected void initListener() {
        // Positions follow recommendName: 0 to 5 open in-app screens, while 6 and 7 start another
        // app if it has a launcher entry and otherwise show a toast.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            switch (position) {
                case 0:
                    startActivity(new Intent(context, MineCollarCenterActivity.class));
                    break;
                case 1:
                    startActivity(new Intent(context, MineFriendActivity.class));
                    break;
                case 2:
                    startActivity(new Intent(context, MineAddressActivity.class));
                    break;
                case 3:
                    //聊天
                    startActivity(new Intent(getContext(), ConversationActivity.class));
                    break;
                case 4:
                    startActivity(new Intent(context, MineRefundActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(context, MineEvaluateActivity.class));
                    break;
                case 6:
                    // A MAIN/LAUNCHER intent carrying the launch component plus NEW_TASK starts
                    // the other app as its launcher would, in its own task.
                    if (isAppInstalled(context, "com.example.shangjia")) {
                        // 获得该应用的PacketManager
                        PackageManager packageManager = context.getPackageManager();
                        // 获得该应用对应的LaunchIntent
                        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.example.shangjia");
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(launchIntent.getComponent());
                        startActivity(intent);
                    } else {
                        // 未安装该app时提示下载
                        ToastUtils.show(context, "请您下载商家端");
                    }
                    break;
                case 7:
                    if (isAppInstalled(context, "com.convenientHomeMaster.valsavex")) {
                        // 获得该应用的PacketManager
                        PackageManager packageManager = context.getPackageManager();
                        // 获得该应用对应的LaunchIntent
                        Intent launchIntent = packageManager.getLaunchIntentForPackage("com.convenientHomeMaster.valsavex");
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(launchIntent.getComponent());

                        startActivity(intent);
                    } else {
                        // 未安装该app时提示下载
                        ToastUtils.show(context, "请您下载师傅端");
                    }
                    break;
            }
        });
        // Reads the tapped item from lookBeanList; admin_id + "" turns it into a String extra, so
        // the receiver must read "dianpuId" as a string.
        lookAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(context, ShopDetailActivity.class)
                    .putExtra("goodsId", lookBeanList.get(position).goods_id)
                    .putExtra("dianpuId", lookBeanList.get(position).admin_id + ""));
        });
    }

    @Override
    protected void netSuccess(Object object) {
        // Objects of any other type are ignored.
        if (object instanceof MineBean) {
            MineBean mineBean = (MineBean) object;
            // Only status 1 updates the screen; status 0 shows the server message, and any other
            // status does nothing.
            if (mineBean.status == 1) {
                userBean = mineBean.data.user;
                mineName.setText(userBean.user_name);
                // The avatar URL and name are handed to CommonSP as well as shown; the avatar is
                // then loaded into the header image with a circular crop.
                CommonSP.getInstance().savePhotoUrl(userBean.user_avat);
                CommonSP.getInstance().saveName(userBean.user_name);
                MyGlide.withCircleCrop(context, userBean.user_avat, mineHeartImg);
                // is_vip 0 picks the first label of each pair; any other value, not just 1, picks
                // the second.
                mineRank.setText(userBean.is_vip == 0 ? "普通" : "VIP会员");
                mine_open_vip.setText(userBean.is_vip == 0 ? "开通" : "续费");
                // Numbers are turned into text with + "" because setText with a plain int would be
                // taken as a string resource id.
                mineBalance.setText(userBean.user_account + "");
                focusServiceText.setText(mineBean.data.collect_service + "");
                focusShopText.setText(mineBean.data.collect_store + "");
                shopCarText.setText(mineBean.data.cart_count + "");
                mineVoucher.setText(mineBean.data.coupon_count + "");
                List<MineBean.DataBean.UsersTrackBean> usersTrack = mineBean.data.users_track;
                // The list is cleared before refilling so repeated resumes do not add duplicates;
                // the adapter is notified even if users_track is null.
                lookBeanList.clear();
                if (usersTrack != null) {
                    for (MineBean.DataBean.UsersTrackBean bean : usersTrack) {
                        MineLookBean lookBean = new MineLookBean(bean.goods_name, bean.picture, bean.price, bean.unit);
                        lookBean.goods_id = bean.goods_id;
                        lookBean.admin_id = bean.admin_id;
                        lookBeanList.add(lookBean);
                    }
                }
                lookAdapter.notifyDataSetChanged();
            } else if (mineBean.status == 0) {
                ToastUtils.show(context, mineBean.msg);
            }
        }
    }

    /**
     * Failures change nothing, so the screen keeps whatever the last successful response showed.
     */
    @Override
    protected void netFailed(Object object) {

    }

    @OnClick({R.id.mine_focus_service,
            R.id.mine_focus_shop, R.id.mine_heart_img, R.id.mine_look_all, R.id.mine_message, R.id.mine_shop_car, R.id.rela_recharge, R.id.rela_voucher, R.id.mine_open_vip, R.id.mine_setting})
    public void onViewClicked(View view) {
        // An id is routed here only if it is also in the @OnClick list above; the two focus
        // entries open the same activity and differ only in the "type" extra.
        switch (view.getId()) {
            case R.id.mine_setting:
                startActivity(new Intent(context, MineSettingActivity.class));
                break;
            case R.id.mine_open_vip:
                startActivity(new Intent(context, MineVipActivity.class));
                break;
            case R.id.rela_voucher:
                startActivity(new Intent(context, VoucherActivity.class));
                break;
            case R.id.rela_recharge:
                startActivity(new Intent(context, RechargeActivity.class));

                break;
            case R.id.mine_message:
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.mine_look_all:
                //足迹
                startActivity(new Intent(context, MineFootHistoryActivity.class));
                break;
            case R.id.mine_shop_car:
                startActivity(new Intent(context, ShopCarActivity.class));
                break;
            case R.id.mine_focus_shop:
                startActivity(new Intent(context, MineFocusServiceActivity.class).putExtra("type", "shop"));
                break;
            case R.id.mine_focus_service:
                startActivity(new Intent(context, MineFocusServiceActivity.class).putExtra("type", "service"));
                break;
            case R.id.mine_heart_img:

                startActivity(new Intent(context, MinePersonalActivity.class).putExtra("userdata", userBean));
                break;
        }
    }

    /**
     * Counts a package as installed only if it has a launcher activity, so a package installed
     * without a launcher entry returns false.
     */
    public static boolean isAppInstalled(Context context, String packagename) {
        return context.getPackageManager().getLaunchIntentForPackage(packagename) != null;
    }

}
