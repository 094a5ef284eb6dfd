/*
 * Supplies the product info query for a bank info page: each packet request returns a new
 * EcontractProductRequest, and other forwarded protocol messages are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.fund.request.query.EcontractProductRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

/**
 * 产品信息查询.
 */
public class BankInfo extends TradePageDelegate implements InfoBusinessCallback {

	public BankInfo(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new EcontractProductRequest();
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		
	}

}
