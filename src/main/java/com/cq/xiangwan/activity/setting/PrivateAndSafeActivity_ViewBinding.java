/*
 * Looks up the settings list and the delete-account text view by ID in the source view and assigns
 * them to the activity's fields.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class PrivateAndSafeActivity_ViewBinding implements Unbinder {
    @UiThread

	public PrivateAndSafeActivity_ViewBinding(PrivateAndSafeActivity target, View source) {
		// The quoted field name appears in the failure message if the view is missing or has
		// another type.
		target.rvPrivateSettingList = Utils.findRequiredViewAsType(source, R.id.rvPrivateSettingList, "field 'rvPrivateSettingList'", RecyclerView.class);
		target.tvDeleteUser = Utils.findRequiredViewAsType(source, R.id.tvDeleteUser, "field 'tvDeleteUser'", TextView.class);
	}

	@Override
	public void unbind() {
		// The bound views stay assigned.
	}
}
