/*
 * Handles the collect button. It gathers every checked list row whose enable_balance parses above
 * zero into the activity's failedIndexes and resets failedMessages. It then shows either a
 * confirmation dialog wired to CollectConfirmListener or a warning that no eligible account is
 * selected. The rows gathered here are the batch that CollectConfirmListener submits.
 */
package com.wellebex.winner.application.hsactivity.trade.multibank;

import android.app.AlertDialog;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;

final class CollectButtonClickListener implements View.OnClickListener {
	
	final MultiBankFastTransferActivity activity;

	CollectButtonClickListener(MultiBankFastTransferActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {

		// getCount covers every adapter row, not just the visible children, so checked rows
		// scrolled off screen are still collected.
		int rowCount = activity.listView.getCount();

		// Both collections are replaced on each click, so a new batch never carries rows or
		// messages from the previous one.
		activity.failedIndexes = new ArrayList<>();
		activity.failedMessages = new SparseArray<>();

		for (int row = 0; row < rowCount; ++row) {
			if (activity.checkAdapter.isChecked(row)) {
				ArrayList<Integer> candidates = activity.failedIndexes;
				// bankAccount acts as a cursor over the query result: setIndex moves it to this
				// row before getString reads the row's fields. A balance that is not a number
				// makes parseDouble throw NumberFormatException.
				activity.bankAccount.setIndex(row);
				if (Double.parseDouble(activity.bankAccount
						.getString("enable_balance")) > 0.0) {
					candidates.add(row);
				}
			}
		}

		if (activity.failedIndexes.size() > 0) {
			activity.WaringDialogMessage = "确定要归集选择的账号?";
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setPositiveButton("确定",
							new CollectConfirmListener(activity))
					.setNegativeButton("取消", null).setTitle("一键汇集")
					.setMessage(activity.WaringDialogMessage).show();
		} else {
			activity.WaringDialogMessage = "请选择需要归集可用资金大于零的账号";
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("确定", null)
					.setTitle("一键汇集")
					.setMessage(activity.WaringDialogMessage).show();
		}
	}
}
