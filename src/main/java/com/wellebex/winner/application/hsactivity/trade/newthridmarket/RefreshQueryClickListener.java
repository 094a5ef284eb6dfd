/*
 * Handles both the refresh and the query buttons of the quote query screen. Each ends by calling
 * shouldRefresh. Views with any other id do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

import com.wellebex.winner.trades.R;

final class RefreshQueryClickListener implements View.OnClickListener {
   final NewthridmarketQuoteQueryActivity activity;

   RefreshQueryClickListener(NewthridmarketQuoteQueryActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      int viewId = view.getId();
      if(viewId == R.id.refresh) {
         this.activity.shouldRefresh();
      } else if(viewId == R.id.query) {
         // Query stores the typed code before calling shouldRefresh. Refresh reuses whatever code was
         // stored last.
         NewthridmarketQuoteQueryActivity target = this.activity;
         String code = this.activity.stockCodeEdit.getText().toString();
         target.queryCode = code;
         this.activity.shouldRefresh();
      }

   }
}
