/*
 * Builds a five-tab pager: initData fills tabList, creates one HomeChildFragment per tab, binds
 * both to the ViewPager through OGoodsListAdapter, links the TabLayout to it, then gives every tab
 * a two-line custom view. Selecting a tab recolours its custom view, shows its background and asks
 * that tab's fragment to load by tab name; unselecting reverses the colours. showGoods lets a
 * caller hand results to the 精选 tab on screen. fragments and tabList share indexes, so pager
 * position, tab position and list index name the same tab.
 */
package com.valsavex.guangzhongservice.ui.home;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseFragment;
import com.valsavex.guangzhongservice.ui.home.bean.HomeLanMuBean;
import com.valsavex.guangzhongservice.ui.home.bean.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

public class TabLayoutDemo extends BaseFragment {

    private int firstTag = 1;


    TabLayout tabLayout;
    ViewPager vp_content;
    private List<Fragment> fragments = new ArrayList<>();
    private List<HomeTabBean> tabList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tabs;
    }

    @Override
    protected void initView() {
        tabLayout = view.findViewById(R.id.tabLayout);
        vp_content = view.findViewById(R.id.vp_content);
    }

    @Override
    protected void netSuccess(Object object) {}

    @Override
    protected void netFailed(Object object) {

    }

    /**
     * The cast holds because initData puts only HomeChildFragment instances into fragments; the
     * fragment gets the tab's name, not its index.
     */
    private void initGoodsList(int index) {
        HomeChildFragment fragment = (HomeChildFragment) fragments.get(index);
        fragment.initgetData(tabList.get(index).tabName);
    }

    /**
     * Takes the home page's goods of type 1 in the saved city: a 精选 tab on screen shows them, any
     * other tab on screen asks for its own again.
     */
    public void showGoods(HomeLanMuBean bean) {
        // Returns -1 when no tab is selected, which would break the list lookup;
        // setupWithViewPager in initData selects the pager's current page, so this needs initData
        // to have run.
        int index = tabLayout.getSelectedTabPosition();
        // Compares by name, so tabs 0 and 3, both 精选, take the second branch; other tabs reload
        // through initGoodsList, while a 精选 tab gets the bean only if its fragment's view exists,
        // since the pager may not have built that page yet.
        if (!"精选".equals(tabList.get(index).tabName)) {
            initGoodsList(index);
        } else if (fragments.get(index).getView() != null) {
            ((HomeChildFragment) fragments.get(index)).netSuccess(bean);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Each HomeTabBean gives a name, shown on the tab's first line and passed to its fragment,
        // and a type shown on the second line; list order is tab order.
        HomeTabBean homeTabBean = new HomeTabBean("精选","品类Top榜");
        HomeTabBean homeTabBean1 = new HomeTabBean("特惠","VIP折扣");
        HomeTabBean homeTabBean2 = new HomeTabBean("新店","尝鲜必逛");
        HomeTabBean homeTabBean3 = new HomeTabBean("精选","品类Top榜");
        HomeTabBean homeTabBean4 = new HomeTabBean("热销","大家都爱");

        tabList.add(homeTabBean);
        tabList.add(homeTabBean1);
        tabList.add(homeTabBean2);
        tabList.add(homeTabBean3);
        tabList.add(homeTabBean4);


        // One fragment per tab in the same order, so index i in fragments matches tabList; the
        // adapter and initGoodsList both rely on this.
        for (int i = 0; i < tabList.size(); i++) {
            HomeChildFragment childFragment = new HomeChildFragment();
            fragments.add(childFragment);
        }

        // The child FragmentManager keeps the page fragments nested under this fragment.
        OGoodsListAdapter goodsListAdapter = new OGoodsListAdapter(getChildFragmentManager());
        vp_content.setAdapter(goodsListAdapter);
        // This rebuilds all tabs from the adapter's count and page titles, so custom views must be
        // set after this call or they would be dropped.
        tabLayout.setupWithViewPager(vp_content);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            // getTabAt has a tab here because i stays below getTabCount.
            tabAt.setCustomView(goodsListAdapter.getCustomView(i));
        }
        // Tab 0 was selected by setupWithViewPager before the listener below is attached, so its
        // first load is started by hand.
        initGoodsList(0);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Relies on the custom view set for each tab above; the ids come from the
                // home_tab_item layout.
                View customView = tab.getCustomView();
                TextView tab_item_name = customView.findViewById(R.id.tab_item_name);
                TextView tab_item_type = customView.findViewById(R.id.tab_item_type);
                RelativeLayout tab_item_bg = customView.findViewById(R.id.tab_item_bg);

                tab_item_name.setTextColor(getResources().getColor(R.color.color_009E96));
                tab_item_type.setTextColor(getResources().getColor(R.color.white));

                tab_item_bg.setVisibility(View.VISIBLE);
                // Runs on every selection, so returning to a tab asks its fragment to load again.
                initGoodsList(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                View customView = tab.getCustomView();
                TextView tab_item_name = customView.findViewById(R.id.tab_item_name);
                TextView tab_item_type = customView.findViewById(R.id.tab_item_type);
                RelativeLayout tab_item_bg = customView.findViewById(R.id.tab_item_bg);

                tab_item_name.setTextColor(getResources().getColor(R.color.color_333));
                tab_item_type.setTextColor(getResources().getColor(R.color.color_999));

                tab_item_bg.setVisibility(View.GONE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting only logs, so tapping the current tab does not reload it.
                Log.i("TAG", "onTabReselected====" + tab.getPosition());

            }
        });
    }

    /**
     * Reads the outer fragments and tabList directly, so count and titles follow those lists;
     * getItem hands back the prebuilt instances rather than creating new ones.
     */
    public class OGoodsListAdapter extends FragmentPagerAdapter {

        public OGoodsListAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabList.get(position).tabName;
        }

        public View getCustomView(int index) {

            // Inflated with no parent, so each call makes a fresh unattached view that the tab
            // then holds.
            View view = LayoutInflater.from(context).inflate(R.layout.home_tab_item, null);
            TextView tab_item_name = view.findViewById(R.id.tab_item_name);
            TextView tab_item_type = view.findViewById(R.id.tab_item_type);

            tab_item_name.setText(tabList.get(index).tabName);
            tab_item_type.setText(tabList.get(index).tabType);

            return view;
        }
    }
}
