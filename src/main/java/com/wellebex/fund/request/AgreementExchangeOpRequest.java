package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 将用户的某一个协议转换为申购或者赎回（ETF合并）的时候查询协议是否允许交易<br>
 * 功能号：28391
 * 
 */
public final class AgreementExchangeOpRequest extends BaseRequest {

	/**
	 * The byte-array form keeps the decoded payload but forces function id 28391 after the
	 * superclass has parsed it.
	 */
	public AgreementExchangeOpRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(28391);
	}

	public AgreementExchangeOpRequest() {
		super(28391);
	}

	/**
	 * 协议类别[228]
	 * @param value 协议类别(0 约定购回申报 1 约定购回解约 2 质押式回购申报 3 质押式回购解约 4 质押式回购回购到期 5 质押式回购质押转托管 6 质押式回购出质人变更 7 质押式回购质权人变更 8 信托 9 冻结 A 解冻 B 非交易过户 C 网络验证 G 融资融券 H 当日买入限卖 N 网络投票)
	 */
	public final void setAgreementType(String value) {
		// Setting is a no-op when no dataset exists.
		if (dataSet != null) {
			dataSet.addColumn("agreement_type");
			// Only the first setter appends the row; calling setters in any order still fills the
			// same single row.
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
	 * 操作类别[220]
	 * @param value 操作类别( 2 申请 4 转换 C 信息确认)
	 */
	public final void setOpType(String value) {
		// Accepted values per the field description are 2, 4 and C; the code passes any string
		// through unchecked.
		if (dataSet != null) {
			dataSet.addColumn("op_type");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("op_type", value);
		}
	}

	/**
	 * 股东账户
	 */
	public final void setStockAccount(String value) {
		// Same single-row rule as the other setters; a repeated call overwrites the earlier
		// account.
		if (dataSet != null) {
			dataSet.addColumn("stock_account");
			if (dataSet.getRowCount() == 0)
				dataSet.appendRow();

			dataSet.setString("stock_account", value);
		}
	}

}
