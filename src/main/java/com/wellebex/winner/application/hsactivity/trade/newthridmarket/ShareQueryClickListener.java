package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.trade.request2.OrderQueryRequest;
import com.wellebex.winner.network.TradeRequests2;

final class ShareQueryClickListener implements View.OnClickListener {
   final ShareTransferEachBuyActivity activity;

   ShareQueryClickListener(ShareTransferEachBuyActivity activity) {
      this.activity = activity;
   }

   /**
    * loadingEntrusts is set before sending and cleared by the selection and
    * cancel listeners, so further clicks are ignored until one of them fires.
    */
   public final void onClick(View view) {
      if(!this.activity.loadingEntrusts) {
         this.activity.loadingEntrusts = true;
         this.activity.showProgressDialog();
         OrderQueryRequest request = new OrderQueryRequest();
         request.setActionIn("0");
         request.setSortDirection("1");
         TradeRequests2.sendCommandLogged(request, this.activity.networkHandler, false);
      }
   }
}
