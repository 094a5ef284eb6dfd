package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 协议的预留金额，对于预留了一部分金额的客户，该功能允许客户对已预约的记录中的预留金额事后进行调整<br>
 * 功能号：28523
 * 
 */
public final class ReserveBalanceRequest extends BaseRequest {

	/**
	 * Only a no-argument constructor; this request cannot be decoded from bytes.
	 */
	public ReserveBalanceRequest() {
		super(28523);
	}

	/**
	 * 进场动作内序[585]
	 * 
	 * @param value
	 *            标识同一天同一个动作进场的次序 为了区分同一天同一个动作多次进场的值
	 */
	public final void setActionIn(String value) {
		// Without a dataset the value is lost silently.
		if (dataSet != null) {
			dataSet.addColumn("action_in");
			// The row is appended only by the first setter, so every field of the adjustment
			// shares one row.
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("action_in", value);
		}
	}

	/**
	 * 协议类别[228]
	 * @param value 协议类别(0 约定购回申报 1 约定购回解约 2 质押式回购申报 3 质押式回购解约 4 质押式回购回购到期 5 质押式回购质押转托管 6 质押式回购出质人变更 7 质押式回购质权人变更 8 信托 9 冻结 A 解冻 B 非交易过户 C 网络验证 G 融资融券 H 当日买入限卖 N 网络投票)
	 */
	public final void setAgreementType(String value) {
		if (dataSet != null) {
			dataSet.addColumn("agreement_type");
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
	 * 预留资金[3704]
	 */
	public final void setReserveBalance(String value) {
		// The new reserved amount is sent as text with no numeric or sign check.
		if (dataSet != null) {
			dataSet.addColumn("reserve_balance");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("reserve_balance", value);
		}
	}

	/**
	 * 股东账户
	 */
	public final void setStockAccount(String value) {
		// Calling this twice replaces the account rather than adding another row.
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("stock_account", value);
		}
	}

}
