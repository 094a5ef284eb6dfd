/*
 * Applies a transfer handler's reply on the UI thread, branching on the reply status. Status 9602
 * loads the account list into the activity, takes the list adapter as checkAdapter, and schedules
 * RestoreSelectAllTask 200 ms later to set the select-all box. Status 9603 counts one finished
 * transfer and drops its row from failedIndexes. Once finishedCount reaches totalCount, it shows
 * either a success dialog that reloads the accounts or a list of the rows still in failedIndexes
 * with their stored messages.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.base.adapter.ItemSelectAdapter;
import com.wellebex.winner.application.hsactivity.trade.items.SixTradeCheckView;

final class FastTransferResponseTask implements Runnable {

	final MultiBankFastTransferHandler handler;

	final Message message;

	FastTransferResponseTask(MultiBankFastTransferHandler handler, Message message) {
		this.handler = handler;
		this.message = message;
	}

	@Override
	public final void run() {

		// message.obj is cast without a check, so it must hold a ProtocolMessage.
		ProtocolMessage response = (ProtocolMessage) message.obj;
		switch (response.getStatus()) {
		// 请求账户本地资金信息
		case 9602:

			handler.activity.dismissProgressDialog();

			// The new QueryResult replaces the previous one, so row indexes in failedIndexes and
			// requestIdMap refer to this list from here on.
			handler.activity.bankAccount = new QueryResult(response.getPayload());
			handler.activity.showQueryResult(handler.activity.bankAccount);
			// 获得列表的选中item状态列表
			handler.activity.checkAdapter = (ItemSelectAdapter<SixTradeCheckView>) handler.activity.listView.getAdapter();
			// 获取到成员adapter数据之后,触发更新选中状态
			handler.postDelayed(new RestoreSelectAllTask(this), 200);
			break;

		case 9603:

			++handler.activity.finishedCount;

			// The reply's retry count carries the request id that CollectConfirmListener stored,
			// so this lookup yields the row the reply belongs to.
			Integer index = handler.activity.requestIdMap.get(response.getRetryCount());
			if (index != null) {
				// remove is given an Integer, so it removes that row value from the list rather
				// than the element at that position; a row removed here no longer counts as
				// failed.
				handler.activity.failedIndexes.remove(index);
			}

			if (handler.activity.finishedCount == handler.activity.totalCount) {

				handler.activity.dismissProgressDialog();

				// 全部转账成功
				if (handler.activity.failedIndexes.size() == 0) {
					handler.activity.WaringDialogMessage = "转账成功";
					AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
					builder
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton(
									"关闭",
									new RefreshDialogClickListener(
											handler.activity)).setTitle("一键汇集")
							.setMessage(handler.activity.WaringDialogMessage)
							.show();
				} else {
					// Each remaining row adds one line: its bank name, its fund account in
					// parentheses, and the message stored for it in failedMessages.
					handler.activity.WaringDialogMessage = "以下账号转账失败:\r\n";

					for (final Integer failedIndex : handler.activity.failedIndexes) {
						handler.activity.bankAccount.setIndex(failedIndex);
						handler.activity.WaringDialogMessage += handler.activity.bankAccount
								.getString("bank_name")
								+ "("
								+ handler.activity.bankAccount
										.getString("fund_account")
								+ ")"
								+ handler.activity.failedMessages.get(failedIndex)
								+ "\r\n";
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(handler.activity);
					builder
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭",
									new NoOpDialogClickListener(
											handler.activity)).setTitle("一键汇集")
							.setMessage(handler.activity.WaringDialogMessage)
							.show();
				}
				// Clearing the map after the last reply leaves no request ids behind for the next
				// batch.
				handler.activity.requestIdMap.clear();
			}
			break;
		default:
			break;
		}
	}

}
