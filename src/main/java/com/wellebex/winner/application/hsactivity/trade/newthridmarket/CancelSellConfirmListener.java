/*
 * Dialog button listener for the sell confirm screen. It hides the screen's progress dialog and
 * then dismisses the dialog it is attached to, whichever button is pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

final class CancelSellConfirmListener implements DialogInterface.OnClickListener {
   final NeeqNewthridmarketConfirmSellActivity activity;

   CancelSellConfirmListener(NeeqNewthridmarketConfirmSellActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.activity.dismissProgressDialog();
      dialog.dismiss();
   }
}
