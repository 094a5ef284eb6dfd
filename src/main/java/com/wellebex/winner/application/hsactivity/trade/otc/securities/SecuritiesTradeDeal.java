/*
 * Supplies the deal-list query. The config value trade_otc_aisle picks DealQueryRequest when it
 * equals "ifs" and FundAccountRequest for any other value. The config is read again on every
 * onCreatePacket call, and no other replies are handled.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.business.packet.ifs.entrust.DealQueryRequest;
import com.wellebex.a.c.a.a.b.entrust.FundAccountRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class SecuritiesTradeDeal extends TradePageDelegate implements
		InfoBusinessCallback {

	public SecuritiesTradeDeal(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		// Any value other than exactly "ifs" takes the else branch.
		if(AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")){
			return new DealQueryRequest();
		}else{
			return new FundAccountRequest();
		}

	}

	@Override
	public void handleOtherEvent(ProtocolMessage event) {

	}

}
