/*
 * Runnable that shows a confirm/cancel alert with the default warning title and the given message.
 * It skips showing while StringUtils.dialog is already showing for the same context instance. The
 * dialog and context are stored in shared StringUtils fields, which the two click listeners clear.
 * This constructor sets negativeListener to null.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.wellebex.winner.trades.R;

final class ConfirmCancelDialogTask implements Runnable {
	final Context context;
	final String message;
	final DialogInterface.OnClickListener positiveListener;
	final DialogInterface.OnClickListener negativeListener;

	ConfirmCancelDialogTask(Context context, String messgae,
			DialogInterface.OnClickListener listener) {
		this.context = context;
		this.message = messgae;
		positiveListener = listener;
		negativeListener = null;
	}

	@Override
	public final void run() {
		try {
			boolean needShow = true;
			// The context check is by reference, so a dialog showing for another context does not
			// block this one.
			if (StringUtils.dialog != null && StringUtils.dialog.isShowing()
					&& StringUtils.context == this.context) {
				needShow = false;
			}
			if (needShow) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context)
						.setTitle(R.string.dialog_title_waring_defalut)
						.setMessage(message).setPositiveButton("确定",
								new ConfirmPositiveClickListener(this));
				builder.setNegativeButton("取消",
						new ConfirmNegativeClickListener(this))
						.setCancelable(true);

				StringUtils.dialog = builder.show();
				StringUtils.context = context;
			}
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
