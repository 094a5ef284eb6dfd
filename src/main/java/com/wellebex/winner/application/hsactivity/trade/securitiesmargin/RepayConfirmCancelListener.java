/*
 * Keeps the owning activity from construction; on any click it dismisses the dialog first and then
 * clears the amount through the activity's static helper.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

/**
 * 现金还款确认框的取消按钮：关闭对话框并清空还款金额。
 */
final class RepayConfirmCancelListener implements DialogInterface.OnClickListener {
	RepayConfirmCancelListener(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		XianJinHaiKuanActivity.clearBalanceInput(activity);
	}

	final XianJinHaiKuanActivity activity;
}
