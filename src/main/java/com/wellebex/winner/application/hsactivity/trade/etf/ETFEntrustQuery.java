/*
 * Query delegate that supplies a fresh FundAccountRequest, with no fields set, each time its page
 * builds a query packet, and does nothing with other protocol events.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.trade.request.FundAccountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class ETFEntrustQuery extends TradePageDelegate implements
		InfoBusinessCallback {

	public ETFEntrustQuery(AbstractTradePage page) {
		super(page);
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {

	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new FundAccountRequest();
	}
}
