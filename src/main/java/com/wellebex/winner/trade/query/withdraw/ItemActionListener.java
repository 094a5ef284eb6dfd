/*
 * Routes list touches on the withdraw page to its query. A row click reads that row's fields from
 * the query and opens the confirm dialog with them, while a sub-item click looks up the row data
 * or the stock code.
 */
package com.wellebex.winner.trade.query.withdraw;

import android.content.Intent;
import android.text.TextUtils;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class ItemActionListener implements ItemEventListener {
    final TradeWithdrawPage owner;

    ItemActionListener(TradeWithdrawPage page) {
        owner = page;
    }

    @Override
    public final void onSubItemClick(int row, int column) {
        if (owner.withdrawQuery != null) {
            if (column == 0) {
                owner.withdrawQuery.getRowItems(row);
            } else if (column == 1) {
                String stockCode = owner.withdrawQuery.getStockCode(row);
                if (!TextUtils.isEmpty(stockCode)) {
                    Intent data = new Intent();
                    data.putExtra("stock_code", stockCode);
                }
            }
        }
    }

    @Override
    public final void onRowClick(int row) {
        // Needs at least eight strings, passed in order as title, code, name, prop, bs, price,
        // amount and account.
        String[] dat = owner.withdrawQuery.getRowItems(row);
        owner.showConfirmDialog(row, dat[0], dat[1], dat[2], dat[3], dat[4],
                dat[5], dat[6], dat[7]);
    }
}
