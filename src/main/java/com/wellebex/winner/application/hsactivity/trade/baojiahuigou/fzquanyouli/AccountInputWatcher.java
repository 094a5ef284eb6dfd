package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.trade2.TradeDispatcher;

final class AccountInputWatcher implements TextSubmitListener {
	final BjhgAgencyEntrustView entrustView;

	AccountInputWatcher(BjhgAgencyEntrustView param) {
		entrustView = param;
	}
	
	@Override
	public void onTextSubmit(CharSequence text) {
		// Once exactly six characters are entered the code is treated as complete, and the
		// dropdown is removed and collapsed.
		if ((text.length()) == 6) {
			entrustView.tradeCodeInput.setAdapter(null);
			entrustView.tradeCodeInput.setDropDownHeight(0);
		} else {
			entrustView.tradeCodeInput.setAdapter(entrustView.accountAdapter);
			// For other lengths the suggestions come back, with the dropdown height set to a
			// quarter of TradeDispatcher.mode.
			entrustView.tradeCodeInput.setDropDownHeight(TradeDispatcher.mode / 4);
		}
	}
}
