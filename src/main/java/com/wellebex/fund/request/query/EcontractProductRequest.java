/*
 * Sends function 10300 with a product code and reads back a set of contract and product strings
 * from the same inherited dataSet. The single setter registers prod_code, makes sure a row exists
 * and writes the value. Each getter returns an empty string while the dataset is null and
 * otherwise passes on whatever getString gives. The buffer constructor rebuilds a serialized
 * request and then applies id 10300, like the no-argument constructor.
 */
package com.wellebex.fund.request.query;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class EcontractProductRequest extends BaseRequest {
	/**
	 * 构造函数
	 * 
	 * @param buffer
	 *            序列化对象
	 */
	public EcontractProductRequest(byte[] buffer) {
		super(buffer);
		// Applied after super(buffer) so that both constructors give 10300.
		setFunctionId(10300);
	}

	/**
	 * 构造函数
	 */
	public EcontractProductRequest() {
		super(10300);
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
			// A row is appended only when the dataset is empty, so updateString has somewhere to
			// write.
			if (this.dataSet.getRowCount() == 0) {
				this.dataSet.appendRow();
			}
			this.dataSet.updateString("prod_code", field);
		}
	}

	/**
	 * 返回 电子合同内容
	 * 
	 * @return 电子合同内容
	 */
	public final String getEcontractContent() {
		// The contract content comes back as a single string with no parsing here, and it is empty
		// when dataSet is null.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("econtract_content");
		}
		return field;
	}

	/**
	 * 返回 电子合同标志
	 * 
	 * @return 电子合同标志
	 */
	public final String getEcontractFlag() {
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("econtract_flag");
		}
		return field;
	}

	/**
	 * 返回 最小持有份额
	 * 
	 * @return 最小持有份额
	 */
	public final String getMinShare2() {
		// min_share2 is returned as text, so any numeric use must be parsed by the caller.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("min_share2");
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
		// The ratio stays a string, with no conversion in this getter.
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
		// Reads the same prodta_no column name that the setters of other requests write.
		String field = "";
		if (this.dataSet != null) {
			field = this.dataSet.getString("prodta_no");
		}
		return field;
	}

}
