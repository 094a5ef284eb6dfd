/*
 * Builds the request for function 28537 whose only parameter is exchange_type, written into the
 * inherited dataSet by the overriding setter, which does nothing when dataSet is null.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ExchangeTypeOnlyRequest extends BaseRequest {

	public ExchangeTypeOnlyRequest() {
		super(28537);
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchange_type);
		}
	}

}
