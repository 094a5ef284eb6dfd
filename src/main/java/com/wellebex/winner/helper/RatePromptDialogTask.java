/*
 * Runnable that shows a non-cancelable prompt with the default warning title and the given
 * message, recorded in the shared StringUtils fields. It skips showing when a dialog is already
 * showing for the same context. The buttons depend on whether a positive listener was supplied.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.wellebex.winner.trades.R;

final class RatePromptDialogTask implements Runnable {
	final Context context;
	final String message;
	final DialogInterface.OnClickListener positiveListener;
	final DialogInterface.OnClickListener negativeListener;

	RatePromptDialogTask(Context context, String message,
			DialogInterface.OnClickListener positiveHandler,
			DialogInterface.OnClickListener negativeHandler) {
		this.context = context;
		this.message = message;
		positiveListener = positiveHandler;
		negativeListener = negativeHandler;
	}

	@Override
	public final void run() {
		try {
			boolean needShow = true;
			if (StringUtils.dialog != null && StringUtils.dialog.isShowing()
					&& StringUtils.context == context) {
				needShow = false;
			}
			if (needShow) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context)
						.setTitle(R.string.dialog_title_waring_defalut)
						.setMessage(message);
				// With no positive listener, only the "去评测" button is shown; otherwise "忽略"
				// becomes the positive button and "去评测" the negative one, with both paths
				// non-cancelable.
				if (positiveListener == null) {
					builder.setCancelable(false);
					builder.setPositiveButton("去评测",
							new RatePositiveClickListener(this));
				} else {
					builder.setPositiveButton("忽略",
							new ConfirmClickListener(this));
					builder.setNegativeButton("去评测",
							new RateNegativeClickListener(this))
							.setCancelable(false);
				}
				StringUtils.dialog = builder.show();
				StringUtils.context = context;
			}
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
