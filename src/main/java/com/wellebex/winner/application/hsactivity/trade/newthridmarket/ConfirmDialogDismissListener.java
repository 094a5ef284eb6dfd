/*
 * Click listener that closes the activity's quote dialog. The null and isShowing checks make it do
 * nothing when the dialog was never created or is already closed.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

final class ConfirmDialogDismissListener implements View.OnClickListener {
   final NewthridmarketConfirmBuySellActivity activity;

   ConfirmDialogDismissListener(NewthridmarketConfirmBuySellActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      if(this.activity.quoteDialog != null && this.activity.quoteDialog.isShowing()) {
         this.activity.quoteDialog.dismiss();
      }

   }
}
