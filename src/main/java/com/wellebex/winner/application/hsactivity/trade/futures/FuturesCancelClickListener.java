/*
 * Handles a row's cancel button. The button's Integer tag picks the row, which is stored as
 * selectedPosition and made current in the activity's dataSet before a yes/no dialog opens.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.view.View;

/**
 * 撤单界面  撤单按钮点击事件 监听器.
 *  
 */
final class FuturesCancelClickListener implements View.OnClickListener {
	final FuturesChaCheWeiTuo activity;

	FuturesCancelClickListener(FuturesChaCheWeiTuo activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The tag must be an Integer row index set on the button, or the cast fails.
		activity.selectedPosition = (Integer) (v.getTag());
		activity.dataSet.setRowIndex(activity.selectedPosition);

		AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
		dlg.setTitle("提示");
		dlg.setMessage("是否撤单");
		// Both buttons share the listener returned by getPositiveButtonOnClickListener, which
		// receives the button code to tell them apart.
		dlg.setPositiveButton("确定",
				activity.getPositiveButtonOnClickListener());
		dlg.setNegativeButton("取消",
				activity.getPositiveButtonOnClickListener());
		dlg.show();

	}
}
