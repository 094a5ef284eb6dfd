/*
 * Request and reply for the index quote function 730010. The setters write service_no and
 * stock_code into the single row of dataSet, and getIndexNo reads index_no from the reply.
 */
package com.wellebex.sdk.client.core.packet.index;

/**
 * 说明:获取指数报价信息 功能ID：730010
 *
 */
public final class IndexQuoteMessage extends IndexBaseMessage {
	/**
	 * 说明:获取指数报价信息 
	 */
	public IndexQuoteMessage(byte[] raw) {
		super(raw);
		// 功能id标识
		setFunctionId(730010);
	}

	public IndexQuoteMessage() {
		super();
	}

	/**
	 * 说明:【参数】服务编号
	 */
	public final void setServiceNo(long data) {
		 if (dataSet != null) {
		dataSet.addColumn("service_no");
		// A row is appended only when none exists, so every parameter lands in row 0 whichever
		// setter runs first.
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.setLong("service_no", data);};
	}

	/**
	 * 说明:【参数】股票代码
	 */
	public final void setStockCode(String data) {
		 if (dataSet != null) {
		dataSet.addColumn("stock_code");
		if(this.dataSet.getRowCount() == 0){
			dataSet.appendRow();
		}
		dataSet.updateString("stock_code", data);};
	}

	/**
	 * 说明:返回指数编号
	 */
	public final String getIndexNo() {
		// Returns "" only when dataSet is null.
		return dataSet != null ? dataSet.getString("index_no") : "";
	}

	/*
	 * 与 setStockCode 相同
	 */
	public final void setCode(String value) {
		setStockCode(value);
	}

	/**
	 * 说明:功能id（长整型写法）
	 */
	public final void setFunctionId(long functionId) {
		// Narrows to int before calling the int overload; values outside the int range wrap.
		setFunctionId((int) functionId);
	}
}
