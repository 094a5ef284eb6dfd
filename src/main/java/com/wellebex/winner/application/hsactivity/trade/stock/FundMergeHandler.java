/*
 * Turns server replies for the fund-merge screen into updates on FundMergeActivity.
 * dispatchResponse sends status 7603 replies to FundMergeResultRunnable, which shows their error
 * text, and leaves every other reply to the base ResponseHandler. onSuccess reads status 217 as a
 * fund lookup that fills fundInfo and exchangeType, and 7610 as the mergeable amount. It reads
 * 7603 as an entrust result that reports the entrust number and clears the form.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.entrust.MergeRequest;
import com.wellebex.trade.request.StockEntrustRequest;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class FundMergeHandler extends ResponseHandler {
	final FundMergeActivity activity;

	FundMergeHandler(FundMergeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void dispatchResponse(ProtocolMessage response) {
		// The dialog is hidden before branching, so it goes away both for the direct 7603 path and
		// for whatever the base class does.
		activity.dismissProgressDialog();
		if (response.getStatus() == 7603)
			activity.runOnUiThread(new FundMergeResultRunnable(this,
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

		// The loop walks the rows until one's stock code equals the typed fund code, and the break
		// stops at that first match. A reply with no matching row changes nothing and shows no
		// toast.
		case 217:
			StockQueryRequest funds = new StockQueryRequest(payload);
			if (funds.getRowCount() > 0) {
				for (int row = 0; row < funds.getRowCount(); row++) {
					funds.setRowIndex(row);
					if (!activity.getFundCode().equals(
							funds.getStockCode()))
						continue;
					activity.fundInfo = new SecuritySubscription(
							funds.getStockCode(),
							(short) funds.getStockType());
					activity.fundInfo.setCode(funds.getStockName());
					activity.exchangeType = funds.getExchangeType();
					activity.runOnUiThread(new FundMergeShowNameRunnable(this));
					// The name runnable is queued for every match. The refresh, which selects a
					// shareholder by exchangeType and queries the available amount, is queued only
					// when both the name and the exchange type are non-blank after trimming.
					if (funds.getStockName().trim().length() > 0
							&& activity.exchangeType.trim().length() > 0)
						activity.runOnUiThread(new FundMergeRefreshRunnable(
								this));
					break;
				}

			} else {
				// This toast appears only when the reply has zero rows.
				activity.showToast("\u67E5\u8BE2\u57FA\u91D1\u4EE3\u7801\u5931\u8D25\uFF01");
			}
			break;

		// The reply is reset before it is read. The amount is shown only when records exist and it
		// is non-empty, so an empty reply leaves the field as it was.
		case 7610:
			MergeRequest reply = new MergeRequest(payload);
			reply.reset();
			if (reply.hasRecords()) {
				String amount = reply.getMergeAmount();
				if (!StringUtils.isEmpty(amount))
					activity.runOnUiThread(new FundMergeShowAmountRunnable(this, amount));
			}
			break;

		// A successful entrust puts its entrust number into a result dialog, then clears the
		// inputs for the next order.
		case 7603:
			StockEntrustRequest entrustResult = new StockEntrustRequest(
					payload);
			activity.showResultDialog(
					"\u59D4\u6258\u6210\u529F! \u59D4\u6258\u53F7: "
							+ entrustResult.getEntrustNo(), activity);
			activity.clearInputs();
			break;
		}
	}
}
