/*
 * Receives the reply to the reserved-message submit. On success it closes the progress dialog,
 * stores the new message in the session, and shows a confirmation whose button refreshes the
 * screen. On finish it closes the progress dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.uniauth;

import android.os.Message;

import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class ReservedInfoHandler extends ResponseHandler {
	final ReservedInfoEditActivity activity;

	ReservedInfoHandler(ReservedInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message mes) {
		activity.dismissProgressDialog();
		activity.accountInfo.setUserReserveMessage(activity.reservedInfo);
		StringUtils.showConfirmDialog(activity, "预留信息修改成功!", new ResetInfoDialogListener(this));
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}
}
