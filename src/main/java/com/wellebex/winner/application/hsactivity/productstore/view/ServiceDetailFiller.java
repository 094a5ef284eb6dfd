/*
 * Runnable that writes one service detail reply into ServiceDetailView: the par value with two
 * decimals at the top, then risk, term in days, term in months, scale, status and description, and
 * finally the buy button. Unlike the bank finance filler it keeps the status in a local variable,
 * so the button label is always "购买" and the status only decides whether the button is enabled.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

final class ServiceDetailFiller implements Runnable {
	final ServiceDetailView view;
	final ResponsePacket packet;

	ServiceDetailFiller(ServiceDetailView target, ResponsePacket targetPacket) {
		this.view = target;
		this.packet = targetPacket;
	}

	@Override
	public final void run() {
		String topValue = packet.getString("prod_parvalue");
		topValue = DecimalFormatter.formatDecimal(topValue, 2);

		this.view.topValue.setText(topValue);

		// 显示风险信息
		String bondInfo = packet.getString("prod_risk_level");
		bondInfo = StringUtils.getRiskLevelName(bondInfo);
		bondInfo = StringUtils.wrapText(bondInfo, "", "风险");
		this.view.msg1Text.setText(bondInfo);

		// 显示期限
		String prodTerm = packet.getString("prod_term");
		prodTerm = StringUtils.wrapText(prodTerm, "限期", "天");
		this.view.msg2Text.setText(prodTerm);

		// 显示月数
		String prodCode = packet.getString("prod_code");
		prodCode = StringUtils.getTermMonths(prodCode);
		prodCode = prodCode + "个月";
		this.view.msg3Text.setText(prodCode);

		// 显示产品规模
		String prodScale = packet.getString("prod_scale");
		// A missing or empty scale shows "--" instead of a formatted amount.
		if (TextUtils.isEmpty(prodScale))
			this.view.msg4Text.setText("--");
		else
			this.view.msg4Text.setText(StringUtils.formatAmount(prodScale, 2));

		// 显示产品状态
		String prodStatus = packet.getString("prod_status");
		this.view.msg5Text.setText(StringUtils.getStatusText(prodStatus));

		// 显示说明
		String prodDesc = packet.getString("prod_desc");
		if (TextUtils.isEmpty(prodDesc))
			this.view.productExplain.setText("暂无说明");
		else
			this.view.productExplain.setText(prodDesc);

		this.view.submitButton.setText("购买");
		// Only status "0" or "1" enables the button; other statuses leave it as it was.
		if (prodStatus.equals("0") || prodStatus.equals("1")) {
			this.view.submitButton.setEnabled(true);
		}

	}
}
