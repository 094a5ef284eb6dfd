package com.wellebex.fund.request.product;

import com.wellebex.trade.sdk.common.fund.request.BaseRequest;

/**
 * Request for function 10452: sends query_mode and reads client and account back.
 */
public final class ProdQueryModeRequest extends BaseRequest {
	/**
	 * 构造函数
	 */
	public ProdQueryModeRequest() {
		super(10452);
	}

	/**
	 * 设置 查询方式
	 * 
	 * @param field
	 *            查询方式
	 */
	public final void setQueryMode(String field) {
		// Without a packet the mode is ignored.
		if (this.packet != null) {
			this.packet.addField("query_mode");
			if (this.packet.getRowCount() == 0) {
				this.packet.appendRow();
			}
			this.packet.updateString("query_mode", field);
		}
	}

	/**
	 * 返回 客户号
	 * 
	 * @return 客户号
	 */
	@Override
	public final String getClientId() {
		// Overrides the base getter, returning "" when there is no packet.
		String field = "";
		if (this.packet != null) {
			field = this.packet.getString("client_id");
		}
		return field;
	}

	/**
	 * 返回 基金帐号
	 * 
	 * @return 基金帐号
	 */
	@Override
	public final String getFundAccount() {
		String field = "";
		if (this.packet != null) {
			field = this.packet.getString("fund_account");
		}
		return field;
	}

}
