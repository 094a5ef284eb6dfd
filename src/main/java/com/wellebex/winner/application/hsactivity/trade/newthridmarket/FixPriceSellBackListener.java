/*
 * Click listener for the fixed-price sell screen. It opens the fixed-price page's quote dialog,
 * but only for the declare button, and ignores clicks from any other view id.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.winner.trades.R;

final class FixPriceSellBackListener implements View.OnClickListener {
   final NeeqNewthridmarketFixPriceSellActivity activity;

   FixPriceSellBackListener(NeeqNewthridmarketFixPriceSellActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      if(view.getId() == R.id.declar_btn) {
         this.activity.fixPricePage.showQuoteDialog();
      }

   }
}
