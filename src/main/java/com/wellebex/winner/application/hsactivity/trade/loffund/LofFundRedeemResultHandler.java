/*
 * Handles the reply to the redeem holdings query. On success it keeps the raw payload as the
 * activity's holding list, which the row tap listener reads, and renders the same message as table
 * rows with column titles. Error replies show their error text, and the finish callback does
 * nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import android.os.Message;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trade.views.listview.TitleListItem;

import java.util.List;

final class LofFundRedeemResultHandler extends ResponseHandler {

	LofFundRedeemResultHandler(final LofFundRedeemActivity activity) {
		this.activity = activity;
	}

	final LofFundRedeemActivity activity;

	@Override
	public final void onFinished() {
	}

	@Override
	public final void onSuccess(Message msg) {
		ProtocolMessage message = (ProtocolMessage) msg.obj;
		if (message != null) {
			// A null message leaves the previous holding list and table as they were.
			this.activity.holdingList = new QueryResult(message.getPayload());
			List<TitleListItem> displayedList = this.activity.queryHandler.parseResponse(message);
			this.activity.listAdapter.setItems(displayedList);
			this.activity.listAdapter.setTitleInfo(this.activity.queryHandler.getColumns());
			this.activity.titleListView.setAdapter(this.activity.listAdapter);
			this.activity.listAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public final void dispatchResponse(ProtocolMessage message) {
		StringUtils.showMessage(message.getErrorInfo());
	}

}
