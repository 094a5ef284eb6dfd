/*
 * Reset button handler. It clears the form first and then asks the activity for its entrust data
 * again, in that order.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

final class ConfirmResetClickListener implements View.OnClickListener {
   final NewthridmarketConfirmBuySellActivity activity;

   ConfirmResetClickListener(NewthridmarketConfirmBuySellActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      this.activity.resetForm();
      this.activity.requestEntrust();
   }
}
