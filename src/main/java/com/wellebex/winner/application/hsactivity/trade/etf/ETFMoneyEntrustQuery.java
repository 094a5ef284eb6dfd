/*
 * Query delegate that builds a MoneyEntrustRequest with entrust status "0" and query flag "1" for
 * each page query and ignores other protocol events.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.sdk.common.packet.biz.trade.etf.MoneyEntrustRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

public class ETFMoneyEntrustQuery  extends TradePageDelegate implements
		InfoBusinessCallback {

	public ETFMoneyEntrustQuery(AbstractTradePage page) {
		super(page);
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {

	}

	@Override
	public ResponsePacket onCreatePacket() {
		MoneyEntrustRequest request=new MoneyEntrustRequest();
		// MoneySSCCActivity sends the same request type with status "1" instead, so the two differ
		// only in this field.
		request.setEntrustStatus("0");
		request.setQueryFlag("1");
		return request;
	}
 
}
