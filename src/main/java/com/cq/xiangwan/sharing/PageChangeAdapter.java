/*
 * Gives empty bodies for all three ViewPager page callbacks, so a subclass overrides only the ones
 * it needs.
 */
package com.cq.xiangwan.sharing;

import androidx.viewpager.widget.ViewPager;

public class PageChangeAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
