/*
 * Parses a query response's payload into the activity's dataSet and tags it with the response
 * status as its function id. It then posts IPOLuckyQueryRefreshTask, carrying the raw response, to
 * the UI thread.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Message;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class IPOLuckyQueryHandler extends ResponseHandler {
	final IPOLuckyQueryActivity activity;

	IPOLuckyQueryHandler(IPOLuckyQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		ProtocolMessage response = (ProtocolMessage) message.obj;

		int functionId = response.getStatus();
		byte[] data = response.getPayload();
		activity.dataSet = new QueryResult(data);
		activity.dataSet.setFunctionId(functionId);
		activity.runOnUiThread(new IPOLuckyQueryRefreshTask(this, response));
	}

	@Override
	public final void onFinished() {

	}

	@Override
	public final void dispatchResponse(ProtocolMessage response) {
		// Every dispatched response closes the progress dialog first; a toast appears only when
		// the error text is non-empty.
		activity.dismissProgressDialog();
		if (!StringUtils.isEmpty((CharSequence) response.getErrorInfo())) {
			activity.showToast(response.getErrorInfo());
		}
	}
}
