package com.wellebex.client.core.net.packet.trade.repurchase;

import com.wellebex.client.core.net.packet.trade.BaseRequest;

public final class SrpProductInfo extends BaseRequest {

	/**
	 * Parses a product reply and marks it as function 7785.
	 */
	public SrpProductInfo(byte[] data) {
		super(data);
		setFunctionId(7785);
	}

	/**
	 * Outgoing query form filtered by market, funder and kind code.
	 */
	public SrpProductInfo() {
		super(7785);
	}

	/**
	 * 市场类别
	 */
	@Override
	public final void setExchangeType(String exchange_type) {
		// Every setter makes sure row zero exists before writing, so a fresh dataset gets exactly
		// one row.
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("exchange_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("exchange_type", exchange_type);
		}
	}

	/**
	 * 资金提供方编号
	 */
	public final void setFunderNo(String funder_no) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("funder_no");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("funder_no", funder_no);
		}
	}

	/**
	 * 品种代码
	 */
	public final void setSrpKind(String srp_kind) {
		if (softKeyBoard != null) {
			softKeyBoard.addColumn("srp_kind");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();
			softKeyBoard.setString("srp_kind", srp_kind);
		}
	}

	/**
	 * 提前购回标志
	 */
	public final String getAdvanceBuyFlag() {
		// Flags and rates are returned as raw strings; callers must interpret and convert them.
		return softKeyBoard != null ? softKeyBoard.getString("advance_buy_flag") : "";
	}

	/**
	 * 提前购回利率
	 */
	public final String getAdvRate() {
		return softKeyBoard != null ? softKeyBoard.getString("adv_rate") : "";
	}

	/**
	 * 购回日期
	 */
	public final String getDateBack() {
		return softKeyBoard != null ? softKeyBoard.getString("date_back") : "";
	}

	/**
	 * 延期购回可否标志
	 */
	public final String getDelayFlag() {
		return softKeyBoard != null ? softKeyBoard.getString("delay_flag") : "";
	}

	/**
	 * 下限日期
	 */
	public final String getDownLimitDate() {
		// The lower and upper limit dates are separate columns; no ordering between them is
		// checked here.
		return softKeyBoard != null ? softKeyBoard.getString("down_limit_date") : "";
	}

	/**
	 * 委托日期
	 */
	public final String getEntrustDate() {
		return softKeyBoard != null ? softKeyBoard.getString("entrust_date") : "";
	}

	/**
	 * 市场类别
	 */
	public final String getExchangeType() {
		return softKeyBoard != null ? softKeyBoard.getString("exchange_type") : "";
	}

	/**
	 * 资金提供方编号
	 */
	public final String getFunderNo() {
		return softKeyBoard != null ? softKeyBoard.getString("funder_no") : "";
	}

	/**
	 * 最低起始金额/面额
	 */
	public final String getInitialBalance() {
		return softKeyBoard != null ? softKeyBoard.getString("initial_balance") : "";
	}

	/**
	 * 计息周期类别
	 */
	public final String getInterestPeriodType() {
		return softKeyBoard != null ? softKeyBoard.getString("interest_period_type") : "";
	}

	/**
	 * 最大违约天数
	 */
	public final String getMaxPenaltyDays() {
		return softKeyBoard != null ? softKeyBoard.getString("max_penalty_days") : "";
	}

	/**
	 * 系统合同编号
	 */
	public final String getPapercontId() {
		return softKeyBoard != null ? softKeyBoard.getString("papercont_id") : "";
	}

	/**
	 * 提前违约金利率
	 */
	public final String getPriDelayRate() {
		return softKeyBoard != null ? softKeyBoard.getString("pri_delay_rate") : "";
	}

	/**
	 * 申报单位
	 */
	public final String getReportUnit() {
		return softKeyBoard != null ? softKeyBoard.getString("report_unit") : "";
	}

	/**
	 * 双方分割比例
	 */
	public final String getSrpInterestRatio() {
		return softKeyBoard != null ? softKeyBoard.getString("srp_interest_ratio") : "";
	}

	/**
	 * 品种代码
	 */
	public final String getSrpKindCode() {
		// srp_kind_code differs from the srp_kind column used as the request filter.
		return softKeyBoard != null ? softKeyBoard.getString("srp_kind_code") : "";
	}

	/**
	 * 回购期限
	 */
	public final String getSrpKindDays() {
		// Returned as text; convert it before doing any day arithmetic.
		return softKeyBoard != null ? softKeyBoard.getString("srp_kind_days") : "";
	}

	/**
	 * 品种代码名称
	 */
	public final String getSrpKindName() {
		return softKeyBoard != null ? softKeyBoard.getString("srp_kind_name") : "";
	}

	/**
	 * 上限日期
	 */
	public final String getUpLimitDate() {
		return softKeyBoard != null ? softKeyBoard.getString("up_limit_date") : "";
	}

}
