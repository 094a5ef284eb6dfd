/*
 * Runs when the delete dialog's OK button is tapped. It removes the stock from the user store's
 * saved list and from the page's in-memory list, then posts a list refresh to the UI thread and
 * closes the dialog.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;

final class ConfirmDeleteListener implements android.view.View.OnClickListener {

	final DeleteClickListener deleteListener;
	final ItemKey stock;
	final AlertDialog dialog;

	ConfirmDeleteListener(DeleteClickListener deleteclicklistener, ItemKey itemKey, AlertDialog alertdialog) {
		deleteListener = deleteclicklistener;
		stock = itemKey;
		dialog = alertdialog;
	}

	public final void onClick(View view) {
		AppContext.getInstance().getUserStore().removeMyStock(this.stock);
		// Removes the confirmed stock itself, so a reload or reorder of the list does not matter.
		deleteListener.adapter.view.stockPositions.remove(new StockPosition(this.stock));
		// Once the last entry is gone the page's edit button is restored through showEditButton.
		if (deleteListener.adapter.view.stockPositions.size() == 0)
			deleteListener.adapter.view.showEditButton();
		// The page context must be an Activity for this cast. The refresh goes through
		// runOnUiThread so notifyDataSetChanged runs on the main thread.
		Activity activitiy = (Activity) deleteListener.adapter.view.context;
		activitiy.runOnUiThread(new RefreshRunnable(this));
		dialog.dismiss();
	}
}
