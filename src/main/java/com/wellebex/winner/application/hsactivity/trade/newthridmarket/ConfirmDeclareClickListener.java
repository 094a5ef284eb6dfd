package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.winner.trades.R;

final class ConfirmDeclareClickListener implements View.OnClickListener {
   final NewthridmarketConfirmBuySellActivity activity;

   ConfirmDeclareClickListener(NewthridmarketConfirmBuySellActivity activity) {
      this.activity = activity;
   }

   /**
    * submitting is set even when the activity id matches neither screen. In that case no quote
    * list is requested.
    */
   public final void onClick(View view) {
      if(view.getId() == R.id.declar_btn) {
         this.activity.submitting = true;
         // Each screen id requests its own flag, with an empty first argument.
         if(this.activity.getActivityId().equals("1-21-30-1-4")) {
            this.activity.queryStockInfo("", "6S");
         } else if(this.activity.getActivityId().equals("1-21-30-1-5")) {
            this.activity.queryStockInfo("", "6B");
         }
      }

   }
}
