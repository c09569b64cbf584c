/*
 * Pager adapter that keeps an in-memory list of fragments with their tab titles, which addFragment
 * appends in pairs. Only the fragment on screen is resumed. Saved pager state is dropped on
 * restore, and pages are not torn down when they leave the screen.
 */
package com.cq.xiangwan.adapter2;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.main.framework.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Runs in parallel with titles, so the same index gives a page and its tab label.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public TabPagerAdapter(@NonNull FragmentManager fm) {
        // With this behaviour only the current fragment reaches the resumed state, while
        // off-screen fragments stay at most started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Appends to both lists together, keeping them the same length so getPageTitle stays in step
     * with getItem.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; a position outside 0 to count minus one throws.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Saved state is intentionally ignored
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Pages are kept instead of being destroyed
    }


    /**
     * The string resource is resolved once, when the fragment is added, and the text is stored as
     * the title.
     */
    public void addFragment(Fragment fragment, @StringRes int title) {
        addFragment(fragment, AppUtils.getString(title));
    }
}
