/*
 * Reuses the generic withdraw page for collateral orders and changes only which withdraw query it
 * builds, keyed by the "1-21-9-4-3" path.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.Context;

import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.views.tab.TabDataListener;

/**
 * 担保物撤单
 */
public class DanBWCheDanPage extends TradeWithdrawPage {

	public DanBWCheDanPage(Context context) {
		// No tab data listener is passed, so this page does not report data changes to a tab host.
		super(context, (TabDataListener) null);
	}

	@Override
	protected final void restoreFocus() {
		super.restoreFocus();
	}

	@Override
	protected final void createQuery() {
		// Called by the base page when it needs its query; the factory builds the withdraw query
		// for this menu path and stores it in the inherited withdrawQuery field.
		withdrawQuery = TradePageFactory.createWithdrawQuery("1-21-9-4-3");
	}

}
