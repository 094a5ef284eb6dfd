package com.wellebex.winner.trade.bus.shengangtong;

import com.wellebex.a.c.a.a.k.h.b_2;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

public final class SHStockQueryRequest extends TradeQueryPresenter {
	@Override
	public final com.wellebex.a.c.a.a.b_2 createRequest() {
		// Query built with the "S" exchange type and the flag value "1".
		b_2 stockHisEntrustQry = new b_2();
		stockHisEntrustQry.i("1");
		stockHisEntrustQry.p_("S");
		return stockHisEntrustQry;
	}
}
