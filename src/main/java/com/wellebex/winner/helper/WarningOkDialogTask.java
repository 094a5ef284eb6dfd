/*
 * Runnable that shows a non-cancelable warning with one OK button, which only clears the shared
 * StringUtils fields. It is skipped for a null context or while a dialog is already showing for
 * the same context instance.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.wellebex.winner.trades.R;

final class WarningOkDialogTask implements Runnable {
	final Context context;
	final String message;

	WarningOkDialogTask(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public final void run() {
		try {
			boolean needShow = true;
			if (StringUtils.dialog != null && StringUtils.dialog.isShowing()
					&& StringUtils.context == this.context) {
				needShow = false;
			}
			if (needShow && context != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context)
						.setTitle(R.string.dialog_title_waring_defalut)
						.setMessage(message).setPositiveButton(
								android.R.string.ok,
								new WarningOkClickListener(this));
				// Non-cancelable so the OK handler always runs to clear the shared fields when the
				// alert closes.
				builder.setCancelable(false);
				StringUtils.dialog = builder.show();
				StringUtils.context = context;
			}
		} catch (WindowManager.BadTokenException e) {
			// A window that is no longer valid is only logged, and the shared fields keep their
			// earlier values.
			e.printStackTrace();
		}
	}
}
