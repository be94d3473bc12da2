/*
 * ViewPager whose swipe paging can be switched off. One flag gates both touch hooks, while
 * setCurrentItem called from code is left untouched.
 */
package com.movie.heaven.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可锁定的 ViewPager：锁定（setScanScroll(false)）后不能左右滑动翻页，只能由代码切换
 */
public class NoScrollViewPager extends ViewPager {

    private boolean isCanScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCanScroll() {
        return isCanScroll;
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When locked, && short-circuits, so the superclass never sees the event and the pager
        // never takes gestures away from its children.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When locked, the event is neither consumed nor used to drag pages.
        return isCanScroll && super.onTouchEvent(ev);
    }
}
