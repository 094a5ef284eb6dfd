/*
 * Runs when the user confirms the collection. It reads the fund account of the default row as the
 * master account. It then submits one collect transfer per row in failedIndexes, from that row's
 * account to the master, and records each returned request id against its row in requestIdMap. The
 * progress dialog and the totalCount/finishedCount pair set up here are what the transfer handler
 * uses to tell when the batch is done.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wellebex.winner.network.TradeRequests2;

final class CollectConfirmListener implements DialogInterface.OnClickListener {
	
	final MultiBankFastTransferActivity activity;

	CollectConfirmListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(

	DialogInterface dialog, int id) {

		// A default position of -1 means no row is marked as default, so no request is sent.
		if (activity.checkAdapter.getDefaultPosition() == -1) {
			activity.WaringDialogMessage = "主账号不存在!";
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("确定", null)
					.setTitle("一键汇集")
					.setMessage(activity.WaringDialogMessage).show();
		} else {
			activity.bankAccount.setIndex(activity.checkAdapter
					.getDefaultPosition());
			String masterAccount = activity.bankAccount.getString("fund_account");

			activity.showProgressDialog();
			// finishedCount must be reset before any request goes out, because replies increment
			// it and the batch ends when it equals totalCount; for example, three selected rows
			// give totalCount 3.
			activity.totalCount = activity.failedIndexes.size();
			activity.finishedCount = 0;

			for (final Integer i : activity.failedIndexes) {
				// The cursor moves to each row in turn, so afterwards bankAccount is left on the
				// last submitted row.
				activity.bankAccount.setIndex(i);

				final String fundAccount = activity.bankAccount
						.getString("fund_account");
				final String balance = activity.bankAccount
						.getString("collect_balance");
				final String moneyType = activity.bankAccount
						.getString("money_type");
				int newRequestId = TradeRequests2
						.submitCollectTransfer(fundAccount, masterAccount, balance,
								moneyType, activity.transferHandler);
				// The key is the id returned by the submit call; replies are matched back to their
				// row through their retry count.
				activity.requestIdMap.put(newRequestId, i);
			}
		}

	}
}
