/*
 * Assigns the activity's RecyclerView and three Buttons from the layout by view id, using
 * ButterKnife's required lookups, which fail when a view is missing or has another type. unbind
 * does nothing, so the fields keep their views afterwards.
 */
package com.cq.imagepicker.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.imagepicker.R;

public class MediaPickerActivity_ViewBinding implements Unbinder {
    @UiThread
    public MediaPickerActivity_ViewBinding(MediaPickerActivity mediaPickerActivity, View view) {
        // The quoted field names appear in the error message if the lookup fails.
        mediaPickerActivity.rvMediaPickerList = Utils.findRequiredViewAsType(view, R.id.rvMediaPickerList, "field 'rvMediaPickerList'", RecyclerView.class);
        mediaPickerActivity.btMediaClear = Utils.findRequiredViewAsType(view, R.id.btMediaClear, "field 'btMediaClear'", Button.class);
        mediaPickerActivity.btMediaPickerPreView = Utils.findRequiredViewAsType(view, R.id.btMediaPickerPreView, "field 'btMediaPickerPreView'", Button.class);
        mediaPickerActivity.btMediaPickerSubmit = Utils.findRequiredViewAsType(view, R.id.btMediaPickerSubmit, "field 'btMediaPickerSubmit'", Button.class);
    }

    @Override
    public void unbind() {
    }
}
