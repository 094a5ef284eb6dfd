/*
 * Sends a money type through function 219 on module 104 and reads back the exchange column from
 * the reply. The getter returns an empty string when there is no dataSet.
 */
package com.wellebex.packet.request;

/**
 * 根据币种类型查找交易市场
 * 
 */
public final class ExchangeInfo extends FundBase {
	public ExchangeInfo(byte[] buf) {
		super(buf);
		setFunctionId(219);
	}

	public ExchangeInfo() {
		super(219);
	}

	/**
	 * 币种类型
	 * 
	 * @param type
	 */
	public final void setMoneyType(String type) {
		if (dataSet != null) {
			dataSet.addColumn("money_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("money_type", type);
		}
	}

	/**
	 * 市场代码
	 * 
	 * @return
	 */
	public final String getExchange() {
		if (dataSet != null)
			return dataSet.getString("exchange");
		return "";
	}
}
