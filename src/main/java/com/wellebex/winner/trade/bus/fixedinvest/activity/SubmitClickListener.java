package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.view.View;
import android.widget.Toast;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.trade.fund.FundRiskChecker;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * Validates the form in order and stops at the first failure with a toast. It then runs the risk
 * check unless the user already matches the risk level, and asks for the business flag.
 */
final class SubmitClickListener implements android.view.View.OnClickListener {

	final FundFixedUnInvestSettingActivity activity;

	SubmitClickListener(FundFixedUnInvestSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.trade_ok_btn) {
			activity.productInfo = activity.investEntrustView.fundInfo;

			// The minimum balance is compared with "" first, so a null value passes that test and
			// is then caught by the null check.
			if ("".equals(activity.investEntrustView.minBalance)
					|| activity.investEntrustView.minBalance == null) {
				activity.showToast(R.string.nullsuchfund);
				return;
			}

			// productInfo comes from investEntrustView.fundInfo. Funds whose aip_allow is not "1"
			// cannot be set up for fixed investment.
			if (!"1".equals(activity.productInfo.getField("aip_allow"))) {
				activity.showToast("该基金不允许定投");
				return;
			}

			if (!activity.investEntrustView.agreementChecked) {
				Toast.makeText(activity, "请阅读风险提示书", Toast.LENGTH_SHORT).show();
				return;
			}

			if (activity.entrustView.getCode().length() == 0) {
				activity.showToast("代码不能为空");
				return;
			}

			// 检查输入信息是否完整
			// 扣款日期控件的输入
			activity.deductDate = activity.investEntrustView.payDateEdit.getText()
					.toString().trim();
			if (activity.deductDate.length() == 0) {
				activity.showToast("扣款日期不能为空");
				return;
			} else {
				// The deduction day must be from 1 to 28, so it exists in every month. Non-digit
				// input throws here.
				int date = Integer.parseInt(activity.deductDate);
				if (date <= 0 || date > 28) {
					activity.showToast("请输入正确的扣款日");
					return;
				}
			}

			// 定投金额控件的输入
			activity.investAmount = activity.investEntrustView.balanceEdit.getText()
					.toString().trim();
			if (activity.investAmount.length() == 0) {
				activity.showToast("申购金额不能为空");
				return;
			} else {
				// Each part split on "." must be digits, so "12.5" passes and "1e3" fails. An
				// input with several dots, such as "1.2.3", passes this loop but then fails in
				// parseDouble and is rejected with the amount-error toast.
				String[] subF = activity.investAmount.split("\\.");
				for (int i = 0; i < subF.length; i++) {
					if (!StringUtils.isDigits(subF[i])) {
						 activity.showToast("申购金额错误");
						 return;
					}
				}
				
				double minBalance = Double
						.parseDouble(activity.investEntrustView.minBalance);
				double amount;
				try {
					amount = Double.parseDouble(activity.investAmount);
				} catch (NumberFormatException e) {
					activity.showToast("申购金额错误");
					return;
				}
				if (amount < minBalance) {
					activity.showToast("申购金额不能低于最低定投额");
					return;
				}
			}

			// 各种限制下拉模式下输入框的输入
			activity.maxTimes = activity.investEntrustView.countLimitEdit
					.getText().toString().trim();
			// A visibility of 0 means the row is visible. Each limit field is required only while
			// its row is shown.
			if (activity.investEntrustView.countLimitLayout.getVisibility() == 0
					&& activity.maxTimes.length() == 0) {
				activity.showToast("累积次数上限不能为空");
				return;
			}
			// checkDates also stores startDate and endDate on the activity for the confirm dialog.
			if (!activity.checkDates()) {
				return;
			}
			activity.maxBalance = activity.investEntrustView.upLimitPriceEdit
					.getText().toString().trim();
			if (activity.maxBalance.length() == 0
					&& activity.investEntrustView.upLimitLayout.getVisibility() == 0) {
				activity.showToast("金额累积上限不能为空");
				return;
			}
			// The amount cap must not be lower than the minimum investment. For example, a minimum
			// of 100 with a cap of 50 is rejected.
			if (activity.investEntrustView.upLimitLayout.getVisibility() == 0
					&& Double.parseDouble(activity.investEntrustView.minBalance) > Double
							.parseDouble(activity.maxBalance)) {
				activity.showToast("金额累积上限不能低于最小申购额");
				return;
			}

			// 风险等级判断，提示
			String riskLevel = (String) AppContext.getInstance()
					.getQuoteStore().getCurrentSession().getUserInfo().get("is_choice");
			boolean alreadyMatchRisk = riskLevel != null
					&& riskLevel.equals("true");

			// The risk check runs unless the user already matches the risk level; the
			// business-flag request is sent either way.
			if (!alreadyMatchRisk) {
				new FundRiskChecker(activity, activity.handler).checkRisk();
			}

			activity.requestBusinessFlag(activity.entrustView.getCode(),
					activity.productInfo.getBusinessFlag());
		}
	}
}
