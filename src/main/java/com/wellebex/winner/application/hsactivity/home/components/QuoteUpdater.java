/*
 * Applies one pushed quote to the owner's stocks on the UI thread, posted by onPush. Each position
 * the push selects gets the push's new price and a null percent text. Then the list is redrawn for
 * the selected tab, using the same steps as ListRefreshRunnable.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.winner.application.hsactivity.base.adapter.StockListAdapter;
import com.wellebex.winner.model.StockPosition;

final class QuoteUpdater implements Runnable {
    final MainPushDataBase quote;
    final HomeNewsComponent owner;

    QuoteUpdater(HomeNewsComponent owner, MainPushDataBase quote) {
        this.owner = owner;
        this.quote = quote;
    }

    public final void run() {
        // With no stocks loaded, the push is dropped and no redraw happens.
        if (owner.myStocks == null)
            return;

        for (StockPosition position : owner.myStocks) {
            // The push's own select call decides which positions it covers, and more than one
            // position can match.
            if (this.quote.select(position.getQuote())) {
                // The position's current price is set from the push's latest price.
                position.setCurrentPrice(this.quote.getNewPrice());
                position.setPercentText(null);
            }
        }

        // tabs is null until refresh reads a config; in that case the prices are still updated and
        // only the redraw is skipped.
        if (owner.tabs == null)
            return;

        String type = this.owner.tabs[this.owner.selectedTab][1];

        // "8": my stock tab, "9": market tab
        if (type.equals("8")) {
            if (this.owner.tabs[this.owner.selectedTab][1].equals("8")) {
                // A static flag on HomeMyStockView, cleared before the adapter update.
                HomeMyStockView.enabled = false;

                if (this.owner.myStockAdapter == null) {
                    this.owner.myStockAdapter = new StockListAdapter<HomeMyStockView>(this.owner.activity, HomeMyStockView.class);
                }

                this.owner.myStockAdapter.setItems(this.owner.myStocks);

                if (this.owner.myStocks == null) {
                    this.owner.stockList.setAdapter(null);
                } else {
                    // The adapter is set when the list has none or its tag is "yes"; otherwise
                    // notifyDataSetChanged redraws the rows with the updated positions.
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
