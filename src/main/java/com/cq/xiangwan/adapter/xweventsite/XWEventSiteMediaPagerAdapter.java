/*
 * Feeds a ViewPager2 with one MediaFragment page per media bean, handing each fragment its bean as
 * a parcelable argument under XWEVENT_SITE_DATA. The caller appends or inserts items and must then
 * notify the adapter, because neither method does so. The page count always equals the list size.
 */
package com.cq.xiangwan.adapter.xweventsite;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cq.xiangwan.entity.xweventsite.XWEventSiteMediaBean;
import com.cq.xiangwan.fragment.site.MediaFragment;

import java.util.ArrayList;
import java.util.List;

public class XWEventSiteMediaPagerAdapter extends FragmentStateAdapter {

    private List<XWEventSiteMediaBean> mediaItems = new ArrayList<>();

    // The fragment made last for each position, so the screen can reach the one on show.
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public XWEventSiteMediaPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void addItems(List<XWEventSiteMediaBean> items) {
        this.mediaItems.addAll(items);
    }

    public void insertItems(int position, List<XWEventSiteMediaBean> items) {
        this.mediaItems.addAll(position, items);
    }

    public XWEventSiteMediaBean getItem(int position) {
        // Returns null for a position outside the list instead of throwing; getMediaBean applies
        // the same bounds check.
        return position >= 0 && position < mediaItems.size() ? mediaItems.get(position) : null;
    }

    /**
     * Null when no fragment has been created for that position yet.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = new MediaFragment();
        if (mediaItems.size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("XWEVENT_SITE_DATA", mediaItems.get(position));
            fragment.setArguments(bundle);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mediaItems.size();
    }

    public XWEventSiteMediaBean getMediaBean(int mediaId) {
        if (mediaItems != null && mediaId > -1 && mediaId < mediaItems.size()) {
            return mediaItems.get(mediaId);
        }
        return null;
    }
}
