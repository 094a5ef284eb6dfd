/*
 * Searches securities by code, pinyin or name through function 200 on module 104. The caller
 * writes the search text, a page size and a type. Each reply row gives the stock code, name,
 * pinyin and type.
 */
package com.wellebex.packet.request;

/**
 * 输入股票代码、拼音、名称查找
 */
public final class StockQuery extends FundBase {
	public StockQuery(byte[] buf) {
		super(buf);
		setFunctionId(200);
	}

	public StockQuery() {
		super(200);
	}

	/**
	 * 代码
	 * 
	 * @param code
	 */
	public final void setCode(String code) {
		if (dataSet != null) {
			dataSet.addColumn("code");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("code", code);
		}
	}

	/**
	 * 每页的条数设为20
	 */
	public final void setDefaultCount() {
		if (dataSet != null) {
			dataSet.addColumn("count");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateInt("count", 20);
		}
	}

	/**
	 * 类别
	 * 
	 * @param type
	 */
	public final void setType(long type) {
		if (dataSet != null) {
			dataSet.addColumn("type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateLong("type", type);
		}
	}

	/**
	 * 证券代码
	 */
	public final String getStockCode() {
		if (dataSet != null)
			return dataSet.getString("stock_code");
		return "";
	}

	/**
	 * 名称
	 */
	public final String getStockName() {
		if (dataSet != null)
			return dataSet.getString("stock_name");
		return "";
	}

	/**
	 * 拼音
	 */
	public final String getStockPy() {
		if (dataSet != null)
			return dataSet.getString("stock_py");
		return "";
	}

	/**
	 * 股票类别
	 */
	public final long getStockType() {
		// Returns 0 when there is no dataSet, which is indistinguishable from a real type of 0.
		if (dataSet != null)
			return dataSet.getLong("stock_type");
		return 0;
	}
}
