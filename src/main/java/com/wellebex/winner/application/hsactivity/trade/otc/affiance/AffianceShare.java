/*
 * Supplies the query for a list page: each packet request returns a new FundAccountRequest, which
 * the page sends and displays through its query callback.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.product.FundAccountRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.QueryBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class AffianceShare extends TradePageDelegate implements QueryBusinessCallback {

	public AffianceShare(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new FundAccountRequest();
	}

}
