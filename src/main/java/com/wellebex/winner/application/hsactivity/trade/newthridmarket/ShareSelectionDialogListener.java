/*
 * Applies the row picked from the entrust list. It moves the query request's cursor to the picked
 * index, fills the stock code and name, and then requests the stock's details and closes the
 * dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.trade.request2.OrderQueryRequest;

final class ShareSelectionDialogListener implements DialogInterface.OnClickListener {
   final ShareTransferEachBuyActivity activity;
   final OrderQueryRequest selection;

   ShareSelectionDialogListener(ShareTransferEachBuyActivity activity, OrderQueryRequest selection) {
      this.activity = activity;
      this.selection = selection;
   }

   public final void onClick(DialogInterface dialog, int which) {
      // Cleared first, so the query button accepts clicks again once a row has been picked.
      this.activity.loadingEntrusts = false;
      this.selection.setRowIndex(which);
      // Setting the code programmatically must not trigger the input watcher
      this.activity.refreshEnabled = false;
      this.activity.stockCodeEdit.setText(this.selection.getStockCode());
      this.activity.refreshEnabled = true;
      this.activity.stockNameView.setText(ShareTransferEachBuyActivity.stockNameMap.get(this.selection.getStockCode()));
      this.activity.requestStockDetail();
      dialog.dismiss();
   }
}
