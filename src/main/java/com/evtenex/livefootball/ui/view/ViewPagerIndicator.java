/*
 * Draws a row of square dots for a ViewPager and keeps the selected dot in step with the pager
 * through a page-change listener. setupWithViewPager needs the pager to have an adapter already,
 * because the number of dots is taken from it at that moment.
 */
package com.evtenex.livefootball.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager; the current page's dot is selected and drawn in the accent
 * colour, the others in grey.
 */
public class ViewPagerIndicator extends LinearLayout {

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Clearing first means calling setup again rebuilds the dots instead of adding more.
        removeAllViews();
        // This is 8 dp converted to pixels. At a density of 2.0 each dot is 16 px square, with 8
        // px of margin on each side.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // onPageSelected fires only on later changes, so the starting page is marked here.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            dot.setSelected(i == position);
            dot.setBackgroundColor(i == position ? 0xFF2E7D32 : 0xFFBDBDBD);
        }
    }
}
