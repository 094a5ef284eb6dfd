/*
 * Keeps the owning activity from construction; a click dismisses the dialog before calling
 * submitRepayment, so the dialog is gone when the submission starts.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

/**
 * 现金还款确认框的确定按钮：提交还款委托。
 */
final class RepayConfirmOkListener implements DialogInterface.OnClickListener {
	RepayConfirmOkListener(XianJinHaiKuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		activity.submitRepayment();
	}

	final XianJinHaiKuanActivity activity;
}
