/*
 * Pages through stock index quotes with function 20296 on module 100, with only the position
 * string written by the caller. Each reply row gives the code, region, short name and pinyin,
 * along with price fields, counts and dates. Every value is returned as a string, empty when there
 * is no dataSet.
 */
package com.wellebex.trade.notice;

/**
 * 获取最新的股票指数
 */
public final class StockIndexInfo extends NoticeBase {
	public StockIndexInfo(byte[] buf) {
		super(buf);
		setFunctionId(20296);
	}

	public StockIndexInfo() {
		super(20296);
	}

	/**
	 * 股票指数代码
	 * 
	 * @return
	 */
	public final String getIndexCode() {
		// Reads vc_code; getCode2 below returns this same value.
		if (dataSet != null)
			return dataSet.getString("vc_code");
		return "";
	}

	/**
	 * 地区
	 * 
	 * @return
	 */
	public final String getRegion() {
		if (dataSet != null)
			return dataSet.getString("vc_region");
		return "";
	}

	/**
	 * 股票指数简称
	 * 
	 * @return
	 */
	public final String getSimpleName() {
		if (dataSet != null)
			return dataSet.getString("vc_simple_name");
		return "";
	}

	/**
	 * 定位串
	 * 
	 * @param str
	 */
	@Override
	public final void setPositionStr(String str) {
		if (dataSet != null) {
			dataSet.addColumn("vc_position_str");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.updateString("vc_position_str", str);
		}
	}

	/**
	 * 股票指数简称拼音
	 * 
	 * @return
	 */
	public final String getSimplePinyin() {
		if (dataSet != null)
			return dataSet.getString("vc_simple_pinyin");
		return "";
	}

	/**
	 * 昨收
	 * 
	 * @return
	 */
	public final String getPriceUp() {
		// Reads the en_price_up column.
		if (dataSet != null)
			return dataSet.getString("en_price_up");
		return "";
	}

	/**
	 * 记录总数
	 * 
	 * @return
	 */
	public final String getTotalCount() {
		// The total is a string covering all records, not just the rows in this reply.
		if (dataSet != null)
			return dataSet.getString("l_total_count");
		return "";
	}

	/**
	 * 截止日期
	 * 
	 * @return
	 */
	public final String getEndDate() {
		// Dates come back as strings, so callers parse them if they need date values.
		if (dataSet != null)
			return dataSet.getString("l_end_date");
		return "";
	}

	/**
	 * 加权平均价格
	 * 
	 * @return
	 */
	public final String getWeightedAverage() {
		if (dataSet != null)
			return dataSet.getString("en_weighted_average");
		return "";
	}

	/**
	 * 收盘价
	 * 
	 * @return
	 */
	public final String getClose() {
		if (dataSet != null)
			return dataSet.getString("en_close");
		return "";
	}

	/**
	 * 涨幅
	 * 
	 * @return
	 */
	public final String getPriceGrowth() {
		// The growth figure is a string, so callers convert it before doing any arithmetic.
		if (dataSet != null)
			return dataSet.getString("en_price_growth");
		return "";
	}

	/**
	 * 基准日期
	 * 
	 * @return
	 */
	public final String getIndexbaseDate() {
		if (dataSet != null)
			return dataSet.getString("l_indexbase_date");
		return "";
	}

	/**
	 * 实时价格
	 * 
	 * @return
	 */
	public final String getBalance() {
		// Reads the en_balance column.
		if (dataSet != null)
			return dataSet.getString("en_balance");
		return "";
	}

	/**
	 * 最低值
	 * 
	 * @return
	 */
	public final String getMin() {
		if (dataSet != null)
			return dataSet.getString("en_min");
		return "";
	}

	/**
	 * 最高值
	 * 
	 * @return
	 */
	public final String getMax() {
		if (dataSet != null)
			return dataSet.getString("en_max");
		return "";
	}

	/**
	 * 市值
	 * 
	 * @return
	 */
	public final String getMarketValue() {
		// Like the other en_ columns, this value is returned as text, not as a number.
		if (dataSet != null)
			return dataSet.getString("en_market_value");
		return "";
	}

	/**
	 * 基准点数。
	 * 
	 * @return
	 */
	public final String getIndexbase() {
		if (dataSet != null)
			return dataSet.getString("en_indexbase");
		return "";
	}

	/**
	 * 开盘
	 * 
	 * @return
	 */
	public final String getOpen() {
		if (dataSet != null)
			return dataSet.getString("en_open");
		return "";
	}

	/**
	 * 指数代码，与 getIndexCode 相同
	 * 
	 * @return
	 */
	public final String getCode2() {
		// Pure alias for getIndexCode, with the same empty-string fallback.
		return getIndexCode();
	}
}
