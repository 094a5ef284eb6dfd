/*
 * Supplies the query for an info page: the delegate wraps the given page, returns a new
 * ClientAccountRequest each time a packet is requested, and leaves every other forwarded protocol
 * message unhandled, so only the page's own default reply handling applies.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.product.ClientAccountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class AffianceEntrust extends TradePageDelegate implements InfoBusinessCallback {

	public AffianceEntrust(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new ClientAccountRequest();
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		
	}
	
}
