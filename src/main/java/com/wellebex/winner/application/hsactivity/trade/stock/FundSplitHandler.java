/*
 * Turns server replies for the fund-split screen into updates on FundSplitActivity.
 * dispatchResponse sends status 7604 replies to FundSplitResultRunnable, which shows their error
 * text, and passes other statuses to the base ResponseHandler. onSuccess reads status 217 as a
 * fund lookup that sets security and exchangeType, and 7610 as the split amount via
 * getPartitionAmount. It reads 7604 as an entrust result parsed with StockCancelRequest, whose
 * entrust number is reported before the form is cleared.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.entrust.MergeRequest;
import com.wellebex.entrust.StockCancelRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class FundSplitHandler extends ResponseHandler {
	final FundSplitActivity activity;

	FundSplitHandler(FundSplitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void dispatchResponse(ProtocolMessage response) {
		// The progress dialog is hidden first, whichever path the reply then takes.
		activity.dismissProgressDialog();
		if (response.getStatus() == 7604)
			activity.runOnUiThread(new FundSplitResultRunnable(this,
					response));
		else
			super.dispatchResponse(response);
	}

	@Override
	public final void onFinished() {
		activity.dismissProgressDialog();
	}

	@Override
	public final void onSuccess(Message message) {
		activity.dismissProgressDialog();
		ProtocolMessage response = (ProtocolMessage) message.obj;
		byte payload[] = response.getPayload();
		switch (response.getStatus()) {
		default:
			break;

		// The loop stops at the first row whose stock code equals getFundCode(). A reply without
		// the typed code leaves security unchanged and shows nothing.
		case 217:
			StockQueryRequest funds = new StockQueryRequest(payload);
			if (funds.getRowCount() > 0) {
				for (int row = 0; row < funds.getRowCount(); row++) {
					funds.setRowIndex(row);
					if (!activity.getFundCode().equals(
							funds.getStockCode()))
						continue;
					activity.security = new SecuritySubscription(
							funds.getStockCode(),
							(short) funds.getStockType());
					activity.security.setCode(funds.getStockName());
					activity.exchangeType = funds.getExchangeType();
					activity.runOnUiThread(new FundSplitShowNameRunnable(this));
					// The name runnable is queued for every match. The account selection and
					// amount query run only when the name and exchange type are both non-blank
					// after trimming.
					if (funds.getStockName().trim().length() > 0
							&& activity.exchangeType.trim().length() > 0)
						activity.runOnUiThread(new FundSplitRefreshRunnable(
								this));
					break;
				}

			} else {
				// This toast appears only when the reply has zero rows.
				activity.showToast("\u67E5\u8BE2\u57FA\u91D1\u4EE3\u7801\u5931\u8D25\uFF01");
			}
			break;

		// This is the same reply parser as the merge screen uses, but here the split amount is
		// read. A blank or missing amount is not displayed.
		case 7610:
			MergeRequest reply = new MergeRequest(payload);
			reply.reset();
			if (reply.hasRecords()) {
				String amount = reply.getPartitionAmount();
				if (!StringUtils.isEmpty(amount))
					activity.runOnUiThread(new FundSplitShowAmountRunnable(this, amount));
			}
			break;

		// On success the entrust number is appended to the result text, and clearInputs then
		// resets the form.
		case 7604:
			StockCancelRequest entrustResult = new StockCancelRequest(
					payload);
			FundSplitActivity.showTradeResult(activity,
					"\u59D4\u6258\u6210\u529F! \u59D4\u6258\u53F7: "
							+ entrustResult.getEntrustNo(), activity);
			activity.clearInputs();
			break;
		}
	}
}
