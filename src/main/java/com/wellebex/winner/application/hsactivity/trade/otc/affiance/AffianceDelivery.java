/*
 * Supplies the query for a product info page: the delegate wraps the page it is given, hands it a
 * fresh ClientFundRequest each time a packet is asked for, and does nothing with any other
 * protocol message the page forwards.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.product2.ClientFundRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class AffianceDelivery extends TradePageDelegate implements InfoBusinessCallback {

	public AffianceDelivery(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new ClientFundRequest();
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		
	}
	
}
