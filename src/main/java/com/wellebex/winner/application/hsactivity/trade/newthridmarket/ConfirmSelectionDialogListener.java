/*
 * Applies the row picked in the selection dialog to the confirm form. It runs the activity's close
 * hook, moves the transfer request's cursor to the picked index, and fills the code, name, price,
 * counterparty seat and agreement number. Last, it requests the stock's details and closes the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.trade.request2.TransferRequest;

final class ConfirmSelectionDialogListener implements DialogInterface.OnClickListener {
   final NewthridmarketConfirmBuySellActivity activity;
   final TransferRequest selection;

   ConfirmSelectionDialogListener(NewthridmarketConfirmBuySellActivity activity, TransferRequest selection) {
      this.activity = activity;
      this.selection = selection;
   }

   public final void onClick(DialogInterface dialog, int which) {
      NewthridmarketConfirmBuySellActivity.onSelectionDialogClosed(this.activity);
      // which is the picked item's index and is used directly as the row index.
      this.selection.setRowIndex(which);
      // Setting the code programmatically must not trigger the input watcher
      this.activity.refreshEnabled = false;
      this.activity.stockCodeEdit.setText(this.selection.getStockCode());
      this.activity.refreshEnabled = true;
      // The name is looked up in the activity's static map, using the code just taken from the
      // picked row.
      this.activity.stockNameView.setText(NewthridmarketConfirmBuySellActivity.stockNameMap.get(this.selection.getStockCode()));
      this.activity.priceEdit.setText(this.selection.getEntrustPrice());
      ((NewthridmarketConfirmBuySellActivity)this.activity).counterpartySeatEt.setText(this.selection.getSeatNo());
      this.activity.agreementNoEt.setText(this.selection.getConferNo());
      // Runs only after every field above has been filled from the picked row.
      this.activity.requestStockDetail();
      dialog.dismiss();
   }
}
