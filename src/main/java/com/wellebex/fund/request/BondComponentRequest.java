/*
 * Carries the function 28516 exchange: the market is the only field the code writes, and seven
 * getters read component, term, unit, amount and rate fields back as strings from the dataset.
 */
package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 货币基金通过份额合并生成债券ETF 或生成回购ETF，用户可查询目前ETF 成份券的申报数量及申报期限<br>
 * 功能号：28516
 * 
 */
public final class BondComponentRequest extends BaseRequest {

	/**
	 * For the bytes form, the base class is built first and the function number 28516 is set
	 * afterwards, since the super call must come first.
	 */
	public BondComponentRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(28516);
	}

	public BondComponentRequest() {
		super(28516);
	}

	/**
	 * 交易市场[206]
	 * 
	 * @param value
	 *            交易市场 (0 上海Ａ股 1 深圳Ａ股)
	 */
	@Override
	public final void setExchangeType(String value) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("exchange_type", value);
		}
	}

	/**
	 * 债券期限
	 */
	public final String getBondTerm() {
		// Each getter returns the value as stored, with no parsing into numbers; a null dataset
		// gives an empty string rather than null.
		return (dataSet != null) ? dataSet.getString("bond_term") : "";
	}

	/**
	 * 申报单位
	 */
	public final String getBuyUnit() {
		return (dataSet != null) ? dataSet.getString("buy_unit") : "";
	}

	/**
	 * 成份代码
	 */
	public final String getComponentCode() {
		return (dataSet != null) ? dataSet.getString("component_code") : "";
	}

	/**
	 * 成份名称
	 */
	public final String getComponentName() {
		return (dataSet != null) ? dataSet.getString("component_name") : "";
	}

	/**
	 * 预计到期年收益率
	 */
	public final String getExpireYearRate() {
		return (dataSet != null) ? dataSet.getString("expire_year_rate") : "";
	}

	/**
	 * 最低金额
	 */
	public final String getLowBalance() {
		return (dataSet != null) ? dataSet.getString("low_balance") : "";
	}

	/**
	 * 单券预计实现收益
	 */
	public final String getPreendYearRate() {
		return (dataSet != null) ? dataSet.getString("preend_year_rate") : "";
	}

}
