package com.wellebex.winner.trade.bus.shengangtong;

import android.os.Handler;

import com.wellebex.a.c.a.a.k.c_2;
import com.wellebex.a.c.a.a.k.h.f;
import com.wellebex.sdk.net.api.message.a_2;
import com.wellebex.winner.helper.TradePageFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade.bus.stock.TradeStockWithdrawHandler;
import com.wellebex.winner.trade.model.TradeItem;

/**
 * Cancels use the "1-21-58-3" query handler, the same one the withdraw page lists.
 */
public final class SHStockCancelPage extends TradeStockWithdrawHandler {
	public SHStockCancelPage() {
		this.delegate = TradePageFactory.createQueryHandler("1-21-58-3");
	}

	@Override
	public final TradeItem handleCancelReply(a_2 response) {
		if (7768 == response.f()) {
			// Only a 7768 reply replaces the stored data set; other replies keep the previous
			// rows.
			this.dataSet = new c_2(response.g());
		}
		return super.handleCancelReply(response);
	}

	@Override
	public final void sendCancelRequest(int index, Handler handler) {
		f cancelEntrustOut = new f();
		cancelEntrustOut.p_("S");
		// Uses the entrust number at the data set's current row; the index argument is not read.
		cancelEntrustOut.i(this.dataSet.b("entrust_no"));
		TradeRequests2.sendCommandNoForce(cancelEntrustOut, handler);
	}
}
