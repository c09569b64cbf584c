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
import butterknife.b.c_2;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Writes the activity's view fields from layout ids, so those fields must stay non-private.
 * tlTitleTab comes from tlTitleTabLayout and vpFindPage from vpFindPager. unbind leaves the
 * references set.
 */
public class SearchActivity_ViewBinding implements Unbinder {

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        target.ivBack = c_2.b(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.etSearch = c_2.b(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.rvHistoryList = c_2.b(source, R.id.rvHistoryList, "field 'rvHistoryList'", RecyclerView.class);
        target.tvSearch = c_2.b(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.ivClear = c_2.b(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
        target.tlTitleTab = c_2.b(source, R.id.tlTitleTabLayout, "field 'tlTitleTab'", TabLayout.class);
        target.vpFindPage = c_2.b(source, R.id.vpFindPager, "field 'vpFindPage'", ViewPager.class);
        target.llTabLayout = c_2.b(source, R.id.llTabLayout, "field 'llTabLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
