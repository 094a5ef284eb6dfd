/*
 * Checks the transfer form when the button is pressed and stops at the first failed check, setting
 * WaringDialogMessage and showing the message dialog. Only a form that passes every check goes on
 * to confirmTransfer.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.helper.StringUtils;

final class TransferClickListener implements android.view.View.OnClickListener {
	@Override
	public final void onClick(View view) {
		// Accounts are compared by selected position, so the same row as source and target is
		// refused.
		if (activity.inAccountIndex == activity.outAccountIndex) {
			activity.WaringDialogMessage = "转账账户不能是同一个";
			activity.showMessageDialog();
		} else {
			String amount = activity.balanceEdit.getText().toString();
			if (TextUtils.isEmpty(amount)) {
				activity.WaringDialogMessage = "转账金额不能为空";
				activity.showMessageDialog();
			} else if (StringUtils.isInvalidNumber(amount)) {
				activity.WaringDialogMessage = "转账金额非法";
				activity.showMessageDialog();
			} else {
				// 带小数点的金额不能小于0.01，整数金额不能为0
				try {
					// Example: "0.005" has a dot and parses to 0.005, below 0.01, so it is
					// refused; "0" has none and Long.parseLong gives 0; "12" passes.
					if (amount.indexOf(".") != -1) {
						if (Double.valueOf(Double.parseDouble(amount))
								.doubleValue() < 0.01D) {
							activity.WaringDialogMessage = "转账金额不能小于0.01元";
							activity.showMessageDialog();
							return;
						}
					} else if (Long.parseLong(amount) == 0L) {
						activity.WaringDialogMessage = "转账金额不能小于0.01元";
						activity.showMessageDialog();
						return;
					}
				} catch (NumberFormatException e) {
					// An integer too large for a long, such as twenty digits, ends up here.
					e.printStackTrace();
					activity.WaringDialogMessage = "转账金额不正确！";
					activity.showMessageDialog();
					return;
				}
				MultiBankMasterSlaveActivity.confirmTransfer(activity,
						amount);
			}
		}
	}

	final MultiBankMasterSlaveActivity activity;

	TransferClickListener(MultiBankMasterSlaveActivity activity) {
		this.activity = activity;
	}
}
