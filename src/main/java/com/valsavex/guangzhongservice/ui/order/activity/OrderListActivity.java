/*
 * Shows the user's orders in six tabs, one per title, each backed by an OrderChildFragment whose
 * type is its tab index, 0 to 5. open passes the first tab to show as the "index" extra. initData
 * builds all the fragments, installs the pager adapter, keeps every page alive and jumps to that
 * tab. initView links the TabLayout to the pager and calls a fragment's onResume again whenever
 * its tab becomes selected.
 */
package com.valsavex.guangzhongservice.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseActivity;
import com.valsavex.guangzhongservice.ui.order.OrderChildFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * The length of this array sets how many fragments and pages exist, and each index doubles as
     * that fragment's type and its position in the pager.
     */
    String[] titles = {"全部", "待接单", "待上门", "服务中", "待评价", "返修/售后"};
    /**
     * Used only as a temporary variable inside the loop in initData.
     */
    private OrderChildFragment childFragment;
    private List<OrderChildFragment> fragments = new ArrayList<>();
    /**
     * -1 means no page has been selected yet.
     */
    private int lastPosition = -1;//记录上一个选中的页面

    /**
     * index is the tab to show first, from 0 to 5; if the extra is absent, initData falls back to
     * 0.
     */
    public static void open(Context context,int index) {
        context.startActivity(new Intent(context, OrderListActivity.class).putExtra("index",index));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        //关联
        tabLayout.setupWithViewPager(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {

                // The refresh is called by hand because every page stays loaded (see the offscreen
                // limit), so a fragment's own onResume does not run again on a tab switch. It
                // fires for any move, to a neighbouring tab or a jump such as 0 to 3.
                if(lastPosition!=-1){//刷新
                    if(position != lastPosition){
                        fragments.get(position).onResume();
                    }
                }
                lastPosition = position;

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Builds the fragments before the adapter exists, so getCount and getItem never see a
        // partly filled list. After a recreation the pager's restored fragments are reused.
        for (int i = 0; i < titles.length; i++) {
            // The tag has the form that FragmentPagerAdapter gives to the fragments it adds:
            // "android:switcher:" plus the container id plus ":" plus the position. This lets
            // position i look up the fragment of the same position.
            childFragment = (OrderChildFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i);
            if (childFragment == null) {
                childFragment = new OrderChildFragment();
            }
            // The type is set on both new and found fragments, so page i always filters by type i.
            childFragment.type = i;
            fragments.add(childFragment);
        }
        OGoodsListAdapter goodsListAdapter = new OGoodsListAdapter(getSupportFragmentManager());
        vpContent.setAdapter(goodsListAdapter);
        // 预加载
        vpContent.setOffscreenPageLimit(fragments.size());
        // false jumps straight to the tab without a scroll animation.
        vpContent.setCurrentItem(getIntent().getIntExtra("index",0), false);
    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object msg) {

    }

    /**
     * Serves the prebuilt list, so position i always maps to fragments.get(i) and titles[i].
     */
    class OGoodsListAdapter extends FragmentPagerAdapter {
        public OGoodsListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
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
}
