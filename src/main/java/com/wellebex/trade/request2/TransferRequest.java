/*
 * Builds a request with function id 393 that writes exchange_type, stock_code and trans_type into
 * one dataSet row. It reads confer_no, entrust amount and price, seat_no, stock code and stock
 * name back. Each getter returns an empty string when dataSet is null, and getAgreementNo returns
 * getConferNo's result.
 */
package com.wellebex.trade.request2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class TransferRequest extends BaseRequest {

	/**
	 * Applies function id 393 only after the base constructor has processed the bytes.
	 */
	public TransferRequest(byte abyte0[]) {
		super(abyte0);
		setFunctionId(393);
	}

	public TransferRequest() {
		super(393);
	}

	@Override
	public final void setExchangeType(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("exchange_type");
			// The first setter called on an empty dataSet appends the row that the other setters
			// then update.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("exchange_type", value);
		}
	}

	public final void setStockCode(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("stock_code");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("stock_code", value);
		}
	}

	public final void setTransType(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("trans_type");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("trans_type", value);
		}
	}

	public final String getConferNo() {
		if (dataSet != null) {
			return this.dataSet.getValue("confer_no");
		} else {
			return "";
		}
	}

	/**
	 * Amount and price are returned as the strings the dataSet holds; nothing here parses them as
	 * numbers.
	 */
	public final String getEntrustAmount() {
		if (dataSet != null) {
			return this.dataSet.getValue("entrust_amount");
		} else {
			return "";
		}
	}

	public final String getEntrustPrice() {
		if (dataSet != null) {
			return this.dataSet.getValue("entrust_price");
		} else {
			return "";
		}
	}

	/**
	 * Reads "seat_no"; empty string when dataSet is null.
	 */
	public final String getSeatNo() {
		if (dataSet != null) {
			return this.dataSet.getValue("seat_no");
		} else {
			return "";
		}
	}

	public final String getStockCode() {
		if (dataSet != null) {
			return this.dataSet.getValue("stock_code");
		} else {
			return "";
		}
	}

	public final String getStockName() {
		if (dataSet != null) {
			return this.dataSet.getValue("stock_name");
		} else {
			return "";
		}
	}

	/*
	 * 与 getConferNo 相同
	 */
	public final String getAgreementNo() {
		return getConferNo();
	}
}
