/*
 * Runs when the selection dialog is cancelled, for example with the back key. It calls the same
 * static close hook that ConfirmSelectionDialogListener calls before it applies a picked row.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

final class ConfirmDialogCancelListener implements DialogInterface.OnCancelListener {
   final NewthridmarketConfirmBuySellActivity activity;

   ConfirmDialogCancelListener(NewthridmarketConfirmBuySellActivity activity) {
      this.activity = activity;
   }

   public final void onCancel(DialogInterface dialog) {
      NewthridmarketConfirmBuySellActivity.onSelectionDialogClosed(this.activity);
   }
}
