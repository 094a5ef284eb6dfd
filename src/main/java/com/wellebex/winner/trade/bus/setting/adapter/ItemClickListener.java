/*
 * Handles a tap on a grid cell. It uses the holder's current adapter position and sends the item
 * to onItemClick in edit mode, or to onItemAction otherwise.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

	final GridDragAdapter adapter;
	final SortViewHolder holder;

	ItemClickListener(GridDragAdapter adapter, SortViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int pos = holder.getAdapterPosition();
		if (adapter.editMode) {
			// In edit mode, a position past the end of items is ignored.
			if (pos > adapter.items.size() - 1) return;
			final TradeFunctionItem item = adapter.items.get(pos);
			if (adapter.listener != null) {
				adapter.listener.onItemClick(item);
			}
		} else {
			if (adapter.listener != null) {
				adapter.listener.onItemAction(adapter.items.get(pos));
			}
		}
	}
}
