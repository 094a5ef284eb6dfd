/*
 * Prepares a function 10491 request from four string inputs (price, product code, product property
 * and seller code) and reads enable_buy_amount back from the same inherited dataSet. Each setter
 * registers its column, makes sure a row exists and writes its value, so the setters are
 * independent of one another's order. Every accessor treats a null dataSet as a no-op, and in that
 * case the getter returns an empty string.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EnableBuyAmountRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public EnableBuyAmountRequest(byte[] buffer) {
		super(buffer);
		// Applied after super(buffer) so that the restored request carries id 10491.
		setFunctionId(10491);
	}

	/**
	 * 构造函数
	 */
	public EnableBuyAmountRequest() {
		super(10491);
	}

	/**
	 * 设置 委托价格
	 * 
	 * @param field
	 *            委托价格
	 */
	public final void setEntrustPrice(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("entrust_price");
			// Only an empty dataset gets a new row, so repeated setter calls never grow the row
			// count past one.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			// The price is passed through as text, and no numeric parsing or range check happens
			// here.
			this.dataSet.updateString("entrust_price", field);
		}
	}

	/**
	 * 设置 基金代码
	 * 
	 * @param field
	 *            基金代码
	 */
	public final void setProdCode(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_code");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_code", field);
		}
	}

	/**
	 * 设置 基金属性
	 * 
	 * @param field
	 *            基金属性
	 */
	public final void setProdProp(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_prop");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_prop", field);
		}
	}

	/**
	 * 设置 销售商代码
	 * 
	 * @param field
	 *            销售商代码
	 */
	public final void setProdtaNo(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prodta_no");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prodta_no", field);
		}
	}

	/**
	 * 返回 可申购数量
	 * 
	 * @return 可申购数量
	 */
	public final String getEnableBuyAmount() {
		// Starts as an empty string so that a null dataSet still gives a non-null result.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("enable_buy_amount");
		}
		return field;
	}

}
