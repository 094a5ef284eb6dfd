/*
 * Supplies its table page with an ActionFundRequest on which no fields are set, so the list query
 * relies on whatever the request carries by itself. Replies passed to handleOtherEvent are dropped
 * because its body is empty.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.ActionFundRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class SZBjhgUnfinishQueryBusiness extends TradePageDelegate implements InfoBusinessCallback {

	public SZBjhgUnfinishQueryBusiness(
			AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new ActionFundRequest();
	}

	/**
	 * Left empty, so any reply routed here produces no toast or other response.
	 */
	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		
	}

}
