/*
 * Drives ItemTouchHelper for a list: long-press drag in four directions on grid layouts, and
 * up/down drag plus start/end swipe on other layouts. Accepted moves and all swipes are forwarded
 * to the SwipeMoveListener as adapter positions, and the listener is expected to update the data
 * and adapter. Holders that implement TouchStateHolder are told when a drag or swipe starts and
 * when it ends. During a swipe the row fades in step with its horizontal travel.
 */
package com.cq.xiangwan.widget.recycler;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现RecyclerView的拖曳效果、滑动删除效果等，ItemTouchHelper辅助类减轻了我们的工作，
 * 需要实现自己的ItemTouchHelper.Callback回调。
 */

public class SwipeMoveCallback extends ItemTouchHelper.Callback {

    private final SwipeMoveListener listener;

    public SwipeMoveCallback(SwipeMoveListener listener) {
        this.listener = listener;
    }


    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Grid items get swipe flags of 0, so they can be dragged but never swiped away.
        if (manager instanceof GridLayoutManager) {
            //网格布局
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        } else {
            //设置拖拽方向为上下
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            //设置侧滑方向为左右
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
        // Refusing a drop across view types leaves both items in place, and the listener is not
        // called.
        if (source.getItemViewType() != target.getItemViewType())
            return false;
        // 回调adapter中的方法，更新数据
        listener.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The swipe direction i is ignored, so start and end swipes are treated the same.
        listener.onItemSwiped(viewHolder.getAdapterPosition());// 回调adapter中的方法，删除数据
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    // 当选中或者拖动Item时回调此方法
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends, ItemTouchHelper reports the idle state, possibly with a null holder,
        // so only non-idle states notify the holder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // 通知ViewHolder，Item被选中
            if (viewHolder instanceof TouchStateHolder) {
                ((TouchStateHolder) viewHolder).onItemSelect();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    // 用户操作完毕后，手指松开，会执行到这里
    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Alpha is reset after super because onChildDraw changes it during a swipe; a recycled
        // view would otherwise stay faded.
        super.clearView(recyclerView, viewHolder);
        // 恢复Item的相应的状态
        viewHolder.itemView.setAlpha(1f);
        // 通知ViewHolder，Item被清除
        if (viewHolder instanceof TouchStateHolder) {
            ((TouchStateHolder) viewHolder).onItemClear();
        }
    }

    // 重写拖动触发时间的处理
    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView,
                            @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                            boolean isCurrentlyActive) {

        // Example: a 1000-pixel-wide item swiped by dX = -250 gets alpha 0.75, and at full width
        // alpha reaches 0. Swipe drawing sets the translation itself and skips the default
        // drawing.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // 创造透明度和位移的动画效果
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {

            /**
             * 完成拖动前的移动动画效果
             */
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
