/*
 * Trade page delegate whose only work is to supply its request packet. Each onCreatePacket call
 * builds a new QueryResult from two fixed numbers. Protocol events handed to handleOtherEvent are
 * dropped.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;

public class UnfinishCashBusiness extends TradePageDelegate implements InfoBusinessCallback {
	public UnfinishCashBusiness(AbstractTradePage tradePage) {
		super(tradePage);
	}

	@Override
	public void handleOtherEvent(ProtocolMessage message) {
	}

	@Override
	public ResponsePacket onCreatePacket() {
		// A fresh packet is built on every call, so no row state carries over from one request to
		// the next.
		return new QueryResult(103, 7737);
	}
}
