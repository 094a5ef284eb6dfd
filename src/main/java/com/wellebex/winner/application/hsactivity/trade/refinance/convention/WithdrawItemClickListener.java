/*
 * Handles a row button press on the withdraw list. It stores the row from the view's tag as the
 * selection, points response at that row, then asks for confirmation.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.app.AlertDialog;
import android.view.View;

final class WithdrawItemClickListener implements View.OnClickListener {
	final ConventionWithdrawActivity activity;

	WithdrawItemClickListener(ConventionWithdrawActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		// The tag must hold the row position as an Integer; the positive listener later reads its
		// fields from this same row.
		activity.selectedPosition = ((Integer) view.getTag());
		activity.response.setRowIndex(activity.selectedPosition);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		String s = activity.response
				.getString("entrust_no");
		// A blank entrust_no is simply left out of the message; the buttons are the same either
		// way.
		if (s != null && s.trim().length() > 0) {
			builder.setMessage("是否撤单? 委托号：" + s);
			builder
					.setPositiveButton("确定", activity.getPositiveButtonOnClickListener());
			builder
					.setNegativeButton("取消", activity.getNegativeButtonOnClickListener());
			builder.show();
		} else {
			builder.setMessage("是否撤单?");
			builder
					.setPositiveButton("确定", activity.getPositiveButtonOnClickListener());
			builder
					.setNegativeButton("取消", activity.getNegativeButtonOnClickListener());

			builder.show();
		}
	}
}
