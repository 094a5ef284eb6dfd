package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.client.core.net.packet.trade.BaseRequest;

public final class SimpleExchangeTypeRequest extends BaseRequest {

	/**
	 * Request for function 28539 that carries only the market type.
	 */
	public SimpleExchangeTypeRequest() {
		super(28539);
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		// The column is added first and a row appended only when none exists, so every field lands
		// in row zero.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("exchange_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("exchange_type", exchange_type);
		}
	}

}
