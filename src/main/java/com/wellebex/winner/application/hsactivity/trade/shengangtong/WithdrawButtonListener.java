/*
 * Opens the cancel confirmation for one list row. The button's tag gives the row index, which is
 * stored in withdrawCount and used to position the activity's response before its entrust number
 * is read.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import android.app.AlertDialog;
import android.view.View;

final class WithdrawButtonListener implements View.OnClickListener {
	final SHWithdrawActivity activity;
	
	WithdrawButtonListener(SHWithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be an Integer, or this cast throws ClassCastException.
		activity.withdrawCount = (Integer) v.getTag();
		activity.response.setRowIndex(activity.withdrawCount);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		String entrustNo = activity.response
				.getString("entrust_no");

		if (entrustNo != null && entrustNo.trim().length() > 0) {
			builder.setMessage("是否撤单? 委托号：" + entrustNo);
		} else {
			builder.setMessage("是否撤单?");
		}
		builder.setPositiveButton("确定", activity.getPositiveButtonOnClickListener());
		builder.setNegativeButton("取消", activity.getPositiveButtonOnClickListener());

		builder.show();
	}
}
