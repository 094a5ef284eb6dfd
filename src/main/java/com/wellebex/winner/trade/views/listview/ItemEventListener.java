/*
 * Callbacks fired by the adapter's click listeners for row taps and menu-button taps.
 */
package com.wellebex.winner.trade.views.listview;

public interface ItemEventListener {
	void onRowClick(int position);
	void onSubItemClick(int position, int index);
}
