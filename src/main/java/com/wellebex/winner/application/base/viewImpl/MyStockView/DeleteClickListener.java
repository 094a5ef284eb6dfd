/*
 * Opens a dialog for deleting the stock in the tapped row and wires the dialog's OK button to a
 * ConfirmDeleteListener that carries that stock's key.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.packet.ItemKey;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.helper.StringUtils;

final class DeleteClickListener implements View.OnClickListener {

	final StockListAdapter adapter;
	final int position;

	DeleteClickListener(StockListAdapter adapter, int pos) {
		this.adapter = adapter;
		position = pos;
	}

	public final void onClick(View view) {
		AlertDialog alertDialog = (new AlertDialog.Builder(adapter.view.context)).create();
        // The key is read now, so the confirmed delete targets this stock even if the list changes
        // before OK is tapped.
        ItemKey stock = adapter.view.stockPositions.get(position).getQuote();
        StringUtils.showDialog(adapter.view.context, alertDialog, R.layout.alert_dialog_default, "\u662F\u5426\u5220\u9664\u8FD9\u652F\u81EA\u9009\u80A1\uFF1F", null, Boolean.valueOf(false)).findViewById(R.id.btn_ok).setOnClickListener(new ConfirmDeleteListener(this, stock, alertDialog));
		// The page reloads its data right after the dialog is shown, not after the delete is
		// confirmed.
		adapter.view.refreshData();
	}
}
