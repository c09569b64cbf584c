/*
 * Animator listener that toggles the host BaseActivity's toast view from its toastShowing flag: it
 * shows the view when an animation starts while the flag is true, and sets it to GONE when an
 * animation ends while the flag is false. Cancel and repeat do nothing.
 */
package com.app.main.framework.baseview;

import android.animation.Animator;
import android.view.View;

class ActivityAnimatorListener implements Animator.AnimatorListener {
    final BaseActivity activity;

    ActivityAnimatorListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (activity.toastShowing) {
            activity.toastView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.toastShowing) {
            activity.toastView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
