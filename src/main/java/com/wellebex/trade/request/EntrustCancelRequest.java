/*
 * Cancel request on function 28528 that writes the entrust number, exchange, stock code and
 * account into the current dataset row. It reads the result back through the inherited dataset and
 * row count.
 */
package com.wellebex.trade.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.dataset.impl.DatasetImpl;

/**
 * 委托撤单
 */
public final class EntrustCancelRequest extends BaseRequest {
	public EntrustCancelRequest(byte[] data) {
		super(data);
		// Runs after parsing and the module-103 step, so the function number is 28528 whatever the
		// bytes held.
		setFunctionId(28528);
	}

	public EntrustCancelRequest() {
		super(28528);
	}

	/*
	 * 委托编号
	 */
	public final void setEntrustNo(String entrustNo) {
		if (dataSet != null) {
			// entrust_no, exchange_type and stock_code all go into the current row; a row is
			// appended only while the dataset has no row.
			dataSet.addColumn("entrust_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("entrust_no", entrustNo);
		}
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

	/*
	 * 股东帐号
	 */
	public final void setStockAccount(String stockAccount) {
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("stock_account", stockAccount);
		}
	}

	/*
	 * 数据集本身
	 */
	public final DatasetImpl getResult() {
		return getDataSet();
	}

	/*
	 * 结果行数
	 */
	public final int getResultCount() {
		// Uses the inherited getRowCount, which does not subtract QueryResult's two header rows.
		return getRowCount();
	}
}
