/*
 * Passes a row click to the adapter's listener with the item the holder has at click time, and
 * does nothing when no listener is set.
 */
package com.wellebex.winner.application.hsactivity.trade.base.menu;

import android.view.View;

final class MenuItemClickListener implements View.OnClickListener {
	final MenuAdapter adapter;
	final MenuViewHolder holder;

	MenuItemClickListener(MenuAdapter adapter,
			MenuViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemSelected(holder.item);
		}
	}
}
