package com.wellebex.winner.application.hsactivity.trade.base.menu;

import com.wellebex.winner.tradeaccount.MenuItem2;

/**
 * Receives the menu item the user tapped.
 */
public interface OnListFragmentInteractionListener {
	void onItemSelected(MenuItem2 item);
}
