/*
 * Binds the activity's six view fields by looking up each id under the source view.
 * Utils.findRequiredViewAsType checks that each view exists and has the expected type.
 */
package com.cq.xiangwan.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;
import com.google.android.material.tabs.TabLayout;

public class CircleCrewManageActivity_ViewBinding implements Unbinder {

    @UiThread
    public CircleCrewManageActivity_ViewBinding(CircleCrewManageActivity target, View source) {
        // The quoted field name is used only in the error raised when a view is missing or has the
        // wrong type.
        target.tlCircleTab = Utils.findRequiredViewAsType(source, R.id.tlCircleTab, "field 'tlCircleTab'", TabLayout.class);
        target.rlCircleCrewSearch = Utils.findRequiredViewAsType(source, R.id.rlCircleCrewSearch, "field 'rlCircleCrewSearch'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
        target.vpCircleCrewManager = Utils.findRequiredViewAsType(source, R.id.vpCircleCrewManager, "field 'vpCircleCrewManager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // The bound views stay assigned.
    }
}
