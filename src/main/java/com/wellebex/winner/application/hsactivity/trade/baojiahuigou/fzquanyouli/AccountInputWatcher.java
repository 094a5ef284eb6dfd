/*
 * Hides the stock-code field's suggestion dropdown when the submitted text is exactly six
 * characters, and otherwise restores it.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.trade2.TradeDispatcher;

final class AccountInputWatcher implements TextSubmitListener {
	final BjhgAgencyEntrustView entrustView;

	AccountInputWatcher(BjhgAgencyEntrustView view) {
		entrustView = view;
	}
	
	@Override
	public void onTextSubmit(CharSequence text) {
		// For any other length, the account adapter is reattached and the dropdown height is set
		// to TradeDispatcher.mode divided by four, using integer division.
		if ((text.length()) == 6) {
			entrustView.stockCodeInput.setAdapter(null);
			entrustView.stockCodeInput.setDropDownHeight(0);
		} else {
			entrustView.stockCodeInput.setAdapter(entrustView.accountAdapter);
			entrustView.stockCodeInput.setDropDownHeight(TradeDispatcher.mode / 4);
		}
	}
}
