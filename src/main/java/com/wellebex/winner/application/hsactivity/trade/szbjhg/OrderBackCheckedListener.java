/*
 * Switches the order-back business between modes when the flag box changes. It stores the mode,
 * updates the view, rebuilds the trade list and clears the entry fields.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import android.widget.CompoundButton;

final class OrderBackCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SZBjhgOrderBackBusiness business;

	OrderBackCheckedListener(SZBjhgOrderBackBusiness business) {
		this.business = business;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		if (isChecked) {
			business.earlyBack = isChecked;
		} else {
			business.earlyBack = isChecked;
		}
		business.entrustView.setEarlyBackMode(isChecked);
		// earlyBack is set before the list is rebuilt because onListQuery reads it to choose the
		// action code.
		business.getEntrustPage()
				.setupTradeList();
		business.clear();
	}
}
