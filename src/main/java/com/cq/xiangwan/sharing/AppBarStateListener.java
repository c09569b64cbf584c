/*
 * Turns the raw offsets of an AppBarLayout into three states: fully open, fully closed, or in
 * between. onStateChanged fires only when the new state differs from the last one seen, so
 * repeated offsets within one state stay silent.
 */
package com.cq.xiangwan.sharing;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts as IDLE, so the first partial scroll reports nothing until the bar is fully open or
     * fully closed.
     */
    private AppBarState currentState = AppBarState.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (currentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            currentState = AppBarState.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            currentState = AppBarState.COLLAPSED;
        } else {
            if (currentState != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            currentState = AppBarState.IDLE;
        }
    }

    public enum AppBarState {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);


}
