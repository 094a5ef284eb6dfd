package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.entrust.MergeRequest;
import com.wellebex.entrust.StockCancelRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

/**
 * Response handler for the fund split screen; it mirrors the merge handler but uses status 7604
 * and the partition amount.
 */
final class FundSplitHandler extends ResponseHandler {
	final FundSplitActivity activity;

	FundSplitHandler(FundSplitActivity fundsplitactivity) {
		activity = fundsplitactivity;
	}

	@Override
	public final void dispatchResponse(ProtocolMessage protocolmessage) {
		activity.dismissProgressDialog();
		// Status 7604 is routed to the result dialog on the UI thread here; all other statuses go
		// to the base dispatcher.
		if (protocolmessage.getStatus() == 7604)
			activity.runOnUiThread(new FundSplitResultRunnable(this,
					protocolmessage));
		else
			super.dispatchResponse(protocolmessage);
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(Message message) {
		// Dismissed again here because a success reply may arrive without passing through
		// dispatchResponse.
		activity.dismissProgressDialog();
		ProtocolMessage protocolmessage = (ProtocolMessage) message.obj;
		byte payload[] = protocolmessage.getPayload();
		switch (protocolmessage.getStatus()) {
		default:
			break;

		case 217:
			StockQueryRequest stockqueryrequest = new StockQueryRequest(payload);
			if (stockqueryrequest.getRowCount() > 0) {
				// Uses the first row whose code equals the entered fund code and ignores the rest.
				for (int i = 0; i < stockqueryrequest.getRowCount(); i++) {
					stockqueryrequest.setRowIndex(i);
					if (!activity.getFundCode().equals(
							stockqueryrequest.getStockCode()))
						continue;
					activity.security = new SecuritySubscription(
							stockqueryrequest.getStockCode(),
							(short) stockqueryrequest.getStockType());
					activity.security.setCode(stockqueryrequest.getStockName());
					activity.exchangeType = stockqueryrequest.getExchangeType();
					activity.runOnUiThread(new FundSplitShowNameRunnable(this));
					// The shareholder lookup runs only when both the name and the market code are
					// non-blank.
					if (stockqueryrequest.getStockName().trim().length() > 0
							&& activity.exchangeType.trim().length() > 0)
						activity.runOnUiThread(new FundSplitRefreshRunnable(
								this));
					break;
				}

			} else {
				activity.showToast("\u67E5\u8BE2\u57FA\u91D1\u4EE3\u7801\u5931\u8D25\uFF01");
			}
			break;

		case 7610:
			MergeRequest mergerequest = new MergeRequest(payload);
			mergerequest.reset();
			if (mergerequest.hasRecords()) {
				// A blank partition amount leaves the available amount field unchanged.
				String s = mergerequest.getPartitionAmount();
				if (!StringUtils.isEmpty(s))
					activity.runOnUiThread(new FundSplitShowAmountRunnable(this, s));
			}
			break;

		case 7604:
			StockCancelRequest stockcancelrequest = new StockCancelRequest(
					payload);
			FundSplitActivity.showTradeResult(activity,
					"\u59D4\u6258\u6210\u529F! \u59D4\u6258\u53F7: "
							+ stockcancelrequest.getEntrustNo(), activity);
			// Inputs are cleared only after the entrust number has been shown.
			activity.clearInputs();
			break;
		}
	}
}
