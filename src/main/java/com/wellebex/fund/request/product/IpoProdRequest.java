package com.wellebex.fund.request.product;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * Request for function 10070: filters by prod_code and prod_type, and reads issue and product
 * details.
 */
public final class IpoProdRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public IpoProdRequest(byte[] buffer) {
		// The function id is forced to 10070 after the buffer is loaded.
		super(buffer);
		setFunctionId(10070);
	}

	/**
	 * 构造函数
	 */
	public IpoProdRequest() {
		super(10070);
	}

	/**
	 * 设置 基金代码
	 * 
	 * @param field
	 *            基金代码
	 */
	public final void setProdCode(String field) {
		// Both setters share the single row that the first call creates.
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_code");
			if (this.dataSet.getRowCount() == 0) {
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
		// prod_type is both an input here and an output read by getProdType.
		if (this.dataSet != null) {
			this.dataSet.addColumn("prod_type");
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_type", field);
		}
	}

	/**
	 * 返回 发行开始日期
	 * 
	 * @return 发行开始日期
	 */
	public final String getIpoBeginDate() {
		// Dates are returned as raw strings, "" when there is no packet.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("ipo_begin_date");
		}
		return field;
	}

	/**
	 * 返回 发行截止日期
	 * 
	 * @return 发行截止日期
	 */
	public final String getIpoEndDate() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("ipo_end_date");
		}
		return field;
	}

	/**
	 * 返回 产品结束日期
	 * 
	 * @return 产品结束日期
	 */
	public final String getProdEndDate() {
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
			// The ratio is returned as text with no conversion.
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
		// This reads whatever prod_type holds now, which may be the value set earlier unless the
		// response replaced the packet.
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

	/*
	 * 与 getProdriskLevel 相同
	 */
	public final String getProdRiskLevel() {
		return getProdriskLevel();
	}
}
