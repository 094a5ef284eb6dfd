package com.wellebex.fund.request.product;

import com.wellebex.trade.sdk.common.fund.request.BaseRequest;

/**
 * Request for function 10493 with a single entrust_no input.
 */
public final class EntrustNoRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public EntrustNoRequest() {
		super(10493);
	}

	/**
	 * 设置 委托序号
	 * 
	 * @param field
	 *            委托序号
	 */
	public final void setEntrustNo(String field) {
		// Without a packet the number is dropped; otherwise it lands in row one.
		if (this.packet != null) {
			this.packet.addField("entrust_no");
			if (this.packet.getRowCount() == 0) {
				this.packet.appendRow();
			}
			this.packet.updateString("entrust_no", field);
		}
	}

}
