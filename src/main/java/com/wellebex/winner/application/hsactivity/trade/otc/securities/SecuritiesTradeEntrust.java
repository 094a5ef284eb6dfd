/*
 * Supplies the order-list query. The config value trade_otc_aisle picks QueryModeRequest2 when it
 * equals "ifs" and QueryModeFundRequest for any other value. Neither request has a field set here,
 * and no other replies are handled.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.QueryModeRequest2;
import com.wellebex.fund.request.product.QueryModeFundRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class SecuritiesTradeEntrust extends TradePageDelegate implements
		InfoBusinessCallback {

	public SecuritiesTradeEntrust(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		// The config is read on every call, so each new list query follows the current value.
		if(AppContext.getInstance().getConfig().getValue("trade_otc_aisle").equals("ifs")){
			return new QueryModeRequest2();
		}else{
			return new QueryModeFundRequest();
		}	

	}

	@Override
	public void handleOtherEvent(ProtocolMessage event) {

	}

}
