/*
 * Confirm action for the withdraw dialog. On the positive button it reads refpreapply_id from the
 * selected row and sends a cancel request through the same responseCallback that shouldRefresh
 * uses.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.convention;

import android.content.DialogInterface;

import com.wellebex.api.comm.net.packet.biz.credit.RefPreApplyIdRequest;
import com.wellebex.winner.network.TradeRequests2;

final class WithdrawPositiveListener implements DialogInterface.OnClickListener {
	final ConventionWithdrawActivity activity;

	WithdrawPositiveListener(ConventionWithdrawActivity activity) {
		this.activity = activity;
	}

	public final void onClick(
			DialogInterface dialog,
			int which) {
		// Reads the row that WithdrawItemClickListener selected on activity.response.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			String s = activity.response
					.getString("refpreapply_id");
			// A null or blank id shows a toast and sends nothing. The id sent is refpreapply_id,
			// not the entrust_no shown in the dialog.
			if (s == null || s.trim().length() <= 0) {
				activity.showToast("数据错误！缺少委托号");
			} else {
				activity.showProgressDialog();
				final RefPreApplyIdRequest request = new RefPreApplyIdRequest();
				request.setRefpreapplyId(s);
				TradeRequests2.sendCommandNoForce(request, activity.responseCallback);
			}
		}
	}
}
