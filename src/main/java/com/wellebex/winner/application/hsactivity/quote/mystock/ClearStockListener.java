/*
 * Dialog button handler. It runs Navigator.navigateAfterLogin for the activity and then dismisses
 * the dialog. It does not touch the stock lists itself.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.winner.helper.Navigator;

final class ClearStockListener implements View.OnClickListener {

	ClearStockListener(EditMyStockActivity activity,
			AlertDialog dialog) {
		this.dialog = dialog;
		this.activity = activity;
	}

	final AlertDialog dialog;

	final EditMyStockActivity activity;

	@Override
	public final void onClick(View view) {
		Navigator.navigateAfterLogin(activity);
		dialog.dismiss();

	}
}
