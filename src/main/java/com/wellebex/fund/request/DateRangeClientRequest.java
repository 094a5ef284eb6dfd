package com.wellebex.fund.request;

import com.wellebex.net.packet.common.business.trade.BaseRequest;

/**
 * 根据客户日期区间查询预约记录<br>
 * 功能号：28522
 * 
 */
public final class DateRangeClientRequest extends BaseRequest {

	/**
	 * Only a no-argument constructor exists for function 28522.
	 */
	public DateRangeClientRequest() {
		super(28522);
	}

	/**
	 * 开始日期[43]
	 * 
	 * @param value
	 *            开始表示日期所处该期间的第一天 日期格式为YYYYMMDD
	 */
	public final void setBeginDate(String value) {
		// Dates are YYYYMMDD text, for example 20240101; order and format are not checked here.
		if (softKeyBoard != null) {
			softKeyBoard.addField("begin_date");
			// Only the first setter creates a row; the others write into it.
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();

			softKeyBoard.setString("begin_date", value);
		}
	}

	/**
	 * 结束日期[96]
	 * 
	 * @param value
	 *            结束表示日期所处该期间的最后一天 日期格式为YYYYMMDD
	 */
	public final void setEndDate(String value) {
		if (softKeyBoard != null) {
			softKeyBoard.addField("end_date");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();

			softKeyBoard.setString("end_date", value);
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
		// A no-op when there is no dataset.
		if (softKeyBoard != null) {
			softKeyBoard.addField("exchange_type");
			if (softKeyBoard.getRowCount() == 0)
				softKeyBoard.appendRow();

			softKeyBoard.setString("exchange_type", value);
		}
	}

	/**
	 * 客户代码[110]
	 */
	@Override
	public final String getClientId() {
		// Client id and fund account come from the dataset and fall back to an empty string when
		// it is absent.
		return (softKeyBoard != null) ? softKeyBoard.getString("client_id") : "";
	}

	/**
	 * 资金帐号[303]
	 */
	@Override
	public final String getFundAccount() {
		return (softKeyBoard != null) ? softKeyBoard.getString("fund_account") : "";
	}

}
