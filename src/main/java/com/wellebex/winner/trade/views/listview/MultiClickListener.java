/*
 * Callback for taps on a row's stamp text areas, identified by part.
 */
package com.wellebex.winner.trade.views.listview;

public interface MultiClickListener {
	void onMultiClick(int position, int part);
}
