package com.app.main.framework.dialog.baseview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An AppCompatImageView with only the single-argument Context constructor added.
 */
public class BaseBlurView extends AppCompatImageView {

    public BaseBlurView(Context context) {
        super(context);
    }
}
