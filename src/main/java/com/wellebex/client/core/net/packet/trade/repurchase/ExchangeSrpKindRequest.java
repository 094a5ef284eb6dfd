package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.client.core.net.packet.trade.BaseRequest;

/**
 * <p>
 * Description:股票质押回购按交易所和品种代码查询
 */
public final class ExchangeSrpKindRequest extends BaseRequest {

	/**
	 * Builds an empty request for function 7781; fields are added through the setters before
	 * sending.
	 */
	public ExchangeSrpKindRequest() {
		super(7781);
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		// Without a dataset the setter does nothing, so a null softKeyBoard silently drops the
		// value.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("exchange_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 品种代码
	 */
	public final void setSrpKind(String srp_kind) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("srp_kind");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("srp_kind", srp_kind);
		}
	}

}
