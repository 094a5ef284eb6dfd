/*
 * Builds the request for function 28539 whose only parameter is exchange_type; the overriding
 * setter adds the column, appends a row if none exists, and does nothing when dataSet is null.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class SimpleExchangeTypeRequest extends BaseRequest {

	public SimpleExchangeTypeRequest() {
		super(28539);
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
