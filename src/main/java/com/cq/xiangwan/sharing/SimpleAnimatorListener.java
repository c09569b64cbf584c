/*
 * Base for animator listeners that care about only one or two events, such as the end of an
 * animation, so they override just those.
 */
package com.cq.xiangwan.sharing;

import android.animation.Animator;

/**
 * Animator listener with empty methods; subclasses override what they need.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
