/*
 * Binds the JCameraView of the take-photo layout to MessageTakePhotoActivity's cameraView field,
 * failing during construction if the id is missing or holds another type.
 */
package com.cq.xiangwan.activity.message;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.cq.xiangwan.R;

public class MessageTakePhotoActivity_ViewBinding implements Unbinder {

    @UiThread
    public MessageTakePhotoActivity_ViewBinding(MessageTakePhotoActivity target, View source) {
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", JCameraView.class);
    }

    @Override
    public void unbind() {
    }

}
