/*
 * Fills SearchActivity's eight view fields from the inflated layout by id. Each lookup is required
 * and throws with the quoted field name if the view is missing or has another type. The tab layout
 * and pager fields read ids that differ from their field names, so renaming either the ids or the
 * fields means changing these lines together. unbind is empty, so the references stay in place
 * after unbinding.
 */
package com.cq.xiangwan.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class SearchActivity_ViewBinding implements Unbinder {

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rvHistoryList = Utils.findRequiredViewAsType(source, R.id.rvHistoryList, "field 'rvHistoryList'", RecyclerView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
        // The tab and pager lookups must succeed before initViews, which builds the pager adapter
        // and links the tabs to it.
        target.tlTitleTab = Utils.findRequiredViewAsType(source, R.id.tlTitleTabLayout, "field 'tlTitleTab'", TabLayout.class);
        target.vpFindPage = Utils.findRequiredViewAsType(source, R.id.vpFindPager, "field 'vpFindPage'", ViewPager.class);
        target.llTabLayout = Utils.findRequiredViewAsType(source, R.id.llTabLayout, "field 'llTabLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
