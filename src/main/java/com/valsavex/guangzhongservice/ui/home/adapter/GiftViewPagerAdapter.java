/*
 * Feeds a ViewPager from a list of prebuilt views, one page per view. instantiateItem adds the
 * page's view to the container and returns that view as the page key. This is why isViewFromObject
 * can compare by identity and destroyItem can remove the view again. A null list gives zero pages,
 * and each view must have no other parent when it is added.
 */
package com.valsavex.guangzhongservice.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of ready-made views, one per page (the home page's category grids).
 */
public class GiftViewPagerAdapter extends PagerAdapter {

    private final List<View> mViewList;
    private final Context mContext;

    public GiftViewPagerAdapter(List<View> mViewList, Context context) {
        this.mViewList = mViewList;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mViewList == null ? 0 : mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key from instantiateItem is the view itself, so it can be cast back and removed.
        container.removeView((View) object);
    }
}
