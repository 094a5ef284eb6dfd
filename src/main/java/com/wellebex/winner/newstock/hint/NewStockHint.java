/*
 * Shows how many new stocks can be subscribed today, with up to five of them listed, in a
 * HitDialog. Items come either from the cache through loadCachedItems or from HintHandler after a
 * fresh reply, and both paths end in showHint.
 */
package com.wellebex.winner.newstock.hint;

import android.os.Handler;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.cache.CacheManager;
import com.wellebex.winner.helper.ColorConst;
import com.wellebex.winner.newstock.view.HitDialog;
import com.wellebex.winner.trade.bus.ipo.model.IpoStockInfo;

import java.util.ArrayList;

public final class NewStockHint {
    Handler handler = new HintHandler(this);
    HitDialog dialog;

    public NewStockHint(HitDialog dialog) {
        this.dialog = dialog;
    }

    public final void loadCachedItems() {
        CacheManager cache = AppContext.getInstance().getUserManager().getCacheManager();
        // The cast is unchecked, so the cache entry must be the ArrayList that HintHandler stores.
        // showHint needs a non-null list, so something must be cached first.
        ArrayList<IpoStockInfo> items = (ArrayList<IpoStockInfo>) cache.get("new_stock_items");
        showHint(items);
    }

    final void showHint(ArrayList<IpoStockInfo> items) {
        int size = items.size();
        StringBuilder str = new StringBuilder("今日有").append(size).append("只新股可申购");
        ArrayList<IpoStockInfo> iterm = new ArrayList<IpoStockInfo>();
        // For example, 7 items give the count 7, the first five items, and true for the overflow
        // flag; 3 items give all three items and false.
        for (int i = 0; i < size && i < 5; i++) {
            iterm.add(items.get(i));
        }
        dialog.updateHitList(ColorConst.colorDigits(str.toString()), iterm, size > 5 ? true : false);
    }


}
