/*
 * Routes every click from one MyStockPage's views back to that page. The ad image is tested first
 * and opens its tagged ItemInfo through JumpHelper; header clicks call onSortClicked with hasKeys
 * true; everything else reaches onItemClicked.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.View;

import com.wellebex.winner.helper.JumpHelper;
import com.wellebex.winner.model.ItemInfo;

/**
 * Clicks on a stock page: the column headers sort (name clears the sort, change is column 1,
 * latest price column 2), the ad image opens its link, anything else goes to the page.
 */
final class MyStockTabClickListener implements View.OnClickListener {
    final MyStockPage view;

    MyStockTabClickListener(MyStockPage view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        // Views are matched by identity against the page's fields, so a field that is still null
        // never matches and the click falls through to onItemClicked.
        if (v == view.adImage) {
            JumpHelper.openMenu((ItemInfo) v.getTag(), view.context);
        } else if (v == view.contentView) {
            view.onSortClicked(0, true);
        } else if (v == view.leftTabView) {
            view.onSortClicked(1, true);
        } else if (v == view.rightTabView) {
            view.onSortClicked(2, true);
        } else {
            view.onItemClicked(v);
        }
    }
}
