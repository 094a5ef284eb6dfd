/*
 * Dialog button listener that hides the share transfer screen's progress dialog and then dismisses
 * the dialog, for any button.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

final class ShareProgressDismissListener implements DialogInterface.OnClickListener {
   final ShareTransferEachBuyActivity activity;

   ShareProgressDismissListener(ShareTransferEachBuyActivity activity) {
      this.activity = activity;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.activity.dismissProgressDialog();
      dialog.dismiss();
   }
}
