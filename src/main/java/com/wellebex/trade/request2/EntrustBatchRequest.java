package com.wellebex.trade.request2;

import com.wellebex.sdk.common.net.packet.trade.BaseRequest;

/**
 * Request for function 334; every setter writes into the first record of softKeyBoard and does
 * nothing when softKeyBoard is null.
 */
public final class EntrustBatchRequest extends BaseRequest {

	/**
	 * Builds from received bytes, then forces the function id to 334 whatever the bytes held.
	 */
	public EntrustBatchRequest(byte abyte0[]) {
		super(abyte0);
		setFunctionId(334);
	}

	public EntrustBatchRequest() {
		super(334);
	}

	public final void setBatchFlag(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("batch_flag");
			// A value can only be set on an existing record, so the first setter call creates the
			// single record.
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("batch_flag", value);
		}
	}

	public final void setEntrustNo(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("entrust_no");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("entrust_no", value);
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

	public final void setStockAccount(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("stock_account");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("stock_account", value);
		}
	}

	public final String getEntrustNo() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("entrust_no");
		} else {
			return "";
		}
	}

	/**
	 * Returns an empty string rather than null when softKeyBoard is absent.
	 */
	@Override
	public final String getErrorInfo() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("error_info");
		} else {
			return "";
		}
	}
}
