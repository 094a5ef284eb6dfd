package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.model.StockPosition;

final class OptionEntrustCallback implements ItemSelectCallback {
	final OptionEntrustView view;
	OptionEntrustCallback(OptionEntrustView view) {
		this.view = view;
	}
	@Override
	public final void onInput(String code) {
		// Typed input only updates the code label; a selected position is ignored.
		view.codeLabel.setText(code);
	}
	@Override
	public final void onSelect(StockPosition stock) {
	}
}
