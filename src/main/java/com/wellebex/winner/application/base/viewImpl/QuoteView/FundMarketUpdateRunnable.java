/*
 * Runnable that shows a fund query result in FundMarketView's list. On the first page it builds a
 * new ItemSelectAdapter anchored at pageSize and disables title button focus. Later pages reuse
 * the existing adapter. It then loads the data, attaches the adapter and restores the selection.
 * It stops requesting on a short page and finally clears the first-page flags.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import com.wellebex.packet.request.FundCompanyQuery;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.quote.fund.FundSituationView;

final class FundMarketUpdateRunnable implements Runnable {

	private final FundMarketView fundView;
	private final FundCompanyQuery data;

	FundMarketUpdateRunnable(FundMarketView view, FundCompanyQuery data) {
		fundView = view;
		this.data = data;
	}

	@Override
	public final void run() {
		if (fundView.firstPage) {
			fundView.situationHolder = new ItemSelectAdapter<>(fundView.context,
					FundSituationView.class);
			fundView.situationHolder.initNavigation();
			fundView.situationHolder.setAnchorPosition(fundView.pageSize);
			FundMarketView.disableTitleButtonFocus(fundView);
		}
		else
			fundView.situationHolder.initNavigation();		
		fundView.situationHolder.setData(data);
		fundView.getListView().setSelection(fundView.listSelection);
		fundView.setAdapter(fundView.situationHolder);
		// A page shorter than pageSize means no further rows. For example, 15 rows with pageSize
		// 20 finishes requesting.
		if (data.getRowCount() < fundView.pageSize)
			FundMarketView.finishRequesting(fundView);
		// The selection is applied again after setAdapter, which resets the ListView's position.
		fundView.getListView().setSelection(fundView.listSelection);
		// Both flags are cleared only when atFirstPage is set. If firstPage is still true while
		// atFirstPage is false, the next run builds a new adapter again.
		if (fundView.atFirstPage) {
			FundMarketView.clearAtFirstPage(fundView);
			FundMarketView.clearFirstPage(fundView);
		}
	}

}
