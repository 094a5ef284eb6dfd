package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.widget.DragListener;
import com.wellebex.winner.model.StockPosition;

/**
 * While dragging, moves the item from one index to the next and hides the destination row.
 */
final class ItemDragMoveListener implements DragListener
{
	final IndexWidgetSetting owner;

	ItemDragMoveListener(IndexWidgetSetting paramIndexWidgetSetting)
	{
		this.owner = paramIndexWidgetSetting;
	}

	@Override
	public final void onDrag(int paramInt1, int paramInt2)
	{
		if (this.owner.adapter != null)
		{
			StockPosition localStockPosition = (StockPosition) this.owner.adapter.getItem(paramInt1);
			// Remove and insert each notify the list, so one move triggers two refreshes.
			this.owner.adapter.removeItem(localStockPosition);
			this.owner.adapter.insertItem(localStockPosition, paramInt2);
			// getView makes this row invisible, leaving a blank gap where the dragged item will
			// land.
			this.owner.adapter.setSelectedPosition(paramInt2);
		}
	}
}
