/*
 * Query presenter whose request is a fund-account query of kind "1" limited to exchange type "S",
 * built anew on each createRequest call.
 */
package com.wellebex.winner.trade.bus.shengangtong;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request3.FundAccountQueryRequest;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

public final class SHStockQueryRequest extends TradeQueryPresenter {
	@Override
	public final ResponsePacket createRequest() {
		FundAccountQueryRequest stockHisEntrustQry = new FundAccountQueryRequest();
		stockHisEntrustQry.setQueryKind("1");
		stockHisEntrustQry.setExchangeType("S");
		return stockHisEntrustQry;
	}
}
