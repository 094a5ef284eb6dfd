package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;

/**
 * Selects a quote row from the clicked view. The tag must hold an Integer or the cast fails.
 */
final class ItemTagClickListener implements View.OnClickListener {
   final NewthridmarketQuoteQueryActivity activity;

   ItemTagClickListener(NewthridmarketQuoteQueryActivity activity) {
      this.activity = activity;
   }

   public final void onClick(View view) {
      // The row index is stored in the view's tag
      this.activity.datasetIndex = (Integer)view.getTag();
      // The index is stored on the activity first, so openTradePage sees the same row as the
      // dataset cursor.
      this.activity.currentPage.setRowIndex(this.activity.datasetIndex);
      this.activity.openTradePage();
   }
}
