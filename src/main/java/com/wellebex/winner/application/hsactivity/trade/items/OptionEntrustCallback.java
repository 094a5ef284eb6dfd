package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.model.StockPosition;

final class OptionEntrustCallback implements ItemSelectCallback {
	final OptionEntrustView view;
	OptionEntrustCallback(OptionEntrustView view) {
		this.view = view;
	}
	@Override
	public final void onInput(String code) {
		// The code picked in the T report fills the contract field; a selected position is ignored.
		view.contractEdit.setText(code);
	}
	@Override
	public final void onSelect(StockPosition stock) {
	}
}
