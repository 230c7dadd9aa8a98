/*
 * Wraps ViewPager with a switch for finger swiping. While the switch is off, both touch hooks
 * return false and never call the pager's own handling, so touches go on to children and parents,
 * and pages change only when code sets the current item.
 */
package com.valsavex.guangzhongservice.until;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off, leaving page changes to its tabs.
 */
public class IndexViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes as usual until setScanScroll(false) is called.
     */
    private boolean isCanScroll = true;

    public IndexViewPager(Context context) {
        super(context);
    }

    public IndexViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && keeps super from seeing the event at all while swiping is off, so the pager never
        // starts a drag.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isCanScroll && super.onTouchEvent(ev);
    }
}
