/*
 * Looks up each view field of the recording popup by id in the given root view and assigns it into
 * the target. findRequiredViewAsType throws an error naming the field when an id is missing or
 * points to a view of another type. The popup's constructor reads these fields, so this binding
 * has to have run by then, and the empty unbind leaves every field set.
 */
package com.cq.xiangwan.widget.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cq.xiangwan.R;

public class AudioRecordPopupWindow_ViewBinding implements Unbinder {
    @UiThread
    public AudioRecordPopupWindow_ViewBinding(AudioRecordPopupWindow target, View source) {
        target.ivAudioRecordAnim = Utils.findRequiredViewAsType(source, R.id.ivAudioRecordAnim, "field 'ivAudioRecordAnim'", ImageView.class);
        target.tvAudioRecordTime = Utils.findRequiredViewAsType(source, R.id.tvAudioRecordTime, "field 'tvAudioRecordTime'", TextView.class);
        // The operate row is bound as a LinearLayout, so the layout must declare that id as a
        // LinearLayout or the lookup fails.
        target.rlAudioOperate = Utils.findRequiredViewAsType(source, R.id.rlAudioOperate, "field 'rlAudioOperate'", LinearLayout.class);
        target.ivPlayAudio = Utils.findRequiredViewAsType(source, R.id.ivPlayAudio, "field 'ivPlayAudio'", ImageView.class);
        target.ivDeleteAudio = Utils.findRequiredViewAsType(source, R.id.ivDeleteAudio, "field 'ivDeleteAudio'", ImageView.class);
        target.ivAudioRecordStart = Utils.findRequiredViewAsType(source, R.id.ivAudioRecordStart, "field 'ivAudioRecordStart'", ImageView.class);
        target.tvAudioRecordTips = Utils.findRequiredViewAsType(source, R.id.tvAudioRecordTips, "field 'tvAudioRecordTips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {}
}
