/*
 * Builds and starts one-off property animations on views: a horizontal shake, a rotate-and-slide
 * toggle, a two-step vertical slide, a scale-in and a vertical translation that can report its
 * end. Each method creates and starts its own ObjectAnimator or AnimatorSet, and no state is kept
 * between calls. The toggle methods read measured heights, so the views must already have been
 * measured. Otherwise the slide distance is 0.
 */
package com.app.main.framework.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;

public class AnimUtils {

    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * Nine keyframes swing between +amount and -amount four times and end at 0, so the view
     * returns to where it started. For example, shakeDefault moves translationX 8, -8, 8, … 0 over
     * 500 ms.
     */
    public static void shake(View view, int amount, int duration) {
        float[] values = new float[]{(float) amount, (float) (-amount), (float) amount, (float) (-amount), (float) amount, (float) (-amount), (float) amount, (float) (-amount), 0.0F};
        ObjectAnimator.ofFloat(view, "translationX", values).setDuration((long) duration).start();
    }

    public static void shakeDefault(View view) {
        shake(view, 8, 500);
    }

    /**
     * On expand, view rotates from 0 to 135 degrees while downView moves up by its own measured
     * height. On collapse both moves are reversed. For example, a 120 px tall downView goes from
     * translationY 0 to -120 on expand and from -120 to 0 on collapse. Both animators run together
     * for 300 ms, and listenerAdapter receives the set's events.
     */
    public static void rotateAndSlideIn(View view, View downView, boolean expand, AnimatorListenerAdapter listenerAdapter) {
        float rotateFrom = 0.0F;
        float rotateTo = 0.0F;
        int translateYFrom = 0;
        int translateYTo = 0;
        if (expand) {
            rotateFrom = 0.0F;
            rotateTo = 135.0F;
            translateYFrom = 0;
            translateYTo = -downView.getMeasuredHeight();
        } else {
            rotateFrom = 135.0F;
            rotateTo = 0.0F;
            translateYFrom = -downView.getMeasuredHeight();
            translateYTo = 0;
        }

        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(view, "rotation", new float[]{rotateFrom, rotateTo});
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(downView, "translationY", new float[]{(float) translateYFrom, (float) translateYTo});
        AnimatorSet animatorSet = new AnimatorSet();
        // Only the slide overshoots; the rotation keeps the default interpolator.
        translateAnim.setInterpolator(new AnticipateOvershootInterpolator());

        animatorSet.setDuration(300);
        animatorSet.addListener(listenerAdapter);
        animatorSet.playTogether(new Animator[]{rotateAnim, translateAnim});
        animatorSet.start();
    }

    /**
     * Both views move by the measured height of view, not of downView. Expand goes from h to 0 and
     * collapse from 0 to h, so downView first jumps to the start offset and waits there.
     */
    public static void slideVertical(View view, View downView, boolean expand) {
        int translate1 = 0;
        int translate2 = 0;
        if (expand) {
            translate1 = view.getMeasuredHeight();
            translate2 = 0;
        } else {
            translate1 = 0;
            translate2 = view.getMeasuredHeight();
        }

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", new float[]{(float) translate1, (float) translate2});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(downView, "translationY", new float[]{(float) translate1, (float) translate2});
        AnimatorSet animatorSet = new AnimatorSet();
        AnticipateOvershootInterpolator overshootInterpolator = new AnticipateOvershootInterpolator();
        animator1.setInterpolator(overshootInterpolator);
        animator2.setInterpolator(overshootInterpolator);

        // downView starts only after view has finished. setDuration on the set gives each child
        // 200 ms, about 400 ms in total.
        animatorSet.play(animator2).after(animator1);
        animatorSet.setDuration(200L);
        animatorSet.start();
    }

    /**
     * Grows from half size to full size. Only the Y axis uses the anticipate-overshoot curve, so
     * the height briefly dips and then passes full size while the width follows the default curve.
     */
    public static void scaleIn(View view) {
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.5F, 1.0F});
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.5F, 1.0F});
        AnticipateOvershootInterpolator overshootInterpolator = new AnticipateOvershootInterpolator();
        animator2.setInterpolator(overshootInterpolator);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{animator1, animator2});
        animatorSet.setDuration(200L);
        animatorSet.start();
    }

    /**
     * view纵向平移动画
     */
    public static void translateY(View view, float startHeight, float endHeight) {
        translateY(view, startHeight, endHeight, null);
    }

    /**
     * view纵向平移动画，结束时回调listener
     */
    public static void translateY(View view, float startHeight, float endHeight, AnimationEndListener listener) {
        // Uses a 200 ms default duration.
        translateY(view, startHeight, endHeight, 200, listener);
    }

    /**
     * view纵向平移动画，指定时长，结束时回调listener
     */
    public static void translateY(View view, float startHeight, float endHeight, int duration, AnimationEndListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{startHeight, endHeight});
        animator.setDuration(duration);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The null check lets the shorter overloads pass no listener.
                if (listener != null) {
                    listener.onAnimationEnd();
                }
            }
        });
    }
}
