/*
 * Runs on the UI thread, posted by notifyDataChanged, and brings the stock list in line with the
 * selected tab. On the type "8" tab it loads myStocks into an adapter created on first use. On the
 * type "9" tab it makes sure the market adapter is set. Any other type is left alone.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.winner.application.hsactivity.base.adapter.StockListAdapter;

final class ListRefreshRunnable implements Runnable {
    final HomeNewsComponent owner;

    ListRefreshRunnable(HomeNewsComponent owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.tabs == null)
            return;

        // The tab is read when this runs, so it follows the selection at run time, not at the time
        // of posting.
        String type = this.owner.tabs[this.owner.selectedTab][1];

        // "8": my stock tab, "9": market tab
        if (type.equals("8")) {
            if (this.owner.tabs[this.owner.selectedTab][1].equals("8")) {
                // A static flag on HomeMyStockView, cleared before every stock adapter update.
                HomeMyStockView.enabled = false;

                if (this.owner.myStockAdapter == null) {
                    owner.myStockAdapter = new StockListAdapter<HomeMyStockView>(this.owner.activity, HomeMyStockView.class);
                }

                this.owner.myStockAdapter.setItems(this.owner.myStocks);

                if (this.owner.myStocks == null) {
                    this.owner.stockList.setAdapter(null);
                } else {
                    // With no adapter or the tag "yes", the stock adapter is set and the tag
                    // becomes "no". Otherwise the adapter already in place is told its data
                    // changed.
                    if (this.owner.stockList.getAdapter() == null || this.owner.stockList.getTag().equals("yes")) {
                        this.owner.stockList.setTag("no");
                        this.owner.stockList.setAdapter(this.owner.myStockAdapter);
                    } else
                        this.owner.myStockAdapter.notifyDataSetChanged();
                }
            }
        } else if (type.equals("9")) {
            this.owner.loadMarketList();
        }
    }
}
