/*
 * Selects a stock from the query list. The tapped position moves the stock query cursor, a new
 * StockPosition is built from that row, and the code and name are copied to the activity. The
 * activity continues only if both the code and the name are non-blank.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.model.StockPosition;

final class ItemClickListener implements AdapterView.OnItemClickListener {
    final RZDXTradeBaseActivity activity;

    ItemClickListener(RZDXTradeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With no stock query result there is no row to read, so the tap is ignored.
            if (((RZDXTradeBaseActivity) activity).stockQuery != null) {
                ((RZDXTradeBaseActivity) activity).stockQuery.setRowIndex(position);
                // setRowIndex must run first, because every getter below reads the row it
                // selected.
                activity.currentStock = new StockPosition();
                activity.currentStock.setQuote(new ItemKey(((RZDXTradeBaseActivity) activity).stockQuery.getStockCode(), (short) (int) ((RZDXTradeBaseActivity) activity).stockQuery
                                .getStockType()));
                activity.currentStock.setStockCode(((RZDXTradeBaseActivity) activity).stockQuery.getStockName());
                activity.stockCode = ((RZDXTradeBaseActivity) activity).stockQuery.getStockCode();
                activity.nameTextView.setText(((RZDXTradeBaseActivity) activity).stockQuery.getStockName());
                // Both the name and the code must be non-blank after trimming. Otherwise the code
                // is treated as unknown and a toast is shown instead of calling onReady.
                if (((RZDXTradeBaseActivity) activity).stockQuery.getStockName().trim().length() > 0 && activity.stockCode.trim().length() > 0) {
                    activity.onReady();
                } else {
                    activity.showToast("无此证券代码");
                }
            }
        }
}
