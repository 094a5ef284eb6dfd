package com.wellebex.fund.request;

import com.wellebex.common.net.packet.core.request.BaseRequest;

/**
 * 将用户的某一个协议转换为申购或者赎回（ETF合并）的时候查询协议是否允许交易<br>
 * 功能号：28390
 * 
 */
public final class AgreementExchangeRequest extends BaseRequest {

	/**
	 * Decodes a received packet; the byte-array constructor does not pin the function id itself,
	 * so it is set to 28390 afterwards, so the packet is handled as this request whatever the
	 * bytes carried.
	 */
	public AgreementExchangeRequest(byte[] bytes) {
		super(bytes);
		setFunctionId(28390);
	}

	public AgreementExchangeRequest() {
		super(28390);
	}

	/**
	 * 协议类别[228]
	 * @param value 协议类别(0 约定购回申报 1 约定购回解约 2 质押式回购申报 3 质押式回购解约 4 质押式回购回购到期 5 质押式回购质押转托管 6 质押式回购出质人变更 7 质押式回购质权人变更 8 信托 9 冻结 A 解冻 B 非交易过户 C 网络验证 G 融资融券 H 当日买入限卖 N 网络投票)
	 */
	public final void setAgreementType(String value) {
		// Without a dataset the value is silently dropped, and nothing reports the missing field.
		if (dataSet != null) {
			dataSet.addColumn("agreement_type");
			// A field needs a row to hold its value, so the first setter called creates the single
			// row; later setters reuse it, and every field lands in row one.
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
	 * 协议状态: 0未激活 1 激活 4 冻结 99拒绝
	 */
	public final String getAgreementStatus() {
		// Returns an empty string, not null, when no dataset exists, so callers cannot tell a
		// missing status from an empty one.
		return (dataSet != null) ? dataSet.getString("agreement_status") : "";
	}

	/**
	 * 交易市场: 0上海Ａ股 1深圳Ａ股
	 */
	public final String getExchangeType() {
		return (dataSet != null) ? dataSet.getString("exchange_type") : "";
	}

}
