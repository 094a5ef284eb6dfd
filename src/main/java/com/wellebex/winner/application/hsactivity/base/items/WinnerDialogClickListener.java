/*
 * Click handler for the dialog's buttons: it finds the stored message for the clicked button,
 * sends a fresh copy to the dialog's handler, and always dismisses. The close button and buttons
 * without a listener only dismiss.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.trades.R;

final class WinnerDialogClickListener implements android.view.View.OnClickListener {

	WinnerDialogClickListener(CustomDialog customDialog) {
		super();
		dialog = customDialog;
	}

	public final void onClick(View view) {
		Message message = null;
		int viewID = view.getId();
		if (viewID == R.id.winner_dialog_button_yes) {
			message = dialog.okMessage;
		} else if (viewID == R.id.winner_dialog_button_no) {
			message = dialog.noMessage;
		} else if (viewID == R.id.winner_dialog_button_cancel) {
			message = dialog.cancelMessage;
		}
		if (message != null) {
			// Copying leaves the stored template usable for later clicks, since a Message that has
			// been sent is recycled once it is handled.
			Message msg = dialog.handler.obtainMessage();
			msg.obj = message.obj;
			msg.what = message.what;
			msg.sendToTarget();
		}
		dialog.dismiss();
	}

	private final CustomDialog dialog;
}
