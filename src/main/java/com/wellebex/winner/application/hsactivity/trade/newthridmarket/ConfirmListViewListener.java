/*
 * Fills the buy/sell form from a row picked in the quote list. It moves the quote result cursor,
 * copies the stock code, agreement number and price into their inputs, and then closes the quote
 * dialog. Sub-item clicks are ignored.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class ConfirmListViewListener implements ItemEventListener {
   final NewthridmarketConfirmBuySellActivity activity;

   ConfirmListViewListener(NewthridmarketConfirmBuySellActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRowClick(int position) {
      // List positions are offset by two from the dataset rows
      this.activity.quoteResult.setRowIndex(position + 2);
      // autoFillPrice is cleared before the fields are written, so the price set below comes from
      // the chosen row.
      this.activity.autoFillPrice = false;
      this.activity.submitting = true;
      this.activity.stockCodeEdit.setText(this.activity.quoteResult.getString("stock_code"));
      this.activity.agreementNoEt.setText(this.activity.quoteResult.getString("confer_no"));
      this.activity.priceEdit.setText(this.activity.quoteResult.getString("entrust_price"));
      this.activity.quoteDialog.dismiss();
   }

   @Override
   public final void onSubItemClick(int position, int subPosition) {
   }
}
