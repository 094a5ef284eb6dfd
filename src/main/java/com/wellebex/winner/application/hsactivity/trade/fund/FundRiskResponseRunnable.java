/*
 * Interprets a business-check reply on the UI thread. An enable flag of "1" notifies the caller
 * with the corporate risk flag, "0" asks the user whether to proceed anyway, and an empty flag
 * shows a plain alert.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.app.AlertDialog;
import android.text.TextUtils;

import com.wellebex.entrust.BusinessFlagRequest;
import com.wellebex.winner.trades.R;

final class FundRiskResponseRunnable implements Runnable {
	final FundRiskChecker checker;
	final BusinessFlagRequest response;

	FundRiskResponseRunnable(final FundRiskChecker checker, final BusinessFlagRequest response) {
		this.checker = checker;
		this.response = response;
	}

	@Override
	public void run() {
		String corp_valid_flag = response.getRiskFlag();
		String enable_flag = response.getEnableFlag();
		// A non-empty flag other than "1" or "0" shows nothing and notifies no one.
		if (!TextUtils.isEmpty(enable_flag)) {
			if (enable_flag.equals("1"))// 是否能进行此项基金业务
			{
				FundRiskChecker.notifyCorpValidFlag(checker, corp_valid_flag);
			} else if (enable_flag.equals("0")) {
				// 否则提示原因，不允许开始任务。
				AlertDialog.Builder builder = new AlertDialog.Builder(checker.activity);
				builder.setTitle(R.string.fund_risk_alert_title);
				if (!TextUtils.isEmpty(response.getErrorInfo())) {
					builder.setMessage(response.getErrorInfo());
				} else {
					builder.setMessage(R.string.fund_risk_is_overload);
				}

				// Proceeding still passes through SuperDangerConfirmListener, which may require
				// the configured risk agreement before notifying; cancel only dismisses.
				builder.setPositiveButton(R.string.fund_risk_alert_ok_btn, new SuperDangerConfirmListener(this,
						corp_valid_flag));
				builder.setNegativeButton(R.string.fund_risk_alert_cancel_btn, new ResponseCancelListener(this));
				builder.show();
			}
		} else {
			FundRiskChecker.showRiskAlertDialog(checker, response);
		}
	}
}
