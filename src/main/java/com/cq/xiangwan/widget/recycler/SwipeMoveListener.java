/*
 * Receives drags and swipes from SwipeMoveCallback as adapter positions.
 */
package com.cq.xiangwan.widget.recycler;

/**
 * 通用的回调接口，用来响应拖动事件/滑动事件
 */
public interface SwipeMoveListener {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemSwiped(int position);

}
