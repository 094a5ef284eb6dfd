/*
 * Supplies the product info query for an info page: each packet request gets a new, unfilled
 * ProductInfoRequest, and any other protocol message the page forwards is ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.product.ProductInfoRequest;
import com.wellebex.winner.application.hsactivity.trade.base.callback.InfoBusinessCallback;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.AbstractTradePage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradePageDelegate;

/**
 * 产品信息查询.
 */
public class AffianceInfo extends TradePageDelegate implements InfoBusinessCallback {

	public AffianceInfo(AbstractTradePage page) {
		super(page);
	}

	@Override
	public ResponsePacket onCreatePacket() {
		return new ProductInfoRequest();
	}

	@Override
	public void handleOtherEvent(ProtocolMessage msg) {
		
	}

}
