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
		if ((message.getRetryCount() != activity.requestRetryCount && message
				.getSequence() != activity.lastSequence)) {
			return;
		}
		 switch (status = message.getStatus()) {
			case 5009:
			case 5011:
				// lastOffset is committed and onPageStart runs only for the response to the
				// current retry.
				if (message.getRetryCount() == activity.requestRetryCount) {
					activity.lastOffset = activity.currentOffset;
					AbstractSinglePageHListActivity.onPageStart();
				}
				final DdxQueryResponse rspMessage = 
					status == 5009 ? new DdxQueryResponse(message.getPayload()) : 
					new MarketIndexChart(message.getPayload());
				int recordCount = rspMessage.size2();
				// The loaded window spans currentOffset to currentOffset + recordCount - 1. For
				// example, offset 20 with 10 records gives 20..29; with 0 records last is below
				// first.
				activity.firstLoadedIndex = activity.currentOffset;
				activity.lastLoadedIndex = activity.currentOffset + recordCount - 1;
				if (activity.priceAdapter != null) {
					activity.priceAdapter.setMinIndex(activity.firstLoadedIndex);
					activity.priceAdapter.setMaxIndex(activity.lastLoadedIndex);
				}
				AbstractSinglePageHListActivity.onPageEnd();
				// An empty response fills the adapter only when it holds no data yet, so an empty
				// page never replaces rows already shown.
				if (recordCount == 0) {
					if (activity.priceAdapter != null && activity.priceAdapter.getData() == null) {
						StringUtils.log("当前行情市场返回的行情数据行数为0"); //$NON-NLS-1$
						activity.applyRecords(rspMessage, recordCount);
						activity.priceAdapter.setData(rspMessage, recordCount);
						activity.priceAdapter.setTotalCount(activity.totalRows);
						// Adapter notification and clearing isLoading run on the UI thread.
						activity.runOnUiThread(new FirstPageUpdateRunnable(this));
					}
				} else {
					activity.applyRecords(rspMessage, recordCount);
					if (activity.priceAdapter != null) {
						activity.priceAdapter.setData(rspMessage, recordCount);
						activity.priceAdapter.setTotalCount(activity.totalRows);
						activity.runOnUiThread(new DataUpdateRunnable(this));
					}
				}
				// pendingRefresh is consumed once, by the response to the current retry, and the
				// saved column state is then restored on the UI thread.
				if (activity.requestRetryCount == message.getRetryCount()
						&& activity.pendingRefresh) {
					activity.pendingRefresh = false;
					activity.runOnUiThread(new HandlerPopupRunnable(this));
				}
				activity.cachedSummary = StringUtils
						.buildSummary(rspMessage);
				PushManager.subscribe(activity);
				if (activity.pageCallback != null) {
					activity.pageCallback.onPageLoaded(activity.lastOffset, activity.getListView());
				}
				break;
			default:
				activity.handleOtherResponse(message);
				break;
		}
	}

	@Override
	public void onFinished() {
		
	}

}
