/*
 * Handles the reply to a futures cancel request from the detail screen. It always clears the
 * progress dialog first. A nonzero priority shows the error text as a toast. Otherwise, for
 * service type 1005 with a payload, it parses the payload and opens a success dialog whose close
 * button runs CancelResultDismissListener.
 */
package com.wellebex.winner.application.hsactivity.trade.futures;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.trade.request.EntrustCancelRequest;
import com.wellebex.winner.helper.StringUtils;

final class DetailCancelResultHandler extends Handler {
	final FuturesDetailActivity activity;

	DetailCancelResultHandler(FuturesDetailActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		activity.dismissProgressDialog();
		// msg.obj must be a ProtocolMessage, or the cast throws.
		ProtocolMessage pMsg = (ProtocolMessage) msg.obj;

		if (pMsg.getPriority() != 0) {
			activity.dismissProgressDialog();
			StringUtils.showToast(pMsg.getErrorInfo());
			return;
		} else {
			final int serviceType = pMsg.getStatus();
			byte[] pData = pMsg.getPayload();

			if (pData != null) {
				activity.dismissProgressDialog();
				// Other service types and a null payload end without any dialog.
				if (serviceType == 1005) {
					EntrustCancelRequest re = new EntrustCancelRequest(pData);
					// A reply whose parsed data set is null shows nothing.
					if (re.getDataSet() != null) {
						new AlertDialog.Builder(activity)
								.setIcon(android.R.drawable.ic_menu_agenda)
								.setMessage("期货撤单成功！")
								.setTitle("撤单结果")
								.setPositiveButton("关闭",
										new CancelResultDismissListener(this))
								.show();
					}
				}
			}
		}
	}
}
