package com.wellebex.winner.application.hsactivity.trade.stock;

import android.os.Message;
import android.widget.Toast;

import com.wellebex.packet.SecuritySubscription;
import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.trade.message.EnableAmount;
import com.wellebex.trade.message.EntrustCancelResponse;
import com.wellebex.trade.message.ShareholderAccountRequest;
import com.wellebex.winner.application.base.AppContext;

/**
 * Handles one reply for the LOF purchase and redeem screen, choosing the work by status.
 */
final class OTLofResponseRunnable implements Runnable {
	final OTLofHandler handler;
	final Message message;

	OTLofResponseRunnable(OTLofHandler otlofhandler, Message message1) {
		handler = otlofhandler;
		message = message1;
	}

	@Override
	public final void run() {
		ProtocolMessage protocolmessage = (ProtocolMessage) message.obj;
		handler.activity.dismissProgressDialog();
		// A nonzero priority is shown as a toast and ends handling before the payload is read.
		if (protocolmessage.getPriority() != 0) {
			Toast.makeText(handler.activity, protocolmessage.getRequestId(), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		byte payload[] = protocolmessage.getPayload();
		// A reply with no payload is dropped without any message.
		if (payload == null)
			return;
		// The list query's answer refreshes the list; all others are told apart by function number.
		if (handler.activity.requestId == protocolmessage.getRetryCount()) {
			handler.activity
					.runOnUiThread(new OTLofListUpdateRunnable(
							handler.activity, protocolmessage));
			return;
		}
		int i = protocolmessage.getStatus();
		if (i == 407) {
			ShareholderAccountRequest shareholderaccountrequest = new ShareholderAccountRequest(
					payload);
			if (shareholderaccountrequest.getDataSetRef() != null)
				AppContext
						.getInstance()
						.getQuoteStore()
						.getCurrentAccount()
						.loadFromRecordsAs(shareholderaccountrequest);
			// A non-empty account list can set off the pending order query and confirm dialog.
			if (shareholderaccountrequest.getRowCount() > 0) {
				if (handler.activity.accountsMissing)
					handler.activity.sendOrderQuery();
				if (handler.activity.queryPending)
					handler.activity.showConfirmDialog();
			} else if (!handler.activity.failureShown) {
				handler.activity.failureShown = true;
				handler.activity.showToast("\u67E5\u8BE2\u80A1\u4E1C\u8D26\u53F7\u5931\u8D25!");
				return;
			}
		} else if (i == 217) {
			StockQueryRequest stockqueryrequest = new StockQueryRequest(payload);
			if (stockqueryrequest.getDataSetRef() != null) {
				if (stockqueryrequest.getRowCount() > 0) {
					for (int j = 0; j < stockqueryrequest.getRowCount(); j++) {
						stockqueryrequest.setRowIndex(j);
						// Uses the first row matching the last entered code; a blank name or
						// market applies the code only.
						if (!handler.activity.lastStockCode
								.equals(stockqueryrequest.getStockCode()))
							continue;
						SecuritySubscription securitysubscription = new SecuritySubscription(
								stockqueryrequest.getStockCode(),
								(short) stockqueryrequest.getStockType());
						securitysubscription.setCode(stockqueryrequest
								.getStockName());
						handler.activity.marketCode = stockqueryrequest
								.getExchangeType();
						if (stockqueryrequest.getStockName().trim().length() > 0
								&& handler.activity.marketCode.trim().length() > 0) {
							OTLofFundPurchaseRedeemActivity.onStockInfoReceived(
									handler.activity, securitysubscription);
							return;
						}
						OTLofFundPurchaseRedeemActivity.requestFundInfo(
								handler.activity, securitysubscription);
						return;
					}

				} else {
					handler.activity.showToast("\u67E5\u627E\u57FA\u91D1\u4EE3\u7801\u5931\u8D25");
				}
			}
		} else if (i == 405) {
			QueryResult queryresult = new QueryResult(payload);
			if (queryresult.getDataSetRef() != null) {
				// Shows the enable_balance value from row 0 only.
				if (queryresult.getRowCount() > 0) {
					queryresult.setRowIndex(0);
					String s = queryresult.getString("enable_balance");
					handler.activity.enableMoneyView.setText(s);
				} else if (!handler.activity.failureShown) {
					handler.activity.failureShown = true;
					handler.activity.showToast("\u5F53\u524D\u6CA1\u6709\u53EF\u7528\u8D44\u91D1!");
					return;
				}
			}
		} else if (i == 301) {
			EnableAmount enableamount = new EnableAmount(payload);
			if (enableamount.getDataSetRef() != null) {
				if (enableamount.getRowCount() > 0) {
					String s1 = enableamount.getEnableAmount();
					handler.activity.purchaseUpLimitView.setText(s1);
				} else if (!handler.activity.failureShown) {
					handler.activity.failureShown = true;
					handler.activity
							.showToast("\u5F53\u524D\u6CA1\u6709\u53EF\u4EE5\u7533\u8D2D\u7684LOF\u57FA\u91D1!");
					return;
				}
			}
		} else if (i == 403) {
			QueryResult queryresult1 = new QueryResult(payload);
			if (queryresult1.getDataSetRef() != null) {
				// An empty result shows "0" rather than a toast.
				if (queryresult1.getRowCount() > 0) {
					queryresult1.setRowIndex(0);
					String s2 = queryresult1
							.getString("enable_amount");
					handler.activity.enableMoneyView.setText(s2);
				} else {
					handler.activity.enableMoneyView.setText("0");
				}
			}
		} else if (i == 302 || i == 7764) {
			EntrustCancelResponse entrustcancelresponse = new EntrustCancelResponse(
					payload);
			if (entrustcancelresponse.getDataSetRef() != null) {
				// The failure text depends on the operation type: isRengou is checked first, then
				// isPurchase, and anything else counts as redeem.
				String failMessage = "";
				if (handler.activity.isRengou)
					failMessage = "\u8BA4\u8D2D\u64CD\u4F5C\u5931\u8D25!";
				else if (handler.activity.isPurchase)
					failMessage = "\u7533\u8D2D\u64CD\u4F5C\u5931\u8D25!";
				else
					failMessage = "\u8D4E\u56DE\u64CD\u4F5C\u5931\u8D25!";
				// Inputs are cleared only on success, after the entrust number dialog.
				if (entrustcancelresponse.getRowCount() > 0) {
					String entrustNo = entrustcancelresponse.getEntrustNo();
					OTLofFundPurchaseRedeemActivity.showTipDialog(
							handler.activity,
							(new StringBuilder(
									"\u59D4\u6258\u6210\u529F,\u59D4\u6258\u7F16\u53F7\uFF1A"))
									.append(entrustNo).toString());
					handler.activity.clearInputs();
				} else if (!handler.activity.failureShown) {
					handler.activity.failureShown = true;
					OTLofFundPurchaseRedeemActivity.showTipDialog(
							handler.activity, failMessage);
					return;
				}
			}
		}
	}
}
