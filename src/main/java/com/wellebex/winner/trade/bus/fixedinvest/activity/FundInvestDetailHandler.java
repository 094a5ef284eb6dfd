/*
 * Handles replies for the detail screen by status when the priority is 0 and the payload text is
 * "0". In that case 7413 stores detailInfo and posts a quote refresh, 7431 stores investInfo and
 * binds the detail view, and 7434 reports a successful cancel. For any other reply, only status
 * 7434 shows a failure dialog; the rest are dropped.
 */
package com.wellebex.winner.trade.bus.fixedinvest.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ResponseHandler;

final class FundInvestDetailHandler extends ResponseHandler {

	final FundFixedInvestDetailActivity activity;

	FundInvestDetailHandler(FundFixedInvestDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage message = (ProtocolMessage) msg.obj;
		final int status = message.getStatus();
		if (message.getPriority() == 0
				&& "0".equals(message.getPayloadText())) {
			switch (status) {
			case 7413:
				activity.detailInfo = new QueryResult(
						message.getPayload());
				post(new RefreshDetailRunnable(this));
				break;
			case 7431:
				activity.investInfo = new QueryResult(
						message.getPayload());
				activity.detailView.bindDetail(activity.investInfo, activity.position);
				break;
			case 7434: // 取消定投
				activity.runOnUiThread(new CancelSuccessRunnable(this));
				break;
			default:
				break;
			}
		} else {
			if(status == 7434){
				activity.runOnUiThread(new CancelFailRunnable(this, message));
			}
		}
	}
	
	@Override
	public final void onFinished() {
	}
}
