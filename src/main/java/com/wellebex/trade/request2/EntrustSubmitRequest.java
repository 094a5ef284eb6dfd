package com.wellebex.trade.request2;

import com.wellebex.sdk.common.net.packet.trade.BaseRequest;

/**
 * Request for function 332; all fields share one record, created by whichever setter runs first.
 */
public final class EntrustSubmitRequest extends BaseRequest {

	/**
	 * Parses received bytes, then overrides the function id with 332.
	 */
	public EntrustSubmitRequest(byte abyte0[]) {
		super(abyte0);
		setFunctionId(332);
	}

	public EntrustSubmitRequest() {
		super(332);
	}

	/**
	 * Like every setter here, this is a silent no-op while softKeyBoard is null, so values set
	 * then are lost.
	 */
	public final void setConferNo(String value) {
		if (softKeyBoard != null) {
			// The field must exist before setValue, and a record must exist to hold the value; the
			// order of these steps matters.
			this.softKeyBoard.ensureField("confer_no");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("confer_no", value);
		}
	}

	public final void setEntrustAmount(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("entrust_amount");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("entrust_amount", value);
		}
	}

	public final void setEntrustBs(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("entrust_bs");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("entrust_bs", value);
		}
	}

	public final void setEntrustPrice(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("entrust_price");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("entrust_price", value);
		}
	}

	public final void setEntrustProp(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("entrust_prop");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("entrust_prop", value);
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

	public final void setOppoSeatNo(String value) {
		if (softKeyBoard != null) {
			// The wire field name is "oppo_seatno", without an underscore before "no".
			this.softKeyBoard.ensureField("oppo_seatno");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("oppo_seatno", value);
		}
	}

	public final void setOppoStkAccount(String value) {
		if (softKeyBoard != null) {
			// The wire field name is "oppo_stkaccount", shortened from the method name.
			this.softKeyBoard.ensureField("oppo_stkaccount");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("oppo_stkaccount", value);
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

	public final void setStockCode(String value) {
		if (softKeyBoard != null) {
			this.softKeyBoard.ensureField("stock_code");
			if (this.softKeyBoard.getRecordCount() == 0) {
				this.softKeyBoard.addRecord();
			}
			this.softKeyBoard.setValue("stock_code", value);
		}
	}

	/**
	 * Reads the entrust number from the reply; empty string when softKeyBoard is null.
	 */
	public final String getEntrustNo() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("entrust_no");
		} else {
			return "";
		}
	}

	@Override
	public final String getErrorInfo() {
		if (softKeyBoard != null) {
			return this.softKeyBoard.getValue("error_info");
		} else {
			return "";
		}
	}
}
