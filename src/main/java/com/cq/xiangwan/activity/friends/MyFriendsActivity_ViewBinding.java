/*
 * Fills MyFriendsActivity's pager and tab fields by looking their ids up in the given source view,
 * so both are non-null once this constructor returns.
 */
package com.cq.xiangwan.activity.friends;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class MyFriendsActivity_ViewBinding implements Unbinder {
    @UiThread
    public MyFriendsActivity_ViewBinding(MyFriendsActivity target, View source) {
        // findRequiredViewAsType fails, naming the field, when the id is absent or the view is of
        // another type.
        target.vpFriendPage = Utils.findRequiredViewAsType(source, R.id.vpFriendPage, "field 'vpFriendPage'", ViewPager.class);
        target.tlTitleTabLayout = Utils.findRequiredViewAsType(source, R.id.tlTitleTabLayout, "field 'tlTitleTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
    }
}
