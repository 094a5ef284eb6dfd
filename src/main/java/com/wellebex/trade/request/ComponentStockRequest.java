/*
 * Request packet on function 9837 for component stocks, built either empty or from received bytes.
 * Setters write the component code, exchange and account, the amount, the ETF code type, and the
 * stock account and code into the current dataset row, adding a row only while there is none.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * ETF成分股请求
 */
public final class ComponentStockRequest extends BaseRequest {

	/**
	 * @param data 数据
	 */
	public ComponentStockRequest(byte[] data) {
		super(data);
		// After parsing, the base constructor sets module 103; setSubFunctionId then sets function
		// 9837, overriding what the bytes carried.
		setSubFunctionId(9837);
	}

	/**
	 * 构造函数
	 */
	public ComponentStockRequest() {
		// Gives parent 103, function 9837, through BaseRequest(int child).
		super(9837);
	}

	/*
	 * 组成证券代码
	 */
	public final void setComponentCode(String componentCode) {
		if (dataSet != null) {
			dataSet.addColumn("component_code");
			// A row is appended only while the dataset has none; otherwise the current row is
			// updated.
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("component_code", componentCode);
		}
	}

	/*
	 * 组成证券交易所
	 */
	public final void setComponentExchangeType(String componentExchangeType) {
		if (dataSet != null) {
			dataSet.addColumn("component_exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("component_exchange_type", componentExchangeType);
		}
	}

	/*
	 * 组成股东帐户
	 */
	public final void setComponentStockAccount(String componentStockAccount) {
		if (dataSet != null) {
			dataSet.addColumn("component_stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("component_stock_account", componentStockAccount);
		}
	}

	/*
	 * 委托数量
	 */
	public final void setEntrustAmount(String entrustAmount) {
		if (dataSet != null) {
			dataSet.addColumn("entrust_amount");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("entrust_amount", entrustAmount);
		}
	}

	/*
	 * ETF代码类别
	 */
	public final void setEtfcodeType(String etfcodeType) {
		if (dataSet != null) {
			dataSet.addColumn("etfcode_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("etfcode_type", etfcodeType);
		}
	}

	/**
	 * Uses the same column steps as the setters here in place of the deprecated base setter, which
	 * writes through insertString.
	 */
	@Override
	public final void setExchangeType(String exchangeType) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("exchange_type", exchangeType);
		}
	}

	/**
	 * 股东帐户
	 */
	public final void setStockAccount(String stockAccount) {
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("stock_account", stockAccount);
		}
	}

	/**
	 * 证券代码
	 */
	public final void setStockCode(String stockCode) {
		if (dataSet != null) {
			dataSet.addColumn("stock_code");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("stock_code", stockCode);
		}
	}

	/**
	 * Falls back to an empty string rather than null when there is no dataset.
	 */
	@Override
	public final String getErrorInfo() {

		return dataSet != null ? dataSet.getString("error_info") : "";
	}
}
