/*
 * Configures ItemTouchHelper for the grid. Items can only be dragged, not swiped; a drag is
 * started by ItemTouchListener rather than by long press, and each drag step is forwarded to the
 * adapter as a move.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

public final class ItemStore extends ItemTouchHelper.Callback {
	
    /**
     * Left empty because swiping is disabled and no swipe flags are set.
     */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
	
	@Override
	public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		int dragFlags;
		RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
		// 网格布局可向四个方向拖动，其余布局只能上下拖动
		if (layoutManager instanceof GridLayoutManager
				|| layoutManager instanceof StaggeredGridLayoutManager) {
			dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
					| ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
		} else {
			dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
		}
		// Zero swipe flags, so items can only be dragged.
		return makeMovementFlags(dragFlags, 0);
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// The move is refused when the two holders' view types differ; nothing is reordered then.
		if (source.getItemViewType() != target.getItemViewType()) {
			return false;
		}
		
		// Positions are forwarded only if the adapter implements ItemMoveListener; true is
		// returned either way.
		if (recyclerView.getAdapter() instanceof ItemMoveListener) {
			((ItemMoveListener)recyclerView.getAdapter()).onMove(source.getAdapterPosition(), target.getAdapterPosition());
		}
		
		return true;
	}

	@Override
	public final boolean isLongPressDragEnabled() {
		// Long press does not start a drag; ItemTouchListener calls startDrag itself once its
		// delay has passed.
		return false;
	}

	@Override
	public final boolean isItemViewSwipeEnabled() {
		return false;
	}

	@Override
	public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
		super.onSelectedChanged(viewHolder, actionState);
	}

	@Override
	public final void clearView(RecyclerView recyclerView,
			RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
	}
}
