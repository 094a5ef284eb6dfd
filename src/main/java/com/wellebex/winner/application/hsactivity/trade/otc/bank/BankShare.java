/*
 * Supplies the query packet for a bank share page. Each time onCreatePacket is called it returns a
 * fresh EnableAmountRequest, tied to the page given to the constructor.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.EnableAmountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QueryBusinessCallback;

public class BankShare extends TradePageDelegate implements QueryBusinessCallback{

	public BankShare(AbstractTradePage tradePage) {
		super(tradePage);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		// A new instance is built on every call, so no request state carries over between queries.
		return new EnableAmountRequest();
	}
}
