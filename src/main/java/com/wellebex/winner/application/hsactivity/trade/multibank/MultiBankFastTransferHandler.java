/*
 * Handles replies for the fast transfer screen; successful messages go to FastTransferResponseTask
 * on the UI thread. While a batch is in progress, with finishedCount below totalCount,
 * dispatchResponse counts the reply and stores its error info for the row its request id maps to.
 * When the count reaches totalCount, it dismisses the progress dialog and shows the success or
 * failure summary. Outside a batch, it dismisses the dialog and defers to the base handling.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.sdk.net.api.message.ProtocolMessage;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.helper.StringUtils;

final class MultiBankFastTransferHandler extends ResponseHandler {

	final MultiBankFastTransferActivity activity;

	MultiBankFastTransferHandler(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Message message) {

		activity.runOnUiThread(new FastTransferResponseTask(this, message));
	}

	@Override
	public final void dispatchResponse(ProtocolMessage response) {

		// 转账流程
		if (activity.finishedCount != activity.totalCount) {
			String errorMsg = response.getPayloadText();

			// Only a payload that is all digits is read as a code; any other payload takes the
			// request id check below.
			if (errorMsg != null && StringUtils.isNumeric(errorMsg)) {
				switch (Integer.parseInt(errorMsg)) {

				case -10300:
				case -10400:
				case -10500:
					// Any of these three codes ends the batch at once by setting finishedCount to
					// totalCount, so the summary is shown even if fewer replies than requests have
					// arrived.
					activity.finishedCount = activity.totalCount;
					break;
				default:
					// Any other numeric code counts as one finished reply.
					++activity.finishedCount;
					break;
				}
			} else {
				// With a non-numeric payload, the reply counts only if its retry count is one of the
				// batch's requests, whatever list index it maps to.
				if (activity.requestIdMap.indexOfKey(response.getRetryCount()) >= 0) {
					++activity.finishedCount;
				}
			}

			// 对应于列表中的失败序列

			Integer failIndex = activity.requestIdMap.get(response
					.getRetryCount());
			activity.failedMessages.put(failIndex, response.getErrorInfo());

			if (activity.finishedCount == activity.totalCount) {
				activity.dismissProgressDialog();
				// 全部转账成功
				if (activity.failedIndexes.size() == 0) {
					activity.WaringDialogMessage = "转账成功";
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton(
									"关闭",
									new RefreshDialogClickListener(activity))
							.setTitle("一键汇集")
							.setMessage(activity.WaringDialogMessage).show();
				} else {
					activity.WaringDialogMessage = "以下账号转账失败:\r\n";

					// One line per remaining row, with bank name, fund account and stored message,
					// built the same way as in FastTransferResponseTask.
					for (final Integer index : activity.failedIndexes) {
						activity.bankAccount.setIndex(index);
						activity.WaringDialogMessage += activity.bankAccount
								.getString("bank_name")
								+ "("
								+ activity.bankAccount.getString("fund_account")
								+ ")"
								+ activity.failedMessages.get(index) + "\r\n";
					}

					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭",
									new NoOpDialogClickListener(activity))
							.setTitle("一键汇集")
							.setMessage(activity.WaringDialogMessage).show();
				}
				// finishedCount stays equal to totalCount, so later replies take the else branch
				// until a new batch resets the counts.
				activity.requestIdMap.clear();
			}
		} else {
			activity.dismissProgressDialog();
			super.dispatchResponse(response);
		}
	}

	@Override
	public final void onFinished() {

		activity.dismissProgressDialog();
	}

}
