/*
 * Supplies the query request for an entrust info page: a QueryModeRequest when trade_otc_aisle is
 * "ifs", or a ProdQueryModeRequest for any other value. Neither request has a query mode set,
 * unlike the ones built in SecuritiesPRWithdraw. handleOtherEvent is empty, so replies the page
 * passes on are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.a.c.a.a.b.entrust.QueryModeRequest;
import com.wellebex.fund.request.product.ProdQueryModeRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;

public class SecuritiesPREntrust extends TradePageDelegate implements InfoBusinessCallback {

	public SecuritiesPREntrust(AbstractTradePage page) {
		super(page);
	}

	/*
	 * 根据 trade_otc_aisle 配置返回不同的请求
	 */
	@Override
	public ResponsePacket onCreatePacket() {
		boolean ifs = AppContext.getInstance().getConfig().getString("trade_otc_aisle").equals("ifs");
		return ifs ? new QueryModeRequest() : new ProdQueryModeRequest();
	}

	@Override
	public void handleOtherEvent(ProtocolMessage message) {

	}

}
