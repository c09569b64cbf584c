/*
 * Looks up the settings list by ID in the source view and assigns it to the activity's
 * rvSettingList field, failing with the quoted field name if it is missing or of the wrong type.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class SettingActivity_ViewBinding implements Unbinder {
    @UiThread

	public SettingActivity_ViewBinding(SettingActivity target, View source) {
		target.rvSettingList = Utils.findRequiredViewAsType(source, R.id.rvSettingList, "field 'rvSettingList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		// The bound views stay assigned.
	}
}
