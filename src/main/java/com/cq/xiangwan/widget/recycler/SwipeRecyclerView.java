/*
 * A RecyclerView on a LinearLayoutManager whose rows slide left to reveal their second child, such
 * as a row of hidden action buttons. onInterceptTouchEvent records the down point and the touched
 * row, then takes over the gesture once horizontal motion wins by speed or distance. onTouchEvent
 * then scrolls that row and, on release, starts the Scroller to settle it fully open or shut,
 * which computeScroll advances each frame. currentItem outlives gestures, so an open row snaps
 * shut when another row is touched or a gesture is not taken over.
 */
package com.cq.xiangwan.widget.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class SwipeRecyclerView extends RecyclerView {

    /**
     * The platform's minimum distance, in pixels, that counts as a drag.
     */
    private int touchSlop;
    private float downX, lastX;
    private float downY;
    private Scroller scroller;
    private boolean beingDragged;
    /**
     * Width of the touched row's second child, or -1 when that row does not have exactly two
     * children and cannot slide.
     */
    private int maxScrollX;
    /**
     * Adapter position of the row under the finger, or -1 when the touch hit no row.
     */
    private int touchedPosition;
    /**
     * The row being slid. It is kept after release so it can be closed later.
     */
    private ViewGroup currentItem;
    private Rect childHitRect;
    private VelocityTracker velocityTracker;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * Walks children from the highest index down and returns firstVisible + i for the first
     * visible child whose hit rect contains the point, or -1 if none does. It relies on child
     * index i matching that adapter position.
     */
    public int findChildPosition(int x, int y) {
        int firstVisible = ((LinearLayoutManager)Objects.requireNonNull(getLayoutManager())).findFirstVisibleItemPosition();
        // One Rect is reused across touches instead of being allocated on each call.
        Rect childHitRect = this.childHitRect;
        if (null == childHitRect)
            childHitRect = this.childHitRect = new Rect();
        for (int i = getChildCount() -1; i >= 0; --i) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.VISIBLE) {
                childView.getHitRect(childHitRect);
                if (childHitRect.contains(x, y))
                    return firstVisible + i;
            }
        }
        return -1;
    }

    @Override
    public void computeScroll() {
        // The Scroller is only started for currentItem, so only that row is moved here; invalidate
        // keeps frames coming until the animation ends.
        if (scroller.computeScrollOffset()) {
            currentItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        trackVelocity(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Aborting leaves the row wherever the new touch caught it.
                if (!scroller.isFinished())
                    scroller.abortAnimation();
                downX = lastX = x;
                downY = y;
                touchedPosition = findChildPosition(x, y);
                if (touchedPosition != -1) {
                    View preItem = currentItem;
                    // Turns the adapter position back into a child index to fetch the row view.
                    currentItem = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager)Objects.requireNonNull(getLayoutManager())).findFirstVisibleItemPosition());
                    // Touching a different row snaps the previously open one shut at once, with no
                    // animation.
                    if (preItem != null && currentItem != preItem && preItem.getScrollX() != 0) {
                        preItem.scrollTo(0, 0);
                    }
                    if (currentItem.getChildCount() == 2) {
                        // Example: a second child 240 pixels wide lets the row slide at most 240
                        // pixels left.
                        maxScrollX = currentItem.getChildAt(1).getWidth();//第二个子view的宽度为最大滑动距离
                    } else {
                        maxScrollX = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Units of 1000 give pixels per second. For example, 800 horizontal against 200
                // vertical is taken as a swipe even before the slop is crossed.
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float velocityY = velocityTracker.getYVelocity();
                if (Math.abs(velocityX) > 600 && Math.abs(velocityX) > Math.abs(velocityY)) {
                    return beingDragged = true;
                }
                // Slower gestures are taken once horizontal travel reaches the slop and exceeds
                // vertical travel.
                if (Math.abs(x - downX) >= touchSlop && Math.abs(x - downX) > Math.abs(y - downY))
                    return beingDragged = true;
                break;
            case MotionEvent.ACTION_UP:
                releaseVelocityTracker();
                break;
            // deliberately ignore all other events
        }
        // Otherwise RecyclerView's own interception decides, which covers normal vertical
        // scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events that reach here without a horizontal takeover, or when no row was hit, go to
        // normal RecyclerView handling, and any open row is closed.
        if (!beingDragged || touchedPosition == -1) {
            beingDragged = false;
            closeOpenedItem();
            releaseVelocityTracker();
            return super.onTouchEvent(ev);
        } else {
            float x = ev.getX();
            trackVelocity(ev);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (maxScrollX != -1) {
                        // lastX - x is positive when the finger moves left, which slides content
                        // left. A step that would leave the range (0, maxScrollX] is skipped
                        // rather than clamped: with max 240 and scrollX 230, a 20-pixel step is
                        // dropped. lastX still advances.
                        float distanceX = lastX - x;
                        if (currentItem.getScrollX() + distanceX <= maxScrollX
                                && currentItem.getScrollX() + distanceX > 0)
                            currentItem.scrollBy((int) distanceX, 0);
                        lastX = x;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (maxScrollX != -1) {
                        int scrollX = currentItem.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);
                        // A fling left faster than 600 px/s opens the row fully, and one right at
                        // 600 px/s or more closes it. Otherwise it snaps to the nearer end, e.g.
                        // with max 240 it opens from scrollX 120 up. The duration in ms equals the
                        // remaining distance in pixels.
                        if (velocityTracker.getXVelocity() < -600) {
                            scroller.startScroll(scrollX, 0, maxScrollX - scrollX, 0, Math.abs(maxScrollX - scrollX));
                        } else if (velocityTracker.getXVelocity() >= 600) {
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else {
                            if (scrollX >= maxScrollX / 2) {
                                scroller.startScroll(scrollX, 0, maxScrollX - scrollX, 0, Math.abs(maxScrollX - scrollX));
                            } else {
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                            }
                        }
                        invalidate();
                    }
                    // Per-gesture state is reset here, but currentItem is kept so the open row can
                    // be closed on a later touch.
                    maxScrollX = -1;
                    beingDragged = false;
                    touchedPosition = -1;
                    releaseVelocityTracker();
                    break;
                // deliberately ignore all other events
            }
            return true;
        }
    }

    /**
     * Snaps the open row shut at once, without the Scroller.
     */
    public void closeOpenedItem() {
        if (null != currentItem && currentItem.getScrollX() != 0)
            currentItem.scrollTo(0, 0);
    }

    private void trackVelocity(MotionEvent ev) {
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
    }

    /**
     * Recycling returns the tracker to the platform pool; clearing the field makes the next
     * trackVelocity obtain a fresh one.
     */
    private void releaseVelocityTracker() {
        if (null != velocityTracker) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

}
