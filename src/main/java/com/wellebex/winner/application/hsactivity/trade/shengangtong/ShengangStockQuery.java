/*
 * Builds this screen's query as a BaseRequest (103, 9991) limited to exchange type S.
 * ShengangEntrustRequest keeps the 9991 reply as its row data.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.trade.query.TradeQueryPresenter;

public final class ShengangStockQuery extends TradeQueryPresenter {

	@Override
	public final ResponsePacket createRequest() {
		BaseRequest request = new BaseRequest(103, 9991);
		request.setString("exchange_type", "S");
		return request;
	}

}
