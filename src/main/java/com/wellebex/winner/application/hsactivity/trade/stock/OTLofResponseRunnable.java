/*
 * Handles each reply that reaches the LOF purchase/redeem screen, on the UI thread. After hiding
 * the progress dialog, it drops replies with a nonzero priority (toasting their error text) or
 * with no payload. A reply matching the list request goes to OTLofListUpdateRunnable; other
 * replies branch on status, using the parser class each status calls for. The activity's
 * failureShown flag is shared by the branches, so only the first failure toast or dialog appears
 * until it is cleared again.
 */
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

final class OTLofResponseRunnable implements Runnable {
	final OTLofHandler handler;
	final Message message;

	OTLofResponseRunnable(OTLofHandler handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void run() {
		ProtocolMessage response = (ProtocolMessage) message.obj;
		handler.activity.dismissProgressDialog();
		// A nonzero priority is handled as an error here: its error text is toasted and nothing
		// else runs.
		if (response.getPriority() != 0) {
			Toast.makeText(handler.activity, response.getErrorInfo(), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		byte payload[] = response.getPayload();
		if (payload == null)
			return;
		// The list query's answer refreshes the list; all others are told apart by function number.
		if (handler.activity.requestId == response.getRetryCount()) {
			handler.activity
					.runOnUiThread(new OTLofListUpdateRunnable(
							handler.activity, response));
			return;
		}
		int status = response.getStatus();
		if (status == 407) {
			// The accounts are loaded into the current account of the app-wide quote store only
			// when the data set exists. The row count decides what follows.
			ShareholderAccountRequest accounts = new ShareholderAccountRequest(
					payload);
			if (accounts.getDataSetRef() != null)
				AppContext
						.getInstance()
						.getQuoteStore()
						.getCurrentAccount()
						.loadFromRecordsAs(accounts);
			if (accounts.getRowCount() > 0) {
				// With rows present, the two flags each chain a next step, and both may run:
				// accountsMissing triggers sendOrderQuery, and queryPending opens the confirm
				// dialog.
				if (handler.activity.accountsMissing)
					handler.activity.sendOrderQuery();
				if (handler.activity.queryPending)
					handler.activity.showConfirmDialog();
			} else if (!handler.activity.failureShown) {
				// An empty account list toasts only once, until failureShown is cleared.
				handler.activity.failureShown = true;
				handler.activity.showToast("\u67E5\u8BE2\u80A1\u4E1C\u8D26\u53F7\u5931\u8D25!");
				return;
			}
		} else if (status == 217) {
			// A null data set is ignored entirely. With rows, only the first row whose code equals
			// lastStockCode is used, and it always returns. It goes to onStockInfoReceived when
			// both name and marketCode are non-blank, and to requestFundInfo otherwise. When no
			// row matches, the method ends without a message.
			StockQueryRequest stocks = new StockQueryRequest(payload);
			if (stocks.getDataSetRef() != null) {
				if (stocks.getRowCount() > 0) {
					for (int row = 0; row < stocks.getRowCount(); row++) {
						stocks.setRowIndex(row);
						if (!handler.activity.lastStockCode
								.equals(stocks.getStockCode()))
							continue;
						SecuritySubscription stock = new SecuritySubscription(
								stocks.getStockCode(),
								(short) stocks.getStockType());
						stock.setCode(stocks
								.getStockName());
						handler.activity.marketCode = stocks
								.getExchangeType();
						if (stocks.getStockName().trim().length() > 0
								&& handler.activity.marketCode.trim().length() > 0) {
							OTLofFundPurchaseRedeemActivity.onStockInfoReceived(
									handler.activity, stock);
							return;
						}
						OTLofFundPurchaseRedeemActivity.requestFundInfo(
								handler.activity, stock);
						return;
					}

				} else {
					// This toast appears only for a present but empty data set.
					handler.activity.showToast("\u67E5\u627E\u57FA\u91D1\u4EE3\u7801\u5931\u8D25");
				}
			}
		} else if (status == 405) {
			// The first row's enable_balance goes into enableMoneyView; an empty set toasts once
			// instead.
			QueryResult result = new QueryResult(payload);
			if (result.getDataSetRef() != null) {
				if (result.getRowCount() > 0) {
					result.setRowIndex(0);
					handler.activity.enableMoneyView.setText(result.getString("enable_balance"));
				} else if (!handler.activity.failureShown) {
					handler.activity.failureShown = true;
					handler.activity.showToast("\u5F53\u524D\u6CA1\u6709\u53EF\u7528\u8D44\u91D1!");
					return;
				}
			}
		} else if (status == 301) {
			// The enable amount is written to purchaseUpLimitView rather than enableMoneyView; an
			// empty set toasts once.
			EnableAmount enableAmount = new EnableAmount(payload);
			if (enableAmount.getDataSetRef() != null) {
				if (enableAmount.getRowCount() > 0) {
					handler.activity.purchaseUpLimitView.setText(enableAmount.getEnableAmount());
				} else if (!handler.activity.failureShown) {
					handler.activity.failureShown = true;
					handler.activity
							.showToast("\u5F53\u524D\u6CA1\u6709\u53EF\u4EE5\u7533\u8D2D\u7684LOF\u57FA\u91D1!");
					return;
				}
			}
		} else if (status == 403) {
			// Unlike the 405 branch, an empty 403 result writes "0" into enableMoneyView instead
			// of showing a toast.
			QueryResult result = new QueryResult(payload);
			if (result.getDataSetRef() != null) {
				if (result.getRowCount() > 0) {
					result.setRowIndex(0);
					handler.activity.enableMoneyView.setText(result.getString("enable_amount"));
				} else {
					handler.activity.enableMoneyView.setText("0");
				}
			}
		} else if (status == 302 || status == 7764) {
			// Both 302 and 7764 are parsed as entrust results. The failure text is chosen by flag
			// order: isRengou first, then isPurchase, and the redeem text otherwise.
			EntrustCancelResponse entrustResult = new EntrustCancelResponse(
					payload);
			if (entrustResult.getDataSetRef() != null) {
				String failMessage = "";
				if (handler.activity.isRengou)
					failMessage = "\u8BA4\u8D2D\u64CD\u4F5C\u5931\u8D25!";
				else if (handler.activity.isPurchase)
					failMessage = "\u7533\u8D2D\u64CD\u4F5C\u5931\u8D25!";
				else
					failMessage = "\u8D4E\u56DE\u64CD\u4F5C\u5931\u8D25!";
				// A returned row counts as success: its entrust number is shown in a tip dialog
				// and the inputs are cleared. With no row, the failure dialog is shown once.
				if (entrustResult.getRowCount() > 0) {
					String entrustNo = entrustResult.getEntrustNo();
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
