/*
 * Turns a successful network response into the calendar's QueryResult and stores it on the
 * activity, then passes the view updates to IPOCalendarRefreshTask on the UI thread.
 */
package com.wellebex.winner.trade.bus.ipo.activity;

import android.os.Message;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;

final class IPOCalendarDataHandler extends ResponseHandler {
	final IPOCalendarActivity activity;

	IPOCalendarDataHandler(IPOCalendarActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {
		ProtocolMessage response = (ProtocolMessage) message.obj;
		// The result is stored before the task is posted, so the refresh task and later row taps
		// read this same result.
		activity.calendarResponse = new QueryResult(response.getPayload());
		activity.runOnUiThread(new IPOCalendarRefreshTask(this));
	}

	@Override
	public final void onFinished() {

	}
}
