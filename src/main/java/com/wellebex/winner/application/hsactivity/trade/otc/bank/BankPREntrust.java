/*
 * Supplies the query for a bank order info page: each packet request returns a new
 * QueryModeRequest, and other forwarded protocol messages are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.QueryModeRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class BankPREntrust extends TradePageDelegate implements InfoBusinessCallback {

	public BankPREntrust(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		QueryModeRequest req=new QueryModeRequest();
		return req;
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		
	}
	
}
