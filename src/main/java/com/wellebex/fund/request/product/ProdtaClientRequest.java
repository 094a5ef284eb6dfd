/*
 * Wraps function 10450 as a read-only request, with no setters, whose getters pull the client,
 * fund account and seller code strings from the inherited dataSet. Two of these getters override
 * BaseRequest.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ProdtaClientRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public ProdtaClientRequest(byte[] buffer) {
		super(buffer);
		// Runs after super(buffer) so that the id is 10450.
		setFunctionId(10450);
	}

	/**
	 * 构造函数
	 */
	public ProdtaClientRequest() {
		super(10450);
	}

	/**
	 * 返回 客户号
	 * 
	 * @return 客户号
	 */
	@Override
	public final String getClientId() {
		// Returns an empty string instead of null when dataSet is absent.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("client_id");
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
		if (this.dataSet != null) {
			field = this.dataSet.getString("fund_account");
		}
		return field;
	}

	/**
	 * 返回 销售商代码
	 * 
	 * @return 销售商代码
	 */
	public final String getProdtaNo() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("prodta_no");
		}
		return field;
	}

}
