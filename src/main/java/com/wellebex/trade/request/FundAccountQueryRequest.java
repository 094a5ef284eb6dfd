/*
 * Fund-account query on function 9838 that writes exchange_type into the current row and reads
 * fund_account, giving an empty string without a dataset.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/*
 * 资金帐号查询，功能号9838
 */
public final class FundAccountQueryRequest extends BaseRequest {

	public FundAccountQueryRequest() {
		// Parent 103 comes from BaseRequest(int child).
		super(9838);
	}

	@Override
	public final void setExchangeType(String exchangeType) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("exchange_type", exchangeType);
		}
	}

	/*
	 * 资金帐户
	 */
	@Override
	public final String getFundAccount() {
		return dataSet != null ? dataSet.getString("fund_account") : "";
	}
}
