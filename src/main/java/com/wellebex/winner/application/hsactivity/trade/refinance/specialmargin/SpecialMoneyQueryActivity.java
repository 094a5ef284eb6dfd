/*
 * Lists special available funds through TradeAbstractListActivity. Creation sets index 740, the
 * list layout and the text path. Each refresh shows a progress dialog and sends a MoneyQueryPacket
 * whose reply goes to responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import android.os.Bundle;

import com.wellebex.api.core.packet.trade.margin.MoneyQueryPacket;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 专项可用资金<br>
 */
public class SpecialMoneyQueryActivity extends TradeAbstractListActivity{
	
	@Override
    public void onWellebexCreate(Bundle icicle) {
	    // The index is set before super.onWellebexCreate so the base list setup sees it.
	    currentIndex = 740;
		setContentView(R.layout.trade_stocklist_activity);

		super.onWellebexCreate(icicle);
		
		// text is assigned only after the base setup has run, unlike currentIndex.
		text = "1-21-22-3-3";
    }
	
	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		MoneyQueryPacket refreshRequest = new MoneyQueryPacket();
		TradeRequests2.sendCommandLogged(refreshRequest, responseCallback, true);
		return true;
	}
	
}
