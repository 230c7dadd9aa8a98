/*
 * Shows a shop's page: a header with logo, name, hours and a follow label, above four tabs whose
 * pages are fragments held in a list and served to the ViewPager by an inner adapter. initData
 * builds the fragments, attaches the adapter and copies the shop id from the launching Intent into
 * each fragment. A follow tap posts that id to the store follow endpoint, and netSuccess sets the
 * label from the reply message. setUserShopData fills the header and the label's starting state
 * from a store record. The titles array and the fragment list are matched by index and must keep
 * the same order and length.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.base.BaseArrayBean;
import com.valsavex.guangzhongservice.ui.dialog.ShareDialog;
import com.valsavex.guangzhongservice.ui.order.activity.ShopCarActivity;
import com.valsavex.guangzhongservice.ui.until.MyGlide;
import com.valsavex.guangzhongservice.ui.until.RuleUntils;
import com.valsavex.guangzhongservice.ui.xiangqing.bean.UserShopBean;
import com.valsavex.guangzhongservice.until.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserShopActivity extends BaseActivity {
    @BindView(R.id.rela_par)
    RelativeLayout rela_par;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.shop_follow)
    TextView shopFollow;
    @BindView(R.id.shop_business_hours)
    TextView shopBusinessHours;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    /**
     * Tab titles by page position; getPageTitle reads this array with the same positions that
     * getItem uses on the fragment list.
     */
    String[] titles = {"首页", "全部项目", "师傅", "用户评价"};
    //用来存储Fragment
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Shop id from the launching Intent; 0 means the extra was absent.
     */
    private int dianpuId = 0;
    private UserShopFourFragment fourFragment;
    private UserShopOneFragment oneFragment;
    private UserShopTwoFragment twoFragment;
    private UserShopThreeFragment threeFragment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_shop;
    }

    @Override
    protected void initView() {

        /*关联ViewPager*/
        tabLayout.setupWithViewPager(vp_content);
        // Only logs the chosen page; setupWithViewPager above already keeps the tabs and the pager
        // in step.
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("TAG", "61===" + position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void initData() {

        oneFragment = new UserShopOneFragment();
        twoFragment = new UserShopTwoFragment();
        threeFragment = new UserShopThreeFragment();
        fourFragment = new UserShopFourFragment();


        fragments.add(oneFragment);
        fragments.add(twoFragment);
        fragments.add(threeFragment);
        fragments.add(fourFragment);
        vp_content.setAdapter(new OGoodsListAdapter(getSupportFragmentManager()));
        // A limit equal to the page count (4) keeps every tab's fragment alive once it is created,
        // so switching tabs does not rebuild them.
        vp_content.setOffscreenPageLimit(fragments.size());

        dianpuId = getIntent().getIntExtra("dianpuId", 0);
        // With no id the fragments keep the shopId they start with; the review fragment's loadData
        // sends nothing while its shopId is 0.
        if (dianpuId != 0) {
            oneFragment.shopId = dianpuId;
            twoFragment.shopId = dianpuId;
            threeFragment.shopId = dianpuId;
            fourFragment.shopId = dianpuId;
        }
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.shop_follow, R.id.rela_share_btn,R.id.rela_shopcar_btn})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.shop_follow:

                // When isLogin returns false the tap does nothing more here; the cart button below
                // uses the same check.
                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                HashMap params = new HashMap();
                // The id is sent as a string; a missing extra sends "0".
                params.put("store_id", "" + dianpuId);

                iPrenserterImp.postFormBody(params, "store/concern_store", BaseArrayBean.class);
                break;
            case R.id.rela_shopcar_btn:
                if (!RuleUntils.isLogin(this)) {
                    return;
                }
                intent = new Intent(this, ShopCarActivity.class);
                startActivity(intent);
                break;
            case R.id.rela_share_btn:
                new ShareDialog(this, "星辰服务", "分享", "https://www.pgyer.com/JfOq").showDialog();
                break;
        }
    }

    @Override
    protected void netSuccess(Object model) {
        if (model instanceof BaseArrayBean) {
            BaseArrayBean baseArrayBean = (BaseArrayBean) model;
            // Status 1 counts as success. The label follows the exact reply text, so any other
            // success message is still shown as a toast but leaves the label unchanged.
            if (baseArrayBean.status == 1) {
                ToastUtils.show(this, baseArrayBean.msg);
                if (baseArrayBean.msg.equals("关注成功")) {
                    shopFollow.setText("已关注");
                } else if (baseArrayBean.msg.equals("取消关注成功")) {
                    shopFollow.setText("关注");
                }

            } else {
                // On failure the server message is shown after a fixed prefix, and the label is
                // left as it is.
                ToastUtils.show(this, "关注失败：" + baseArrayBean.msg);
            }
        }
    }

    @Override
    protected void netFailed(Object msg) {

    }

    /**
     * Pages come straight from the fragments list, so getCount and getItem rely on initData having
     * filled that list before it sets this adapter.
     */
    class OGoodsListAdapter extends FragmentPagerAdapter {

        public OGoodsListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Switches pages without the scroll animation; position must be one of the four page indexes,
     * 0 to 3.
     */
    public void selected(int position) {
        vp_content.setCurrentItem(position, false);

    }


    public void setUserShopData(UserShopBean.DataBean.StoreBean storeBean) {
        shopName.setText(storeBean.s_name);
        shopBusinessHours.setText("服务时间：" + storeBean.s_start_time + "-" + storeBean.s_end_time);
        Log.e("lll", "setUserShopData: " + storeBean.s_logo);
        // The logo field is a path appended to a fixed media host.
        MyGlide.withNoCrop(this, "https://media.example/" + storeBean.s_logo, shopImg);

        // Only codes 0 and 1 change the label; any other value leaves its current text.
        if (storeBean.favorite_code == 0) {
            shopFollow.setText("关注");
        } else if (storeBean.favorite_code == 1) {
            shopFollow.setText("已关注");
        }
    }
}
