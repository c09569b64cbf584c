/*
 * Shows a full-screen transparent dialog with an animated volume image while recording, and
 * dismisses it on request. showDialog builds a new dialog each time and starts the image's
 * AnimationDrawable; dismissDialog stops that animation and drops the dialog. showHint and
 * updateVolume accept values but change nothing.
 */
package com.cq.xiangwan.widget.audio;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.StringRes;

import com.cq.xiangwan.R;

public class RecorderDialog {

    private Context context;
    private Dialog dialog;

    private ImageView volumeImage;

    private AnimationDrawable animation;

    public RecorderDialog(Context context) {
        this.context = context;
    }

    public void dismissDialog() {
        // Only a showing dialog is dismissed, so extra calls do nothing.
        if (null != dialog && dialog.isShowing()) {
            animation.stop();
            dialog.dismiss();
            dialog = null;
        }
    }

    public void showDialog() {
        dialog = new Dialog(context, R.style.DialogStyleTransparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_recorder, null, false);
        dialog.setContentView(view);

        volumeImage = view.findViewById(R.id.ivAudioChangeImage);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
        // With no window, the dialog is neither shown nor animated, and dismissDialog later skips
        // it because it is not showing.
        if (window == null) {
            return;
        }
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);

        dialog.show();

        // The layout's image drawable must be an AnimationDrawable for this cast.
        animation = (AnimationDrawable) volumeImage.getDrawable();
        animation.start();
    }

    public void showHint(@StringRes int text) {
    }

    public void updateVolume(int level) {
    }
}
