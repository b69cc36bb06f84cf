/*
 * Drags entries of an image grid to new positions with an ItemTouchHelper; swiping does nothing.
 * Dragging starts only when the caller asks for it, because long-press drag is off. onMove moves
 * the entry in data and, when images is a separate list, in images as well, at the same indexes.
 * It then tells the adapter about the move, and the last position can never be a target. The start
 * and end of a drag go to an optional DragListener, and when the item is dropped the whole adapter
 * rebinds.
 */
package com.dorrivik.sqtg.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Drag to reorder the picked-image grid: moves the entry in the list(s) and the adapter follows.
 * The last entry (the "+" tile) is never a drop target.
 */
public class MyCallBack extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter<?> adapter;
    private final ArrayList<String> data, images;
    private DragListener dragListener;

    public MyCallBack(RecyclerView.Adapter<?> adapter, ArrayList<String> data, ArrayList<String> images) {
        this.adapter = adapter;
        this.data = data;
        this.images = images;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // All four directions allow drag. The swipe flags are 0, so no swipe is ever reported to
        // onSwiped.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition(), to = target.getAdapterPosition();
        // A holder with no adapter position returns -1 and is refused. So is any target at the
        // last index: with 5 entries, to may go up to 3 but not 4.
        if (from < 0 || to < 0 || to >= data.size() - 1) {
            return false;
        }
        // Remove, then insert at the target index. For example, moving from 1 to 3 in [a,b,c,d,e]
        // gives [a,c,d,b,e].
        data.add(to, data.remove(from));
        // This compares references. If data and images were the same list, moving it twice would
        // shift it again.
        if (images != data) {
            images.add(to, images.remove(from));
        }
        adapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Drag starts only when the caller calls startDrag on the ItemTouchHelper.
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && dragListener != null) {
            dragListener.dragState(true);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // After the drop the whole adapter rebinds, so every holder picks up its new position.
        adapter.notifyDataSetChanged();
        if (dragListener != null) {
            dragListener.dragState(false);
            dragListener.clearView();
        }
    }

    public interface DragListener {
        void deleteState(boolean delete);

        void dragState(boolean start);

        void clearView();
    }
}
