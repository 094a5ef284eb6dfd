/*
 * Reacts to each submitted product code: a code of six or more characters asks the sell screen for
 * a product quote, and anything shorter resets the screen.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class CodeInputWatcher implements TextSubmitListener {
	final TranOTCBaseSellActivity owner;

	CodeInputWatcher(TranOTCBaseSellActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onTextSubmit(CharSequence s) {
		String code = s.toString();
		if (code.length() >= 6) {
			owner.requestProductQuote();
		} else {
			// Clears hasPreset and every dependent field so that a partial code shows no stale
			// product, price, quantity or account data.
			owner.hasPreset = false;
			owner.prodNameView.setText("");
			owner.priceInput.setText("");
			owner.numInput.setText("");
			owner.accountNameInput.setText("");
			owner.accountPhoneInput.setText("");
		}
	}
}
