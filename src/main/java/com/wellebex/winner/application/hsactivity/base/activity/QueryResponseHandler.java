/*
 * Response handler for the list activity's quote queries. onSuccess drops stale replies and parses
 * the payload according to its status. It then stores the rows in the row cache and the adapter,
 * and posts UI tasks that refresh the adapter, the list and the page title. Statuses it does not
 * handle go to onDataLoaded. Both completion paths hide the progress indicator first.
 */
package com.wellebex.winner.application.hsactivity.base.activity;

import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexChart;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class QueryResponseHandler extends ResponseHandler {

	final AbstractBaseHListActivity activity;
	
	QueryResponseHandler(final AbstractBaseHListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFinished() {
		activity.listView.hideProgress();
	}
	
	@Override
	public final void onSuccess(final Message msg) {
		activity.listView.hideProgress();
		// Anything other than a ProtocolMessage payload, null included, is ignored.
		if (msg.obj == null || !(msg.obj instanceof ProtocolMessage)) {
			return;
		}

		// 如果消息时序号不是当前请求的回话，则抛弃
		ProtocolMessage response = (ProtocolMessage) msg.obj;
		// A reply is dropped only when neither its retry count matches requestHandle nor its
		// sequence matches requestId; one match is enough to keep it.
		if (response.getRetryCount() != activity.requestHandle && response.getSequence() != activity.requestId) {
			return;
		}

		DdxQueryResponse responeData = null;
		switch (response.getStatus()) {
		case 5009:
		case 5011:
		case 5015:
			// When the retry count matches requestHandle, paging is reset before the new rows are
			// applied.
			if (response.getRetryCount() == activity.requestHandle) {
				activity.resetPaging();
				AbstractBaseHListActivity.onPreCreate();
			}
			// Status 5009 parses as DdxQueryResponse, while 5011 and 5015 parse as
			// MarketIndexChart, which fits the same variable.
			if (response.getStatus() == 5009) {
				responeData = new DdxQueryResponse(response.getPayload());
			} else {
				responeData = new MarketIndexChart(response.getPayload());
			}
			int width = activity.normalizeCount(responeData.size2());
			AbstractBaseHListActivity.onPostCreate();
			// Rows are applied when normalizeCount gives a nonzero count. A zero count is still
			// applied if the adapter holds no data yet, so the adapter always gets a first data
			// set.
			if (width != 0) {
				activity.cacheRowItems(responeData, width);
				if (activity.adapter != null) {
					activity.adapter.setData(responeData, width);
					activity.runOnUiThread(new AdapterRefreshRunnableB(this));
				}
			} else if (activity.adapter != null && activity.adapter.getData() == null) {
				activity.cacheRowItems(responeData, width);
				activity.adapter.setData(responeData, width);
				activity.runOnUiThread(new AdapterRefreshRunnableA(this));
			}
			// The list itself is refreshed only for replies that matched on retry count, not for
			// those that matched only on sequence.
			if (activity.requestHandle == response.getRetryCount()) {
				activity.runOnUiThread(new PageCountRefreshTask(this));
			}
			activity.items = StringUtils.toItems(responeData);
			PushManager.refresh(activity);
			if (activity.sortRequest != null) {
				activity.sortRequest.setPosition(activity.pageIndex, activity.nextRequestId());
			}
			activity.runOnUiThread(new PageTitleUpdateTask(this));
			break;
		default:
			AbstractBaseHListActivity.onDataLoaded();	
		}
	}
	
}
