/*
 * Submit button handler. It acts only when a refresh is pending and no quote query is in flight.
 * In that case it shows progress and queries quote info for the pending key, with a flag chosen
 * from the entrust mode.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.winner.network.TradeRequests2;

final class ConfirmSubmitClickListener implements View.OnClickListener {
   final NewthridmarketConfirmBuySellActivity activity;

   ConfirmSubmitClickListener(NewthridmarketConfirmBuySellActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      // Without pendingRefresh the click does nothing. awaitingQuote is cleared by SubmitResetTask
      // 500 ms later, which lets the guard pass again.
      if(this.activity.pendingRefresh && !this.activity.awaitingQuote) {
         // Ignore further clicks for half a second
         this.activity.awaitingQuote = true;
         this.activity.networkHandler.postDelayed(new SubmitResetTask(this), 500L);
         this.activity.showProgressDialog();
         String flag = "";
         // IB sends "6S", IS sends "6B", and every other mode sends an empty flag.
         if(this.activity.entrustMode == EntrustDirection.IB) {
            flag = "6S";
         } else if(this.activity.entrustMode == EntrustDirection.IS) {
            flag = "6B";
         }

         TradeRequests2.queryNeeqInfo(this.activity.pendingKey, flag, this.activity.networkHandler, false);
      }

   }
}
