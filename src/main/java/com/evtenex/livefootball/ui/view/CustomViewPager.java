/*
 * A ViewPager whose swipe paging can be switched off. While pagingEnabled is false it neither
 * intercepts nor handles touches, so swipes don't change the page and events are left to child
 * views.
 */
package com.evtenex.livefootball.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Paging starts enabled, so it acts like a plain ViewPager.
        this.pagingEnabled = true;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // Returning false lets the touch pass to the children instead of starting a drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setPagingEnabled(boolean paging) {
        this.pagingEnabled = paging;
    }
}
