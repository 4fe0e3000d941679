/*
 * ItemTouchHelper callback that allows drag-to-reorder only while edit mode is on, never swipe. It
 * forwards each move to the supplied listener and vibrates when an item is picked up. The listener
 * must update the adapter's data and notify it, because this class only reports the two view
 * holders.
 */
package com.zalnebex.cxcz.utils;

import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class MyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    onMoveListener onMoveListener;
    Context context;

    /**
     * Both arguments are used later without null checks. Context is needed for the vibrator and
     * the listener for every move.
     */
    public MyItemTouchHelperCallback(Context context, MyItemTouchHelperCallback.onMoveListener onMoveListener) {
        this.onMoveListener = onMoveListener;
        this.context = context;
    }

    //默认为禁止状态
    boolean isEdit = false;

    /**
     * Read on each new touch through getMovementFlags, so toggling takes effect on the next drag.
     */
    public void setEdit(boolean b) {
        isEdit = b;
    }

    //得到当前拖拽的是上下还是左右
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Returning 0 tells ItemTouchHelper the item can neither be dragged nor swiped, which is
        // how edit mode off blocks reordering.
        int dragFlags = 0;
        if (isEdit) {
            int dragFlagsList = ItemTouchHelper.LEFT | ItemTouchHelper.UP |
                    ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;
            // The swipe flags are 0, so onSwiped is never triggered.
            dragFlags = makeMovementFlags(dragFlagsList, 0);
        }
        return dragFlags;
    }

    //当拖动事件拖动到另外一个上方的时候调用的方法
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        // Returning true tells ItemTouchHelper the move happened, so it keeps dragging from the
        // new position and calls this again for each item passed.
        onMoveListener.onMoveListener(viewHolder, target);
        return true;
    }

    //在手指每次移动或者每次拖拽状态改变的时候调用的
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Any non-idle state (a drag begins) vibrates for 300 ms. Returning to idle does not.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
            vibrator.vibrate(300);
        }
    }

    //在恢复item到正常状态后设置
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public interface onMoveListener {
        void onMoveListener(RecyclerView.ViewHolder firstViewHolder, RecyclerView.ViewHolder secondViewHolder);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //侧滑删除就不用重写了
    }
}
