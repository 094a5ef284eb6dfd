/*
 * Runnable that inflates a custom layout with two text lines and a button, and shows it in a
 * transparent-themed AlertDialog. It skips showing if StringUtils.dialog is already showing for
 * the same context. The button is wired to FundConfirmClickListener, which reads the task's
 * listener; this constructor sets that listener to null, so a click only dismisses and clears the
 * shared fields.
 */
package com.wellebex.winner.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.wellebex.winner.trades.R;

final class FundConfirmDialogTask implements Runnable {
	final Context context;
	final String title;
	final String message;
	final String buttonText;
	final DialogInterface.OnClickListener listener;

	FundConfirmDialogTask(Context context, String title, String message,
			String buttonText) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		listener = null;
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
				View contentView = View.inflate(context,
						R.layout.fund_fixed_confirm_dialog, null);
				TextView content1 = (TextView) contentView
						.findViewById(R.id.content1);
				TextView content2 = (TextView) contentView
						.findViewById(R.id.content2);
				Button btn = (Button) contentView.findViewById(R.id.confirm_btn);
				content1.setText(title);
				content2.setText(message);
				btn.setText(buttonText);

				// The builder is given no content; the inflated view is set on the dialog once it
				// has been shown.
				AlertDialog.Builder builder = new AlertDialog.Builder(context,
						R.style.Theme_Transparent);
				View.OnClickListener listener1 = new FundConfirmClickListener(this);
				btn.setOnClickListener(listener1);

				StringUtils.dialog = builder.show();
				// Replaces the shown dialog's content with the inflated view, so the builder's
				// default layout is not what the user sees.
				StringUtils.dialog.setContentView(contentView);
				StringUtils.context = context;
			}
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
}
