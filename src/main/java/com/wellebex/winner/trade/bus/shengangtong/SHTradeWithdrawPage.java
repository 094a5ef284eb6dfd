/*
 * Withdraw page that builds its withdraw query from id "1-21-58-3"; both constructors defer wholly
 * to TradeWithdrawPage.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import android.content.Context;
import android.util.AttributeSet;

import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;
import com.wellebex.winner.views.tab.TabDataListener;

public class SHTradeWithdrawPage extends TradeWithdrawPage {
	public SHTradeWithdrawPage(Context context, TabDataListener tabDataListener) {
		super(context, tabDataListener);
	}

	public SHTradeWithdrawPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void createQuery() {
		// Same id as the SHStockCancelPage delegate query.
		this.withdrawQuery = TradePageFactory.createWithdrawQuery("1-21-58-3");
	}
}
