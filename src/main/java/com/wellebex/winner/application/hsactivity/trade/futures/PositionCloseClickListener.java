/*
 * Handles a row's close-position button. The Integer tag makes that row current in the activity's
 * dataSet, so the confirm listener reads its fields. A yes/no dialog then opens with one shared
 * listener for both buttons.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.view.View;

final class PositionCloseClickListener implements View.OnClickListener {
	final FuturesChiCangActivity activity;

	PositionCloseClickListener(FuturesChiCangActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.dataSet.setRowIndex(((Integer) (v.getTag())).intValue());

		AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
		dlg.setTitle("提示");
		dlg.setMessage("是否平仓");
		dlg.setPositiveButton("确定", activity.getPositiveButtonOnClickListener());
		dlg.setNegativeButton("取消",
				activity.getPositiveButtonOnClickListener());
		dlg.show();
	}
}
