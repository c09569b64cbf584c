/*
 * Binds the detail layout's pager, quota text and enter button into the activity's fields by id;
 * findRequiredViewAsType fails on a missing or wrongly typed view.
 */
package com.cq.xiangwan.activity.xwevent;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class XWEventDetailActivity_ViewBinding implements Unbinder {
	@UiThread
	public XWEventDetailActivity_ViewBinding(XWEventDetailActivity target, View source) {
		target.vpXWEventDetail      = Utils.findRequiredViewAsType(source, R.id.vpXWEventDetail, "field 'vpXWEventDetail'", ViewPager.class);
		target.tvQuota              = Utils.findRequiredViewAsType(source, R.id.tvQuota, "field 'tvQuota'", TextView.class);
		target.btImmediatelyEnter   = Utils.findRequiredViewAsType(source, R.id.btImmediatelyEnter, "field 'btImmediatelyEnter'", Button.class);
	}

	/**
	 * unbind is empty, so the fields keep their views after unbinding.
	 */
	@Override
	public void unbind() {
	}
}
