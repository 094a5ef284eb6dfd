/*
 * Dialog button listener whose click handler is empty. Pressing its button runs no code in this
 * class.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
   final NewthridmarketWeiTuoCheDanActivity activity;

   EmptyDialogListener(NewthridmarketWeiTuoCheDanActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
   }
}
