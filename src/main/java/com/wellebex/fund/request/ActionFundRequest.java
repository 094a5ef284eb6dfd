package com.wellebex.fund.request;

import com.wellebex.net.packet.common.business.trade.BaseRequest;

/**
 * 回购协议预约查询<br>
 * 功能号：28520
 * 
 */
public final class ActionFundRequest extends BaseRequest {

	/**
	 * Only a no-argument constructor; cannot be rebuilt from received bytes.
	 */
	public ActionFundRequest() {
		super(28520);
	}

	/**
	 * 进场动作内序[585]
	 * 
	 * @param value
	 *            标识同一天同一个动作进场的次序 为了区分同一天同一个动作多次进场的值
	 */
	public final void setActionIn(String value) {
		// No-op without a dataset; the first setter appends the one row that later setters reuse.
		if (softKeyBoard != null) {
			softKeyBoard.addField("action_in");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();

			softKeyBoard.setString("action_in", value);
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
		if (softKeyBoard != null) {
			softKeyBoard.addField("exchange_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();

			softKeyBoard.setString("exchange_type", value);
		}
	}

	/**
	 * 资金帐号[303]
	 */
	@Override
	public final String getFundAccount() {
		// Reads fund_account from the dataset, returning an empty string when it is absent.
		return (softKeyBoard != null) ? softKeyBoard.getString("fund_account") : "";
	}

}
