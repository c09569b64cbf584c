/*
 * Shows or hides a view with a 500 ms circular reveal centred near the top-right of the screen.
 * toggleView computes the centre and radius, then either expands the circle from 0 for a hidden
 * view or shrinks it to 0 for a visible one. The view becomes VISIBLE as the expansion starts and
 * GONE only after the shrink ends.
 */
package com.cq.xiangwan.animation;

import android.animation.Animator;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.app.main.framework.util.AppUtils;
import com.app.main.framework.util.Logger;
import com.cq.xiangwan.R;
import com.cq.xiangwan.sharing.SimpleAnimatorListener;

/**
 * 功能描述: 水波纹动画
 */

public class RevealAnimator {

    /**
     * 切换控件的显示/隐藏, 返回控件是否变为显示
     */
    public static boolean toggleView(View view) {
        int screenWidth = AppUtils.getScreenWidth();
        int statusBarHeight = AppUtils.getStatusBarHeight();
        // The radius is the diagonal of screen width and status-bar height: 1080 and 72 px give
        // about 1082.4.
        float radius = (float) Math.sqrt(screenWidth * screenWidth + statusBarHeight * statusBarHeight);

        // The centre sits the qb_px_52 dimension in from the right edge and the qb_px_28 dimension
        // below the status bar.
        int cx = AppUtils.getScreenWidth() - AppUtils.getDimensionPixelSize(R.dimen.qb_px_52);
        int cy = AppUtils.getStatusBarHeight() + AppUtils.getDimensionPixelSize(R.dimen.qb_px_28);

        int vis = view.getVisibility();

        // Returns true only when a show starts; a hide returns false.
        if (vis == View.GONE || vis == View.INVISIBLE) {
            showCircular(cx, cy, view, radius);
            return true;
        } else if (vis == View.VISIBLE) {
            hideCircular(cx, cy, view, radius);
        }
        return false;
    }

    /**
     * 显示动画
     *
     * @param cx
     * @param cy
     * @param view
     * @param radius
     */
    private static void showCircular(int cx, int cy, final View view, float radius) {

        // 参数1: 目标控件
        // 参数2: 控件的x坐标
        // 参数3: 控件的y坐标
        // 参数4: 开始半径
        // 参数5: 结束半径

        Logger.logInfo("showView", "cx == " + cx + "  cy == " + cy);
        Animator va = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, radius)
                .setDuration(500);

        va.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // 动画开始时显示控件
                view.setVisibility(View.VISIBLE);
            }
        });

        //调用动画
        va.start();
    }

    /**
     * 隐藏动画
     *
     * @param cx
     * @param cy
     * @param view
     * @param radius
     */
    private static void hideCircular(int cx, int cy, View view, float radius) {

        // Setting GONE at the end, not at the start, keeps the view drawn while the circle
        // shrinks.
        Animator mAnim = ViewAnimationUtils.createCircularReveal(view, cx, cy, radius, 0).setDuration(500);

        mAnim.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }
        });

        mAnim.start();

    }


}
