/*
 * Query delegate that gives its page a new DealQueryRequest, with no fields set, whenever a query
 * packet is built, and ignores every other protocol event.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.biz.trade.etf.DealQueryRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

/**
 * 查询交易
 */
public class ETFDealQueryBusiness extends TradePageDelegate implements InfoBusinessCallback{

	public ETFDealQueryBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new DealQueryRequest();
	}
}
