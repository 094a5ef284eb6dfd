/*
 * Dialog button listener for the sell confirm screen. It sends one prepared entrust submit request
 * at most once, with the reply going to the activity's networkHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

import com.wellebex.trade.request2.EntrustSubmitRequest;
import com.wellebex.winner.network.TradeRequests2;

final class OkSellConfirmListener implements DialogInterface.OnClickListener {
   final NeeqNewthridmarketConfirmSellActivity activity;
   final EntrustSubmitRequest request;
   private boolean submitted;

   OkSellConfirmListener(NeeqNewthridmarketConfirmSellActivity activity, EntrustSubmitRequest request) {
      this.activity = activity;
      this.request = request;
      this.submitted = false;
   }

   public final void onClick(DialogInterface dialog, int which) {
      // which is not checked, so any button triggers the send. The flag stays true for the life of
      // this listener, so later taps send nothing.
      if(!this.submitted) {
         this.submitted = true;
         dialog.dismiss();
         this.activity.showProgressDialog();
         TradeRequests2.sendCommandNoForce(this.request, this.activity.networkHandler);
      }
   }
}
