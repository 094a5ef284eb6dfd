/*
 * Supplies the query packet for an information page that lists entries. onCreatePacket returns a
 * new ActionFundAccountRequest on every call, and handleOtherEvent ignores every reply it
 * receives, so this class takes no part in handling results.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.ActionFundAccountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;

public class SZBjhgEntrustQueryBusiness extends TradePageDelegate implements InfoBusinessCallback{

	public SZBjhgEntrustQueryBusiness(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		ActionFundAccountRequest packet = new ActionFundAccountRequest();
		return packet;
	}

	@Override
	public void handleOtherEvent(ProtocolMessage message) {
	}
}
