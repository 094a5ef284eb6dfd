package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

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
		// Without a dataset the setter does nothing, so a null dataSet silently drops the
		// value.
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 品种代码
	 */
	public final void setSrpKind(String srp_kind) {
		if (dataSet != null) {
			dataSet.addColumn("srp_kind");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("srp_kind", srp_kind);
		}
	}

}
