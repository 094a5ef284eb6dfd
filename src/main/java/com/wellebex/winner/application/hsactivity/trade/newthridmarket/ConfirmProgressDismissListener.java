/*
 * Dialog button listener that hides the activity's progress dialog and then dismisses the dialog
 * it is attached to, for any button.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

final class ConfirmProgressDismissListener implements DialogInterface.OnClickListener {
   final NewthridmarketConfirmBuySellActivity activity;

   ConfirmProgressDismissListener(NewthridmarketConfirmBuySellActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.activity.dismissProgressDialog();
      dialog.dismiss();
   }
}
