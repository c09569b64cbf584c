/*
 * Dialog callback whose confirm action calls showUnregisterConfirm on the PrivateAndSafeActivity
 * it was built with.
 */
package com.cq.xiangwan.activity.setting;

import com.app.main.framework.dialog.DialogUtils;

class PrivateAndSafeConfirmListener extends DialogUtils.DialogCallback {

	final PrivateAndSafeActivity activity;

	PrivateAndSafeConfirmListener(PrivateAndSafeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.showUnregisterConfirm();
	}
}
