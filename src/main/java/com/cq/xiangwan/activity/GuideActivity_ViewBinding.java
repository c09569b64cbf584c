/*
 * Binds GuideActivity's six view fields by looking up each required id in the given source view
 * and, where a specific type is needed, casting it to that type. The quoted field names appear in
 * the error ButterKnife raises when a required view is missing. The fields must stay non-private
 * so this class, in the same package, can assign them.
 */
package com.cq.xiangwan.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class GuideActivity_ViewBinding implements Unbinder {

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {

        target.vpImagePage = Utils.findRequiredViewAsType(source, R.id.vpImagePage, "field 'vpImagePage'", ViewPager2.class);
        target.ivPreview = Utils.findRequiredViewAsType(source, R.id.ivPreview, "field 'ivPreview'", ImageView.class);
        target.guideIndicatorFirst = Utils.findRequiredView(source, R.id.guideIndicatorFirst, "field 'guideIndicatorFirst'");
        target.guideIndicatorSecond = Utils.findRequiredView(source, R.id.guideIndicatorSecond, "field 'guideIndicatorSecond'");
        target.guideIndicatorEnd = Utils.findRequiredView(source, R.id.guideIndicatorEnd, "field 'guideIndicatorEnd'");
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.ivNext, "field 'ivNext'", ImageView.class);
    }

    @Override
    public void unbind() {
    }

}
