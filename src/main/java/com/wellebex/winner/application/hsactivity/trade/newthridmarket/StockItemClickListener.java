/*
 * Handles taps on the stock menu list. It proceeds only when the current quote session has a
 * non-null, non-empty value map. It then checks the priority right and either opens the activity
 * named by the tapped menu item or shows the no-permission dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.tradeaccount.TradeMenuItem;

final class StockItemClickListener implements AdapterView.OnItemClickListener {
   final NeeqStockMainActivity activity;

   StockItemClickListener(NeeqStockMainActivity activity) {
      this.activity = activity;
   }

   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // Prints the session map's size to standard output, or "null" when there is no map.
      System.out.println("size.........." + (AppContext.getInstance().getQuoteStore().getCurrentSession().getValuesByKey() == null ? "null" : String.valueOf(AppContext.getInstance().getQuoteStore().getCurrentSession().getValuesByKey().size())));
      // A null or empty map makes the tap do nothing at all, and no message is shown.
      if(AppContext.getInstance().getQuoteStore().getCurrentSession().getValuesByKey() != null && AppContext.getInstance().getQuoteStore().getCurrentSession().getValuesByKey().size() != 0) {
         // hasPriorityRight is read straight after checkPriorityRight returns. StockMainHandler is
         // the shown code that sets it to true.
         this.activity.checkPriorityRight();
         if(this.activity.hasPriorityRight) {
            // position indexes stockList directly, so the list must match the adapter order.
            String activityId = ((TradeMenuItem)this.activity.stockList.get(position)).name;
            ActivityNavigator.openActivityById(this.activity, activityId);
         } else {
            this.activity.showNoPermissionDialog();
         }

      }
   }
}
