/*
 * Ties the soft keyboard to the price field's focus: the keyboard is shown when the field gains
 * focus and hidden when it loses focus.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.view.View;

final class PriceFocusChangeListener implements View.OnFocusChangeListener {

	final TranOTCBaseSellActivity owner;

	PriceFocusChangeListener(TranOTCBaseSellActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			owner.hideSoftKeyboard();
		} else {
			owner.onShowSoftKeyboard();
		}
	}
}
