package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.wellebex.winner.trades.R;

/**
 * Runnable that shows a non-cancelable warning with one OK button, whose handler finishes the
 * context as an Activity. A null context, or a dialog already showing for the same context, means
 * nothing is shown.
 */
final class WarningDialogTask implements Runnable {
	final Context context;
	final String message;
	WarningDialogTask(Context context, String message) {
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
			// A null context is skipped silently, so the OK handler's Activity cast never sees
			// null.
			if (needShow && context != null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context)
						.setTitle(R.string.dialog_title_waring_defalut)
						.setMessage(message).setPositiveButton(
								android.R.string.ok,
								new WarningFinishClickListener(this));
				builder.setCancelable(false);
				StringUtils.dialog = builder.show();
				StringUtils.context = context;
			}
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
