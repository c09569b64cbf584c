/*
 * Helpers for the Material TabLayout. They fetch a tab's internal view by reflection, attach click
 * listeners that report the tab index and title, and keep the selected tab's title bold when the
 * TabLayout is paired with a ViewPager. The styling code walks the TabLayout's children by
 * position: first the tab strip, then the tab view, then the title TextView as its second child.
 * It therefore depends on the library's internal layout.
 */
package com.app.main.framework.util;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.main.framework.R;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabLayoutUtils

{

    public interface OnTabClickListener {
        void onTabClick(int index, View tabView, CharSequence text);
    }


    /**
     * Reads the Tab's field named "view" by reflection. If the field is missing or unreadable,
     * null is returned, and setTabClickListener then skips that tab.
     */
    public static View getTabView(TabLayout tabs, int position) {
        // 通过反射读取Tab内部的view字段
        TabLayout.Tab tab = tabs.getTabAt(position);
        Field f = null;
        try {
            f = TabLayout.Tab.class.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        View tabView = null;
        if (f != null) {
            f.setAccessible(true);

            try {
                tabView = (View) f.get(tab);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return tabView;
    }

    /**
     * The position is stored as the view's tag and parsed back on click. The callback fires only
     * when a listener was given and the tab has text at click time. The click listener replaces
     * any listener already set on that tab view.
     */
    public static void setTabClickListener(TabLayout tabs, OnTabClickListener onTabClickListener) {

        for (int i = 0; i < tabs.getTabCount(); i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            View tabView = getTabView(tabs, i);

            if (tab != null && tabView != null) {
                Logger.logInfo("onTabSelected == " + i);
                tabView.setTag(i);
                tabView.setOnClickListener(v -> {
                    Object tag = v.getTag();
                    // The title is read when the click happens, so later text changes are
                    // reported.
                    CharSequence title = tab.getText();
                    try {
                        int index = Integer.parseInt(tag.toString());
                        if (onTabClickListener != null && title != null) {
                            onTabClickListener.onTabClick(index, v, title);
                        }
                    } catch (NumberFormatException | NullPointerException e) {
                        e.printStackTrace();
                    }
                });
            }

        }

    }

    public static void setupTabsWithPager(TabLayout mTabLayout, ViewPager mViewPager) {
        // Bolds the first tab at start.
        setupTabStyling(0, mTabLayout, mViewPager);
    }

    public static void setupTabStyling(int tabIndex, TabLayout mTabLayout, ViewPager mViewPager) {

        // onTabSelected and onTabUnselected find the title TextView by the tab's position and
        // switch it between bold and normal.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                LinearLayout tabs = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tab1 = (LinearLayout) tabs.getChildAt(tab.getPosition());
                // This assumes the title TextView is the tab view's second child. A different
                // internal layout makes this cast or lookup fail.
                TextView textView = (TextView) tab1.getChildAt(1);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                LinearLayout tabs = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tab1 = (LinearLayout) tabs.getChildAt(tab.getPosition());
                TextView textView = (TextView) tab1.getChildAt(1);
                textView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Passing false for autoRefresh means the tabs are built from the pager adapter and are
        // not rebuilt when the adapter changes.
        mTabLayout.setupWithViewPager(mViewPager, false);
        mTabLayout.setTabRippleColor(ColorStateList.valueOf(AppUtils.getColor(R.color.appDarkWhite)));

        // tabIndex is bolded separately after an 800 ms delay. If the views cannot be found or
        // cast at that point, the error is caught and printed.
        AppUtils.postToMainDelayed(() -> {
            try {
                LinearLayout tabs = (LinearLayout) mTabLayout.getChildAt(0);
                LinearLayout tab1 = (LinearLayout) tabs.getChildAt(tabIndex);
                TextView textView = (TextView) tab1.getChildAt(1);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, 800);

    }
}
