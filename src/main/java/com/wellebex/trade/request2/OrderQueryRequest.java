/*
 * Builds an order query with function id 333. Setters fill action_in, exchange_type, market_flag
 * and sort_direction, and getters read confer_no, fund_account and stock_code back. The alias
 * methods forward to these: setBusinessType writes market_flag and setDealStatus writes action_in.
 */
package com.wellebex.trade.request2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class OrderQueryRequest extends BaseRequest {

	/**
	 * Applies function id 333 only after the base constructor has processed the bytes.
	 */
	public OrderQueryRequest(byte abyte0[]) {
		super(abyte0);
		setFunctionId(333);
	}

	public OrderQueryRequest() {
		super(333);
	}

	public final void setActionIn(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("action_in");
			// A row is appended only when the set is empty, so all setters share one row. For
			// example, calling setActionIn and then setSortDirection fills two columns of that
			// same row.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("action_in", value);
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

	public final void setMarketFlag(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("market_flag");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("market_flag", value);
		}
	}

	public final void setSortDirection(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("sort_direction");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("sort_direction", value);
		}
	}

	/**
	 * Getters fall back to an empty string instead of null when there is no dataSet.
	 */
	public final String getConferNo() {
		if (dataSet != null) {
			return this.dataSet.getValue("confer_no");
		} else {
			return "";
		}
	}

	/**
	 * Overrides the base getter to read fund_account from this request's dataSet.
	 */
	@Override
	public final String getFundAccount() {
		if (dataSet != null) {
			return this.dataSet.getValue("fund_account");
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

	/*
	 * 与 setSortDirection 相同
	 */
	public final void setDirection(String value) {
		setSortDirection(value);
	}

	/*
	 * 与 setMarketFlag 相同
	 */
	public final void setBusinessType(String value) {
		setMarketFlag(value);
	}

	/*
	 * 与 setActionIn 相同
	 */
	public final void setDealStatus(String value) {
		setActionIn(value);
	}

	/*
	 * 与 getConferNo 相同
	 */
	public final String getAgreementNo() {
		return getConferNo();
	}
}
