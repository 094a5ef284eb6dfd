package com.wellebex.trade.request2;

import com.wellebex.sdk.common.net.packet.trade.BaseRequest;

/**
 * Request for function 393; three setters fill the query, six getters read the reply.
 */
public final class TransferRequest extends BaseRequest {

	/**
	 * Parses the bytes, then sets function id 393 regardless of their content.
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
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("exchange_type");
			// Creates the single record on first use; later setters reuse it.
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("exchange_type", value);
		}
	}

	public final void setStockCode(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("stock_code");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("stock_code", value);
		}
	}

	public final void setTransType(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("trans_type");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("trans_type", value);
		}
	}

	public final String getConferNo() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("confer_no");
		} else {
			return "";
		}
	}

	/**
	 * Amount and price come back as strings and are not parsed here.
	 */
	public final String getEntrustAmount() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("entrust_amount");
		} else {
			return "";
		}
	}

	public final String getEntrustPrice() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("entrust_price");
		} else {
			return "";
		}
	}

	/**
	 * Reads "seat_no"; empty string when softKeyBoard is null.
	 */
	public final String getSeatNo() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("seat_no");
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

	public final String getStockName() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("stock_name");
		} else {
			return "";
		}
	}
}
