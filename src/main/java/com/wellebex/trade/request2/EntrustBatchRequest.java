/*
 * Builds a request with function id 334 that carries batch flag, entrust number, exchange type and
 * stock account. Entrust number and error info are read back from the same dataSet. Each setter
 * adds its column, appends a row when none exists, then writes its value.
 */
package com.wellebex.trade.request2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Request for function 334; every setter writes into the first record of dataSet and does
 * nothing when dataSet is null.
 */
public final class EntrustBatchRequest extends BaseRequest {

	/**
	 * Built from received bytes; function id 334 is applied only after the base constructor has
	 * run.
	 */
	public EntrustBatchRequest(byte abyte0[]) {
		super(abyte0);
		setFunctionId(334);
	}

	public EntrustBatchRequest() {
		super(334);
	}

	public final void setBatchFlag(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("batch_flag");
			// A fresh dataSet has no row to update. The first setter creates the row, and later
			// setters see a count of 1 and write into it.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("batch_flag", value);
		}
	}

	public final void setEntrustNo(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("entrust_no");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("entrust_no", value);
		}
	}

	@Override
	public final void setExchangeType(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("exchange_type");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("exchange_type", value);
		}
	}

	public final void setStockAccount(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("stock_account");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("stock_account", value);
		}
	}

	public final String getEntrustNo() {
		if (dataSet != null) {
			return this.dataSet.getValue("entrust_no");
		} else {
			return "";
		}
	}

	/**
	 * Returns an empty string rather than null when dataSet is absent.
	 */
	@Override
	public final String getErrorInfo() {
		if (dataSet != null) {
			return this.dataSet.getValue("error_info");
		} else {
			return "";
		}
	}
}
