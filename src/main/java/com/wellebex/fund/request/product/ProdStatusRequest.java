/*
 * Describes a function 10400 request that takes a status filter and a product code, then reads
 * product details back from the same inherited dataSet. The status goes in as a string through its
 * setter but is read back as an int. Several getters are plain delegations to others, so they
 * share the callee's empty-string fallback. Every accessor skips the dataset when it is null.
 */
package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class ProdStatusRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public ProdStatusRequest(byte[] buffer) {
		super(buffer);
		// Applied after super(buffer) so that both constructors tag the request with 10400.
		setFunctionId(10400);
	}

	/**
	 * 构造函数
	 */
	public ProdStatusRequest() {
		super(10400);
	}

	/**
	 * 设置 产品状态
	 * 
	 * @param field
	 *            产品状态
	 */
	public final void setEnProdStatus(String field) {
		if (this.dataSet != null) {
			this.dataSet.addColumn("en_prod_status");
			// A row is appended only into an empty dataset, so the two setters share one row.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("en_prod_status", field);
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
	 * 返回 产品结束日期
	 * 
	 * @return 产品结束日期
	 */
	public final String getProdEndDate() {
		// Falls back to an empty string when dataSet is null.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("prod_end_date");
		}
		return field;
	}

	/**
	 * 返回 基金名字
	 * 
	 * @return 基金名字
	 */
	public final String getProdName() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("prod_name");
		}
		return field;
	}

	/**
	 * 返回 申购补缴比率
	 * 
	 * @return 申购补缴比率
	 */
	public final String getProdpreRatio() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("prodpre_ratio");
		}
		return field;
	}

	/**
	 * 返回 适当性7级分类条件
	 * 
	 * @return 适当性7级分类条件
	 */
	public final String getProdriskLevel() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("prodrisk_level");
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

	/**
	 * 返回 基金种类
	 * 
	 * @return 基金种类
	 */
	public final String getProdType() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("prod_type");
		}
		return field;
	}

	/*
	 * 与 getProdEndDate 相同
	 */
	public final String getProdDate() {
		// Delegating getters return exactly what their target returns, including its empty-string
		// fallback.
		return getProdEndDate();
	}

	/*
	 * 与 getProdtaNo 相同
	 */
	public final String getProdTaNo() {
		return getProdtaNo();
	}

	/*
	 * 与 getProdpreRatio 相同
	 */
	public final String getYieldRate() {
		return getProdpreRatio();
	}

	/**
	 * 产品状态
	 */
	public final int getEnProdStatus() {
		// Reads en_prod_status through getInt even though setEnProdStatus stores a string. With no
		// dataSet the result is 0, which a caller cannot tell apart from a stored 0.
		return (dataSet != null) ? dataSet.getInt("en_prod_status") : 0;
	}
}
