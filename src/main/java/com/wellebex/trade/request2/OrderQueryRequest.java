package com.wellebex.trade.request2;

import com.wellebex.sdk.common.net.packet.trade.BaseRequest;

/**
 * Request for function 333; setters write query conditions into one record, getters read result
 * fields.
 */
public final class OrderQueryRequest extends BaseRequest {

	/**
	 * Function id is forced to 333 after parsing the bytes.
	 */
	public OrderQueryRequest(byte abyte0[]) {
		super(abyte0);
		setFunctionId(333);
	}

	public OrderQueryRequest() {
		super(333);
	}

	public final void setActionIn(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("action_in");
			// Adds the first record only once, so repeated setters keep writing to that same
			// record.
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("action_in", value);
		}
	}

	@Override
	public final void setExchangeType(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("exchange_type");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("exchange_type", value);
		}
	}

	public final void setMarketFlag(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("market_flag");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("market_flag", value);
		}
	}

	public final void setSortDirection(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("sort_direction");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("sort_direction", value);
		}
	}

	/**
	 * Getters fall back to an empty string instead of null when there is no softKeyBoard.
	 */
	public final String getConferNo() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("confer_no");
		} else {
			return "";
		}
	}

	@Override
	public final String getFundAccount() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("fund_account");
		} else {
			return "";
		}
	}

	public final String getStockCode() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("stock_code");
		} else {
			return "";
		}
	}
}
