/*
 * Lets view holders react when SwipeMoveCallback picks them up and releases them.
 */
package com.cq.xiangwan.widget.recycler;

/**
 * 分发手动拖动事件的接口
 */

public interface TouchStateHolder {

    void onItemSelect();

    void onItemClear();
}
