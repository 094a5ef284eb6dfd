/*
 * Handles network replies for the horizontal quote list. It checks that a reply belongs to the
 * current request and decodes the payload by status code. It then records which absolute rows the
 * reply covers and hands those rows to the adapter. Adapter redraws go to the UI thread through
 * SinglePageHListViewUiRefreshTask, which also clears refreshing. Finally it points the live sort
 * request at pageOffset with a new sequence number.
 */
package com.wellebex.winner.application.base.viewImpl;

import android.app.Activity;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.net.connection.ConnectionManager;
import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.protocol.packet.MarketIndexChart;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

/**
 * 功能描述：刷新行情
 */
final class SinglePageHListViewMessageHandler extends ResponseHandler {
	SinglePageHListViewMessageHandler(AbstractSinglePageHListView hListView) {
		this.hListView = hListView;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message message) {
		ProtocolMessage response;
		if ((message.obj != null)
				&& ((message.obj instanceof ProtocolMessage))) {
			response = (ProtocolMessage) message.obj;
			// A reply is dropped only when its retry count differs from requestToken and its
			// sequence also differs from requestSeq; matching either one keeps it.
			if ((response.getRetryCount() != hListView.requestToken)
					&& (response.getSequence() 
							!= hListView.requestSeq)) {
				return;
			}
			switch (response.getStatus()) {
			default:
				break;
			case 5009:
			case 5011:
			case 5021:
				if (response.getRetryCount() == hListView.requestToken) {
					// pageOffset moves to startPos only for replies that carry requestToken.
					hListView.pageOffset = hListView.startPos;
				}
				DdxQueryResponse quoteResponse = null;
				if (response.getStatus() == 5009) {
					quoteResponse = new DdxQueryResponse(
							response.getPayload());
				} else if (response.getStatus() == 5021) {
					// The connection port is set to 64 only while this payload is decoded, and the
					// old port is restored right after.
					short oldPort = ConnectionManager.getInstance()
							.getPort();
					ConnectionManager.getInstance().setPort((short) 64);
					quoteResponse = new DdxQueryResponse(
							response.getPayload(), 5021);
					ConnectionManager.getInstance().setPort(oldPort);
				}else{
					quoteResponse = new MarketIndexChart(
							response.getPayload());
				}
				int rowCount = quoteResponse.getRowCount();
				hListView.resultOffset = hListView.startPos;
				// resultEnd is inclusive: startPos 20 with 10 rows gives 20 + 10 - 1 = 29, and
				// zero rows give startPos - 1.
				hListView.resultEnd = (-1 + (hListView.startPos + rowCount));
				if (hListView.adapter != null) {
					hListView.adapter.setMinIndex(hListView.resultOffset);
					hListView.adapter.setMaxIndex(hListView.resultEnd);
				}
				// An empty first page is applied only when the adapter holds no data yet, so an
				// empty reply leaves rows already shown untouched.
				if ((rowCount == 0) && (hListView.resultOffset == 0)){
					if((hListView.adapter != null) && (hListView.adapter.getData() == null)){
						StringUtils.log("当前行情市场返回的行情数据行数为0");
						((HsMainActivity) hListView.context).showToast("当前行情市场返回的行情数据行数为0");
						hListView.parseQuoteModels(quoteResponse, rowCount);
						hListView.adapter.setData(quoteResponse, rowCount);
						hListView.adapter.setTotalCount(hListView.totalCount);
						((Activity) hListView.context)
								.runOnUiThread(new SinglePageHListViewUiRefreshTask(
										this));
					}
				} else {
					hListView.parseQuoteModels(quoteResponse, rowCount);
					if (hListView.adapter != null) {
						hListView.adapter.setData(quoteResponse, rowCount);
						hListView.adapter.setTotalCount(hListView.totalCount);
						((Activity) hListView.context)
								.runOnUiThread(new SinglePageHListViewUiRefreshTask(this));
					}
				}
				if ((hListView.requestToken 
						== response.getRetryCount())) {
					// sortFirstClicked is set by the first-click sort listener; it posts one
					// ListRefreshRunnable and is cleared, so that refresh runs once per click.
					if (hListView.sortFirstClicked) {
						hListView.sortFirstClicked = false;
						((Activity) hListView.context)
								.runOnUiThread(new ListRefreshRunnable(this));
					}
				}
				hListView.quoteItems = StringUtils.toQuoteItems(quoteResponse);
				if (hListView.sortRequest != null) {
					hListView.sortRequest.setPosition(
								hListView.pageOffset,
								hListView.nextSequence());
				}
				break;
			}
		}
	}

	final AbstractSinglePageHListView hListView;
}
