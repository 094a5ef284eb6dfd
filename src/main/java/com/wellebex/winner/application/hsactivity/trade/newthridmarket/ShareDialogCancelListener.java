package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

final class ShareDialogCancelListener implements DialogInterface.OnCancelListener {
   final ShareTransferEachBuyActivity activity;

   ShareDialogCancelListener(ShareTransferEachBuyActivity activity) {
      this.activity = activity;
   }

   /**
    * Cancelling clears loadingEntrusts just as picking a row does. Otherwise the query button's
    * guard would stay set.
    */
   public final void onCancel(DialogInterface dialog) {
      this.activity.loadingEntrusts = false;
   }
}
