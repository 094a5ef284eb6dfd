/*
 * Runnable that writes one bank finance detail reply into the detail view. It fills the yield rate
 * at the top, then risk, term in days, term in months, scale, status and description into msg1 to
 * msg5 and the explanation text, and finally sets the submit button. It also saves prod_status on
 * the view as productStatus, which the submit click listener reads to choose its menu, so the
 * listener acts on the status of the last filled reply.
 */
package com.wellebex.winner.application.hsactivity.productstore.view;

import android.text.TextUtils;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.DecimalFormatter;
import com.wellebex.winner.helper.StringUtils;

final class BankFinanDetailFiller implements Runnable {
	final BankFinanDetailView view;
	final ResponsePacket packet;

	BankFinanDetailFiller(BankFinanDetailView target,
			ResponsePacket targetPacket) {
		view = target;
		packet = targetPacket;
	}

	@Override
	public final void run() {
		String topValue = packet.getString("prod_year_yield_rate");

		// Only app type "htzq" formats the rate with formatRate; every other app type shows it
		// with three decimals through DecimalFormatter.
		if ("htzq".equals(AppContext.getInstance().getAppType())) {

			topValue = StringUtils.formatRate(topValue);
			view.topValue.setText(topValue);
		} else {
			String yieldRate = DecimalFormatter.formatDecimal(topValue, 3);
			view.topValue.setText(yieldRate);
		}

		// 显示风险信息
		String riskLevel = packet.getString("prod_risk_level");
		riskLevel = StringUtils.getRiskLevelName(riskLevel);
		riskLevel = StringUtils.wrapText(riskLevel, "", "风险");
		view.msg1.setText(riskLevel);

		// 显示期限
		String prodTerm = packet.getString("prod_term");
		prodTerm = StringUtils.wrapText(prodTerm, "限期", "天");
		view.msg2.setText(prodTerm);

		// 显示月数
		String prodCode = packet.getString("prod_code");
		prodCode = StringUtils.getTermMonths(prodCode);
		prodCode = prodCode + "个月";
		view.msg3.setText(prodCode);

		// 显示产品规模
		String prodScale = packet.getString("prod_scale");
		// A missing or empty scale shows "--" instead of a formatted amount.
		if (TextUtils.isEmpty(prodScale))
			view.msg4.setText("--");
		else
			view.msg4.setText(StringUtils.formatAmount(prodScale, 2));

		// 显示产品状态
		view.productStatus = packet.getString("prod_status");
		view.msg5.setText(StringUtils.getStatusText(view.productStatus));

		// 显示说明
		String prodDesc = packet.getString("prod_desc");
		if (TextUtils.isEmpty(prodDesc))
			view.productExplain.setText("暂无说明");
		else
			view.productExplain.setText(prodDesc);

		view.submitButton.setText(StringUtils
				.getSubmitText(view.productStatus));
		// The button is enabled only for status "0" or "1", the two statuses the submit listener
		// maps to a menu; for any other status this code leaves the button as it was.
		if (view.productStatus.equals("0") || view.productStatus.equals("1")) {
			view.submitButton.setEnabled(true);
		}
	}

}
