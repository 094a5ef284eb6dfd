/*
 * Reset button handler for the share transfer screen. It clears the form and then requests the
 * entrust data again.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

final class ShareResetClickListener implements View.OnClickListener {
   final ShareTransferEachBuyActivity activity;

   ShareResetClickListener(ShareTransferEachBuyActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.resetForm();
      this.activity.requestEntrust();
   }
}
