/*
 * The hosting activity implements this callback to receive a tapped menu item.
 */
package com.wellebex.winner.application.hsactivity.trade.base.menu;

import com.wellebex.winner.tradeaccount.TradeMenuItem;

public interface OnListFragmentInteractionListener {
	void onItemSelected(TradeMenuItem item);
}
