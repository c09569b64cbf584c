/*
 * Looks up the preview list by ID in the source view and assigns it to the activity's
 * rvCoverPreviewList field.
 */
package com.cq.xiangwan.activity.setting;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class PreviewCoverActivity_ViewBinding implements Unbinder {
	@UiThread

	public PreviewCoverActivity_ViewBinding(PreviewCoverActivity target, View source) {
		target.rvCoverPreviewList = Utils.findRequiredViewAsType(source, R.id.rvCoverPreviewList, "field 'rvCoverPreviewList'", RecyclerView.class);
	}

    /**
     * Does nothing; the list field keeps its reference.
     */
    @Override
    public void unbind() {
    }
}
