package com.wellebex.fund.request.query;

import com.wellebex.trade.sdk.common.fund.request.BaseRequest;

/**
 * Request for function 10313: sends allot_no, amount, prod_code and prodta_no, and reads
 * serial_no.
 */
public final class AllotSerialRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public AllotSerialRequest(byte[] buffer) {
		// The function id is forced to 10313 after the buffer is loaded.
		super(buffer);
		setFunctionId(10313);
	}

	/**
	 * 构造函数
	 */
	public AllotSerialRequest() {
		super(10313);
	}

	/**
	 * 设置 分红方案
	 * 
	 * @param field
	 *            分红方案
	 */
	public final void setAllotNo(String field) {
		// The first setter called creates the single row; the others reuse it.
		if (this.packet != null) {
			this.packet.addField("allot_no");
			if (this.packet.getRowCount() == 0) {
				this.packet.appendRow();
			}
			this.packet.updateString("allot_no", field);
		}
	}

	/**
	 * 设置 确认金额
	 * 
	 * @param field
	 *            确认金额
	 */
	public final void setAmount(String field) {
		// amount is passed as a string with no numeric check.
		if (this.packet != null) {
			this.packet.addField("amount");
			if (this.packet.getRowCount() == 0) {
				this.packet.appendRow();
			}
			this.packet.updateString("amount", field);
		}
	}

	/**
	 * 设置 基金代码
	 * 
	 * @param field
	 *            基金代码
	 */
	public final void setProdCode(String field) {
		if (this.packet != null) {
			this.packet.addField("prod_code");
			if (this.packet.getRowCount() == 0) {
				this.packet.appendRow();
			}
			this.packet.updateString("prod_code", field);
		}
	}

	/**
	 * 设置 销售商代码
	 * 
	 * @param field
	 *            销售商代码
	 */
	public final void setProdtaNo(String field) {
		if (this.packet != null) {
			this.packet.addField("prodta_no");
			if (this.packet.getRowCount() == 0) {
				this.packet.appendRow();
			}
			this.packet.updateString("prodta_no", field);
		}
	}

	/**
	 * 返回 流水号
	 * 
	 * @return 流水号
	 */
	public final String getSerialNo() {
		// Returns "" when there is no packet.
		String field = "";
		if (this.packet != null) {
			field = this.packet.getString("serial_no");
		}
		return field;
	}

}
