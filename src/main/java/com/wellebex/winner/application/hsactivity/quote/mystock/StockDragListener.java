/*
 * Saves a drag reorder to the user store. It clears the adapter's hidden row, rotates the stored
 * code array so the entry at from lands at to, and writes the comma-joined result with
 * replaceMyStocks.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import com.wellebex.winner.application.widget.OnItemDragListener;

final class StockDragListener implements OnItemDragListener {
    final EditMyStockActivity activity;

    StockDragListener(EditMyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemMoved(int from, int to) {
        if (this.activity.adapter != null) {
            this.activity.adapter.setHiddenPosition(-1);
            this.activity.adapter.notifyDataSetChanged();
            EditMyStockActivity stockActivity = this.activity;
            String[] codes = stockActivity.getWinnerApplication().getUserStore().getMyStockCodes();
            String mTemp;
            String str;
            // For example, A,B,C,D with from 3 and to 1 keeps D, shifts C to 3 and B to 2, then
            // puts D at 1, giving A,D,B,C.
            if (from > to) {
                mTemp = codes[from];
                for (int i2 = from; i2 > to; i2--) {
                    codes[i2] = codes[i2 - 1];
                }
                codes[to] = mTemp;
            } else {
                mTemp = codes[from];
                for (int i3 = from; i3 < to; i3++) {
                    codes[i3] = codes[i3 + 1];
                }
                codes[to] = mTemp;
            }
            str = "";
            for (String str2 : codes) {
                str = (str + str2 + ",");
            }
            // The join leaves a trailing comma, which is cut so entries are separated by single
            // commas.
            if (str.endsWith(",")) {
                str = str.substring(0, str.length() - 1);
            }
            stockActivity.getWinnerApplication().getUserStore().replaceMyStocks(str);
        }
    }
}
