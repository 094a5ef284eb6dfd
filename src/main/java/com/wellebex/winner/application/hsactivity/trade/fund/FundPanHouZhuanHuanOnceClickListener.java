/*
 * Dialog listener that acts only on its first click: it dismisses the dialog and shows the
 * activity's progress dialog. Later clicks on the same instance are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import android.content.DialogInterface;

final class FundPanHouZhuanHuanOnceClickListener implements
		DialogInterface.OnClickListener {

	/** 标志该按钮是否被点击过 */
	private boolean clicked;
	final FundPanHouZhuanHuanActivity activity;

	FundPanHouZhuanHuanOnceClickListener(
			FundPanHouZhuanHuanActivity activity) {
		this.activity = activity;
		clicked = false;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (!clicked) {

			// The flag is set before dismissing, so a second tap that arrives before the dialog
			// closes does nothing.
			clicked = true;
			dialog.dismiss();
			this.activity.showProgressDialog();// 显示进度框
			
		}

	}

}
