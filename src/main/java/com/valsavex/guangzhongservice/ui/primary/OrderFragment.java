/*
 * Shows orders in five tabs inside a ViewPager linked to a TabLayout, each tab an
 * OrderChildFragment whose type is its tab index. initData builds or reuses the five children and
 * sets the adapter. The page listener added in initView calls onResume on a child when the user
 * moves to it, so it can reload. The two header buttons open the cart or the chat screen.
 */
package com.valsavex.guangzhongservice.ui.primary;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.activity.ConversationActivity;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.order.OrderChildFragment;
import com.valsavex.guangzhongservice.ui.order.activity.ShopCarActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment {

    /**
     * Tab count and titles come from this array, and index i becomes the child's type.
     */
    String[] titles = new String[]{"全部", "待付款", "进行中", "已完成", "待评价"};
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private OrderChildFragment childFragment;
    private List<OrderChildFragment> fragments = new ArrayList<>();
    /**
     * -1 means no page has been selected yet, so the first onPageSelected only records its index.
     * For example, a first swipe from 0 to 2 stores 2 with no call, and a later move from 2 to 4
     * calls onResume on child 4.
     */
    private int lastPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((Activity) context).getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        }


        // Tabs take their labels from the adapter's getPageTitle once the adapter is set in
        // initData.
        tabLayout.setupWithViewPager(vpContent);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any move to another page calls onResume by hand, from 1 to 2 as from 0 to 3.
                if (lastPosition != -1) {
                    if (position != lastPosition) {
                        fragments.get(position).onResume();
                    }
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initData() {
        // After a recreation the pager's restored children are reused.
        for (int i = 0; i < titles.length; i++) {
            // The tag matches the name FragmentPagerAdapter gives a page whose item id is its
            // position, which is what the default getItemId returns.
            childFragment = (OrderChildFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_content + ":" + i);
            if (childFragment == null) {
                childFragment = new OrderChildFragment();
            }
            // type is set on reused children too, so each child's type equals its tab index.
            childFragment.type = i;
            fragments.add(childFragment);
        }
        vpContent.setAdapter(new OGoodsListAdapter(getChildFragmentManager()));
        // A limit of 5 keeps every page's fragment alive, so switching tabs does not recreate
        // them.
        vpContent.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void netSuccess(Object object) {

    }

    @Override
    protected void netFailed(Object object) {

    }

    class OGoodsListAdapter extends FragmentPagerAdapter {

        public OGoodsListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt child; the pager only calls this for positions it has no
            // fragment for yet.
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

    @OnClick({R.id.order_message_btn, R.id.order_shopcar_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_shopcar_btn:
                startActivity(new Intent(context, ShopCarActivity.class));
                break;
            case R.id.order_message_btn:
                //聊天
                startActivity(new Intent(getContext(), ConversationActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
