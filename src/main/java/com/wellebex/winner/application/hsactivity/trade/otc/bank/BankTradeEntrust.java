/*
 * Backs a bank trade info page. onCreatePacket returns a new FundAccountRequest for each query,
 * and handleOtherEvent has an empty body.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.FundAccountRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;

public class BankTradeEntrust extends TradePageDelegate implements InfoBusinessCallback {

	public BankTradeEntrust(AbstractTradePage tradePage) {
		super(tradePage);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new FundAccountRequest();
	}

	/**
	 * Any message that reaches handleOtherEvent is dropped without effect.
	 */
	@Override
	public void handleOtherEvent(ProtocolMessage notice) {
	
	}

}
