/*
 * Forwards a type selection to StockOptionLadderView.requestOptionQuotes with the changed code.
 * The contract list passed in is not used.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;
import com.wellebex.winner.application.hsactivity.trade.items.TReportSelectListener;

import java.util.List;

final class StockOptionLadderListener implements TReportSelectListener {

	private final StockOptionLadderView ladderView;
	
	StockOptionLadderListener(StockOptionLadderView view) {
		ladderView = view;
	}
	
	@Override
	public final void onTypeSelected(String changedCode, List<OptionContract> optionContractList){

		StockOptionLadderView.requestOptionQuotes(ladderView, changedCode);
	}

}
