/*
 * Builds the request for function 7785 and reads product rows from the inherited dataSet. Three
 * setters use setString and setStockAccount uses updateString; all of them do nothing when dataSet
 * is null and append a row only when the set is empty. Every getter returns an empty string when
 * dataSet is null. Several getters have names also found on ContractRecordQuery but read product
 * columns: getStockAccount and getProductCode both yield srp_kind_code, getContractId reads
 * adv_rate, getAvMarginRatio reads advance_buy_flag, getFundUsage reads funder_no and
 * getRealDateBack reads papercont_id.
 */
package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.common.net.packet.core.request.BaseRequest;

public final class SrpProductInfo extends BaseRequest {

	/**
	 * Sets id 7785 after super(data), matching the no-argument constructor.
	 */
	public SrpProductInfo(byte[] data) {
		super(data);
		setFunctionId(7785);
	}

	public SrpProductInfo() {
		super(7785);
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		if (dataSet != null) {
			dataSet.addColumn("exchange_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 资金提供方编号
	 */
	public final void setFunderNo(String funder_no) {
		if (dataSet != null) {
			dataSet.addColumn("funder_no");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("funder_no", funder_no);
		}
	}

	/**
	 * 品种代码
	 */
	public final void setSrpKind(String srp_kind) {
		if (dataSet != null) {
			dataSet.addColumn("srp_kind");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();
			dataSet.setString("srp_kind", srp_kind);
		}
	}

	/**
	 * 提前购回标志
	 */
	public final String getAdvanceBuyFlag() {
		return dataSet != null ? dataSet.getString("advance_buy_flag") : "";
	}

	/**
	 * 提前购回利率
	 */
	public final String getAdvRate() {
		return dataSet != null ? dataSet.getString("adv_rate") : "";
	}

	/**
	 * 购回日期
	 */
	public final String getDateBack() {
		return dataSet != null ? dataSet.getString("date_back") : "";
	}

	/**
	 * 延期购回可否标志
	 */
	public final String getDelayFlag() {
		return dataSet != null ? dataSet.getString("delay_flag") : "";
	}

	/**
	 * 下限日期
	 */
	public final String getDownLimitDate() {
		// down_limit_date is returned as a raw string; no date parsing happens here, and the same
		// holds for up_limit_date.
		return dataSet != null ? dataSet.getString("down_limit_date") : "";
	}

	/**
	 * 委托日期
	 */
	public final String getEntrustDate() {
		return dataSet != null ? dataSet.getString("entrust_date") : "";
	}

	/**
	 * 市场类别
	 */
	public final String getExchangeType() {
		return dataSet != null ? dataSet.getString("exchange_type") : "";
	}

	/**
	 * 资金提供方编号
	 */
	public final String getFunderNo() {
		return dataSet != null ? dataSet.getString("funder_no") : "";
	}

	/**
	 * 最低起始金额/面额
	 */
	public final String getInitialBalance() {
		return dataSet != null ? dataSet.getString("initial_balance") : "";
	}

	/**
	 * 计息周期类别
	 */
	public final String getInterestPeriodType() {
		return dataSet != null ? dataSet.getString("interest_period_type") : "";
	}

	/**
	 * 最大违约天数
	 */
	public final String getMaxPenaltyDays() {
		return dataSet != null ? dataSet.getString("max_penalty_days") : "";
	}

	/**
	 * 系统合同编号
	 */
	public final String getPapercontId() {
		return dataSet != null ? dataSet.getString("papercont_id") : "";
	}

	/**
	 * 提前违约金利率
	 */
	public final String getPriDelayRate() {
		return dataSet != null ? dataSet.getString("pri_delay_rate") : "";
	}

	/**
	 * 申报单位
	 */
	public final String getReportUnit() {
		return dataSet != null ? dataSet.getString("report_unit") : "";
	}

	/**
	 * 双方分割比例
	 */
	public final String getSrpInterestRatio() {
		return dataSet != null ? dataSet.getString("srp_interest_ratio") : "";
	}

	/**
	 * 品种代码
	 */
	public final String getSrpKindCode() {
		return dataSet != null ? dataSet.getString("srp_kind_code") : "";
	}

	/**
	 * 回购期限
	 */
	public final String getSrpKindDays() {
		return dataSet != null ? dataSet.getString("srp_kind_days") : "";
	}

	/**
	 * 品种代码名称
	 */
	public final String getSrpKindName() {
		return dataSet != null ? dataSet.getString("srp_kind_name") : "";
	}

	/**
	 * 上限日期
	 */
	public final String getUpLimitDate() {
		return dataSet != null ? dataSet.getString("up_limit_date") : "";
	}

	/*
	 * 与 getSrpKindCode 相同
	 */
	public final String getProductCode() {
		// Delegates to getSrpKindCode, so both always return the same value; getStockAccount reads
		// that column directly.
		return getSrpKindCode();
	}

	/*
	 * 与 getSrpKindName 相同
	 */
	public final String getProductName() {
		// Delegates; getStockName reads the same srp_kind_name column directly.
		return getSrpKindName();
	}

	/*
	 * 与 getSrpInterestRatio 相同
	 */
	public final String getRate() {
		// Delegates, so the value comes from srp_interest_ratio, not from adv_rate or
		// expire_year_rate.
		return getSrpInterestRatio();
	}

	/*
	 * 品种说明
	 */
	public final String getKindDescription() {
		return dataSet != null ? dataSet.getString("srp_kind_desc") : "";
	}

	/*
	 * 开始日期
	 */
	public final String getStartDate() {
		// Reads begin_date; the getter name differs from the column name, and getEndDate likewise
		// reads end_date.
		return dataSet != null ? dataSet.getString("begin_date") : "";
	}

	/*
	 * 结束日期
	 */
	public final String getEndDate() {
		return dataSet != null ? dataSet.getString("end_date") : "";
	}

	/*
	 * 最短天数
	 */
	public final String getMinDays() {
		return dataSet != null ? dataSet.getString("min_days") : "";
	}

	/*
	 * 最长天数
	 */
	public final String getMaxDays() {
		return dataSet != null ? dataSet.getString("max_days") : "";
	}

	/*
	 * 产品代码（品种代码）
	 */
	public final String getStockAccount() {
		// Reads srp_kind_code rather than stock_account, so a value written by setStockAccount is
		// not what this method returns.
		return dataSet != null ? dataSet.getString("srp_kind_code") : "";
	}

	/*
	 * 股东账号
	 */
	public final void setStockAccount(String value) {
		// Writes the stock_account column, which no getter in this class reads.
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0) {
				dataSet.appendRow();
			}
			dataSet.updateString("stock_account", value);
		}
	}

	/*
	 * 产品名称（品种代码名称）
	 */
	public final String getStockName() {
		// Reads srp_kind_name, the same column as getSrpKindName and, through it, getProductName.
		return dataSet != null ? dataSet.getString("srp_kind_name") : "";
	}

	/*
	 * 提前购回利率（补偿金年利率）
	 */
	public final String getContractId() {
		// Returns exactly what getAdvRate returns, since both read adv_rate.
		return dataSet != null ? dataSet.getString("adv_rate") : "";
	}

	/*
	 * 提前购回标志
	 */
	public final String getAvMarginRatio() {
		// Returns exactly what getAdvanceBuyFlag returns, since both read advance_buy_flag.
		return dataSet != null ? dataSet.getString("advance_buy_flag") : "";
	}

	/*
	 * 资金提供方编号
	 */
	public final String getFundUsage() {
		// Returns exactly what getFunderNo returns, since both read funder_no.
		return dataSet != null ? dataSet.getString("funder_no") : "";
	}

	/*
	 * 系统合同编号
	 */
	public final String getRealDateBack() {
		// Returns exactly what getPapercontId returns, since both read papercont_id.
		return dataSet != null ? dataSet.getString("papercont_id") : "";
	}
}
