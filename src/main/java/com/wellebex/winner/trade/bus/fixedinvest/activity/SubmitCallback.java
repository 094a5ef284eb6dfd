/*
 * Signing callback that opens the confirm dialog. It passes the fund name and net value from the
 * form, plus the values SubmitClickListener stored on the activity during validation.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import com.wellebex.winner.application.hsactivity.trade.fund.ActionCallback;

final class SubmitCallback implements ActionCallback {

	final FundFixedUnInvestSettingActivity activity;

	SubmitCallback(FundFixedUnInvestSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void execute() {
		// 开启确认界面
		String tempCode = activity.fundCode;
		activity.showEntrustConfirm(activity.investEntrustView.getName(),
				activity.investEntrustView.navEdit.getText().toString().trim(),
				activity.deductDate, activity.investAmount, activity.startDate,
				activity.endDate, activity.maxBalance, activity.maxTimes);
	}
}
