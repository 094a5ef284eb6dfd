package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexChart;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.autopush.PushManager;

/**
 * Handles page query responses for the single-page list; other statuses go to handleOtherResponse.
 */
final class SinglePageMessageHandler extends ResponseHandler {
	final AbstractSinglePageHListActivity activity;
	
	SinglePageMessageHandler(AbstractSinglePageHListActivity parent) {
		super();
		this.activity = parent;
	}
	
	@Override
	public void onSuccess(Message response) {
		if (response.obj == null || !(response.obj instanceof ProtocolMessage)) {
			return;
		}
		int status = 0;
		final ProtocolMessage message = (ProtocolMessage) response.obj;
		// A response is dropped only when both its retry count and its sequence differ from the
		// current request. A match on either one is accepted.
		if ((message.getRetryCount() != activity.requestId && message
				.getSequence() != activity.sequence)) {
			return;
		}
		 switch (status = message.getStatus()) {
			case 5009:
			case 5011:
				// pageOffset is committed and onEnterPage runs only for the response to the
				// current retry.
				if (message.getRetryCount() == activity.requestId) {
					activity.pageOffset = activity.startPosition;
					AbstractSinglePageHListActivity.onEnterPage();
				}
				final DdxQueryResponse rspMessage = 
					status == 5009 ? new DdxQueryResponse(message.getPayload()) : 
					new MarketIndexChart(message.getPayload());
				int recordCount = rspMessage.size2();
				// The loaded window spans startPosition to startPosition + recordCount - 1. For
				// example, offset 20 with 10 records gives 20..29; with 0 records last is below
				// first.
				activity.minIndex = activity.startPosition;
				activity.maxIndex = activity.startPosition + recordCount - 1;
				if (activity.adapter != null) {
					activity.adapter.setMinIndex(activity.minIndex);
					activity.adapter.setMaxIndex(activity.maxIndex);
				}
				AbstractSinglePageHListActivity.onLeavePage();
				// An empty response fills the adapter only when it holds no data yet, so an empty
				// page never replaces rows already shown.
				if (recordCount == 0) {
					if (activity.adapter != null && activity.adapter.getData() == null) {
						StringUtils.log("当前行情市场返回的行情数据行数为0"); //$NON-NLS-1$
						activity.loadPositions(rspMessage, recordCount);
						activity.adapter.setData(rspMessage, recordCount);
						activity.adapter.setTotalCount(activity.columnTotal);
						// Adapter notification and clearing dirty run on the UI thread.
						activity.runOnUiThread(new FirstPageUpdateRunnable(this));
					}
				} else {
					activity.loadPositions(rspMessage, recordCount);
					if (activity.adapter != null) {
						activity.adapter.setData(rspMessage, recordCount);
						activity.adapter.setTotalCount(activity.columnTotal);
						activity.runOnUiThread(new DataUpdateRunnable(this));
					}
				}
				// pendingRefresh is consumed once, by the response to the current retry, and the
				// list is then scrolled back to its top on the UI thread.
				if (activity.requestId == message.getRetryCount()
						&& activity.pendingRefresh) {
					activity.pendingRefresh = false;
					activity.runOnUiThread(new HandlerPopupRunnable(this));
				}
				activity.stockKeys = StringUtils.toQuoteItems(rspMessage);
				PushManager.subscribe(activity);
				if (activity.sortRequest != null) {
					activity.sortRequest.setPosition(activity.pageOffset, activity.nextSequence());
				}
				break;
			default:
				activity.handleResponse(message);
				break;
		}
	}

	@Override
	public void onFinished() {
		
	}

}
