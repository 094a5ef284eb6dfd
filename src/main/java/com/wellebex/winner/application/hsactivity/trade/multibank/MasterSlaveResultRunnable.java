/*
 * Applies a transfer-screen reply posted by MasterSlaveHandler: the progress dialog is dismissed
 * first, then the status picks the action. Status 9602 rebuilds the account list from the payload
 * and shows the first account, or, with no rows, shows a warning whose close button finishes the
 * screen. Status 9603 reports success, clears the amount and reloads the accounts, and other
 * statuses do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.os.Message;

import com.wellebex.trade.request.bank.BankBalanceRequest;
import com.wellebex.sdk.net.api.message.ProtocolMessage;

final class MasterSlaveResultRunnable implements Runnable {
	final Message message;
	final MasterSlaveHandler owner;

	MasterSlaveResultRunnable(MasterSlaveHandler owner, Message message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public final void run() {
		owner.activity.dismissProgressDialog();
		ProtocolMessage response = (ProtocolMessage) message.obj;
		switch (response.getStatus()) {
			default:
				break;
			case 9602:
				owner.activity.accountPacket = new BankBalanceRequest(response
						.getPayload());

				owner.activity.accountAdapter.clear();
				if (owner.activity.accountPacket.getRowCount() == 0) {
					owner.activity.WaringDialogMessage = "您没有账号信息！请确认";
					(new android.app.AlertDialog.Builder(owner.activity))
							.setIcon(android.R.drawable.ic_dialog_alert)
							.setNegativeButton("关闭",
									new ErrorDialogCloseListener(this))
							.setTitle("主辅资金划转")
							.setMessage(owner.activity.WaringDialogMessage)
							.show();
				} else {
					// The cursor moves back so nextRow starts at the first row; one label per row
					// in row order keeps adapter positions equal to row indexes.
					owner.activity.accountPacket.rewind();
					do {
						if (!owner.activity.accountPacket.nextRow())
							break;
						owner.activity.accountAdapter.add(MultiBankMasterSlaveActivity.formatAccountLabel(owner.activity.accountPacket));
					} while (true);

					owner.activity.accountAdapter.notifyDataSetChanged();
					// After the loop the cursor is past the last row; index 0 makes the next two
					// calls read the first account.
					owner.activity.accountPacket.setIndex(0);
					owner.activity.updateMoneyTypes(owner.activity.accountPacket);
					MultiBankMasterSlaveActivity.showAccountBalances(owner.activity,
							owner.activity.accountPacket);
					return;
				}
				break;
			case 9603:
				(new android.app.AlertDialog.Builder(owner.activity))
						.setIcon(android.R.drawable.ic_menu_agenda)
						.setNegativeButton("关闭", null).setTitle("主辅资金划转")
						.setMessage("转账成功！").show();
				owner.activity.balanceEdit.setText("");
				MultiBankMasterSlaveActivity.refreshAccounts(owner.activity);
				return;
		}
	}
}
