/*
 * Query delegate that hands its page a new MoneyDealQueryRequest with deal type "1" each time a
 * query packet is built, and ignores other protocol events.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.biz.trade.etf.MoneyDealQueryRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

/**
 * 查询交易
 */
public class ETFMoneyDealQueryBusiness  extends TradePageDelegate implements InfoBusinessCallback{

	public ETFMoneyDealQueryBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {

	}

	@Override
	public ResponsePacket onCreatePacket() {
		MoneyDealQueryRequest request = new MoneyDealQueryRequest();
		// Only the deal type is filled in; every other field keeps the request's defaults.
		request.setDealType("1");
		return request;
	}


}
