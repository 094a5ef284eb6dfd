package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 协议预留与状态修改查询<br>
 * 功能号：28524
 * 
 */
public final class AccountStatusRequest extends BaseRequest {

	/**
	 * Forces function id 28524 after decoding the bytes.
	 */
	public AccountStatusRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(28524);
	}

	public AccountStatusRequest() {
		super(28524);
	}

	/**
	 * 协议类别[228]
	 * @param value 协议类别(0 约定购回申报 1 约定购回解约 2 质押式回购申报 3 质押式回购解约 4 质押式回购回购到期 5 质押式回购质押转托管 6 质押式回购出质人变更 7 质押式回购质权人变更 8 信托 9 冻结 A 解冻 B 非交易过户 C 网络验证 G 融资融券 H 当日买入限卖 N 网络投票)
	 */
	public final void setAgreementType(String value) {
		// Setting does nothing when there is no dataset.
		if (dataSet != null) {
			dataSet.addColumn("agreement_type");
			// Appends the single row only once, so all inputs share one row whichever setter runs
			// first.
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("agreement_type", value);
		}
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
	 * 股东账号
	 */
	public final void setStockAccount(String value) {
		// A repeated call overwrites the earlier account in that row.
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("stock_account", value);
		}
	}

	/**
	 * 协议状态[3450]
	 */
	public final String getAccountStatus() {
		// Reads account_status as text; an empty string means either no dataset or an empty field.
		return (dataSet != null) ? dataSet.getString("account_status") : "";
	}

	/**
	 * 资金账户
	 */
	@Override
	public final String getFundAccount() {
		return (dataSet != null) ? dataSet.getString("fund_account") : "";
	}

	/**
	 * 预留资金[3704]
	 */
	public final String getReserveBalance() {
		// The reserved amount stays a string; callers must parse it themselves.
		return (dataSet != null) ? dataSet.getString("reserve_balance") : "";
	}

}
