/*
 * Receives replies for the master/slave transfer screen. Successful messages are passed to
 * MasterSlaveResultRunnable on the UI thread, and the progress dialog is dismissed when a request
 * finishes. Bad data is shown in a dialog with the reply's error info, whose close button uses
 * ExitDialogClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class MasterSlaveHandler extends ResponseHandler {

	final MultiBankMasterSlaveActivity activity;

	MasterSlaveHandler(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {

		activity.runOnUiThread(new MasterSlaveResultRunnable(this, message));
	}

	@Override
	public final void onFinished() {

		activity.dismissProgressDialog();
	}

	@Override
	protected final void handleBadData(ProtocolMessage response) {

		new AlertDialog.Builder(activity)
				.setIcon(android.R.drawable.ic_popup_reminder)
				.setNegativeButton("关闭", new ExitDialogClickListener(this))
				.setTitle("主辅资金划转").setMessage(response.getErrorInfo())
				.show();
	}

}
