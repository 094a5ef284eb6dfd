/*
 * Runnable that shows a non-cancelable warning alert with a single OK button, whose handler clears
 * the shared StringUtils fields and then calls the given listener. Nothing is shown while a dialog
 * is already showing for the same context instance, and a window that is no longer valid is only
 * logged.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.wellebex.winner.trades.R;

final class WarningCallbackDialogTask implements Runnable {
	final Context context;
	final String message;
	final DialogInterface.OnClickListener listener;

	WarningCallbackDialogTask(Context context, String message,
			DialogInterface.OnClickListener listener) {
		this.context = context;
		this.message = message;
		this.listener = listener;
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
						.setMessage(message).setPositiveButton(
								android.R.string.ok,
								new WarningCallbackClickListener(this));
				// Non-cancelable, so back or outside touches cannot close it; the OK button is the
				// only way out, which keeps the shared fields in step.
				builder.setCancelable(false);
				StringUtils.dialog = builder.show();
				StringUtils.context = context;
			}
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
