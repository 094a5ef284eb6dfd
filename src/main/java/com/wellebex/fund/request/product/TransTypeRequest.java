/*
 * Prepares a request for function id 397 from a product code, a product type and a transaction
 * type, each stored as a string in the inherited dataSet. It reads client_id back through an
 * override of the BaseRequest getter. Every accessor is skipped when dataSet is null. There is no
 * buffer constructor, so instances are only built empty.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class TransTypeRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public TransTypeRequest() {
		super(397);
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
				// A row is appended only if the dataset has none, so the three setters never add
				// more than one.
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_code", field);
		}
	}

	/**
	 * 设置 产品种类
	 * 
	 * @param field
	 *            产品种类
	 */
	public final void setProdType(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_type");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_type", field);
		}
	}

	/**
	 * 设置 业务类型
	 * 
	 * @param field
	 *            业务类型
	 */
	public final void setTransType(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("trans_type");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("trans_type", field);
		}
	}

	/**
	 * 返回 客户号
	 * 
	 * @return 客户号
	 */
	@Override
	public final String getClientId() {
		// Defaults to an empty string when there is no dataSet.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("client_id");
		}
		return field;
	}

}
