/*
 * Builds the entrust request with function id 332. Each setter adds a named column to dataSet,
 * appends a row when the set is empty and writes the string; getters read the entrust number and
 * error info back. Many shorter-named methods only forward to one of these setters, so two names
 * can reach the same column and the later call wins. For example, setAmount("100") followed by
 * setEntrustAmount("200") leaves entrust_amount as 200.
 */
package com.wellebex.trade.request2;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EntrustSubmitRequest extends BaseRequest {

	/**
	 * Applies function id 332 after the base constructor has processed the bytes.
	 */
	public EntrustSubmitRequest(byte abyte0[]) {
		super(abyte0);
		setFunctionId(332);
	}

	/**
	 * Passes 332 straight to the base constructor instead of setting it afterwards.
	 */
	public EntrustSubmitRequest() {
		super(332);
	}

	/**
	 * Like every setter here, this is a silent no-op while dataSet is null, so values set
	 * then are lost.
	 */
	public final void setConferNo(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("confer_no");
			// A dataSet with zero rows has nothing to update, so the first setter appends one;
			// every later setter finds that row and writes into it.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("confer_no", value);
		}
	}

	public final void setEntrustAmount(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("entrust_amount");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("entrust_amount", value);
		}
	}

	public final void setEntrustBs(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("entrust_bs");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("entrust_bs", value);
		}
	}

	public final void setEntrustPrice(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("entrust_price");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("entrust_price", value);
		}
	}

	public final void setEntrustProp(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("entrust_prop");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("entrust_prop", value);
		}
	}

	/**
	 * Overrides the base setter so exchange_type goes into this request's dataSet through the same
	 * add-column, append-row, update steps.
	 */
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

	public final void setOppoSeatNo(String value) {
		if (dataSet != null) {
			// The column is oppo_seatno. setOppositeSeat and setSeatNo both end here, so whichever
			// of the three runs last sets the value.
			this.dataSet.addColumn("oppo_seatno");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("oppo_seatno", value);
		}
	}

	public final void setOppoStkAccount(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("oppo_stkaccount");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("oppo_stkaccount", value);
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

	public final void setStockCode(String value) {
		if (dataSet != null) {
			this.dataSet.addColumn("stock_code");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("stock_code", value);
		}
	}

	/**
	 * Reads the entrust number from the reply; empty string when dataSet is null.
	 */
	public final String getEntrustNo() {
		if (dataSet != null) {
			return this.dataSet.getValue("entrust_no");
		} else {
			return "";
		}
	}

	/**
	 * Returns the reply's error_info, or an empty string rather than null when there is no
	 * dataSet.
	 */
	@Override
	public final String getErrorInfo() {
		if (dataSet != null) {
			return this.dataSet.getValue("error_info");
		} else {
			return "";
		}
	}

	/*
	 * 与 setEntrustAmount 相同
	 */
	public final void setAmount(String value) {
		setEntrustAmount(value);
	}

	/*
	 * 与 setEntrustPrice 相同
	 */
	public final void setPrice(String value) {
		setEntrustPrice(value);
	}

	/*
	 * 与 setEntrustBs 相同
	 */
	public final void setDirection(String value) {
		setEntrustBs(value);
	}

	/*
	 * 与 setEntrustProp 相同
	 */
	public final void setEntrustType(String value) {
		setEntrustProp(value);
	}

	/*
	 * 与 setOppoStkAccount 相同
	 */
	public final void setOppositeAccount(String value) {
		setOppoStkAccount(value);
	}

	/*
	 * 与 setOppoSeatNo 相同
	 */
	public final void setOppositeSeat(String value) {
		setOppoSeatNo(value);
	}

	/*
	 * 与 setOppoSeatNo 相同
	 */
	public final void setSeatNo(String value) {
		// Although named for a seat number, this writes oppo_seatno, the same column as
		// setOppositeSeat; no seat_no column is written.
		setOppoSeatNo(value);
	}

	/*
	 * 与 setConferNo 相同
	 */
	public final void setAgreementNo(String value) {
		setConferNo(value);
	}

	/*
	 * 交易类别
	 */
	public final void setTradeKind(String value) {
		// Follows the same add-column, append-row-if-empty, update order as the other setters, so
		// it can run before or after them.
		if (dataSet != null) {
			dataSet.addColumn("trade_kind");
			if (dataSet.getRowCount() == 0) {
				dataSet.appendRow();
			}
			dataSet.updateString("trade_kind", value);
		}
	}

	/*
	 * 业务代码
	 */
	public final void setBusinessCode(String value) {
		if (dataSet != null) {
			dataSet.addColumn("business_code");
			if (dataSet.getRowCount() == 0) {
				dataSet.appendRow();
			}
			dataSet.updateString("business_code", value);
		}
	}

	/*
	 * 合同类型
	 */
	public final void setContractType(String value) {
		if (dataSet != null) {
			dataSet.addColumn("contract_type");
			if (dataSet.getRowCount() == 0) {
				dataSet.appendRow();
			}
			dataSet.updateString("contract_type", value);
		}
	}
}
