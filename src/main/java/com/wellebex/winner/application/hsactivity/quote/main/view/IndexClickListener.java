/*
 * On a click in the index strip, builds a StockPosition for every index in owner.quoteList. The
 * position whose key name equals the clicked view's tag is filled from its display item and opens
 * its detail screen. The full list is then stored in AppContext as the quote list.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import com.wellebex.hybrid.api.LOG;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

final class IndexClickListener implements View.OnClickListener {

    final ZhiShuQutoView owner;

    IndexClickListener(ZhiShuQutoView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        // Each clickable view must carry a tag, since a missing tag throws NullPointerException
        // here.
        String name = view.getTag().toString();
        StockPosition target = new StockPosition();

        List positions = new ArrayList();
        // quoteList and itemDataList are read by the same index, so itemDataList must be at least
        // as long as quoteList.
        for (int i = 0; i < owner.quoteList.size(); i++) {
            ItemKey key = owner.quoteList.get(i);
            StockPosition position = new StockPosition();
            position.setQuote(key);
            position
                    .setStockCode(owner.itemDataList.get(i).name);
            positions.add(position);

            // The loop does not stop at a match, so every key with this name opens a detail
            // screen.
            if (key.getName().equals(name)) {
                target.setQuote(key);

                try {
                    // The price comes from the item's volumeText: "--" or null skips it, and text
                    // that is not a float is caught and only logged, leaving the price unset.
                    if ((owner.itemDataList.get(i).volumeText != null)
                            && (!owner.itemDataList.get(i).volumeText
                            .equals("--")))
                        target
                                .setCurrentPrice(Float
                                        .parseFloat(owner.itemDataList
                                                .get(i).volumeText));
                } catch (Exception e) {

                    LOG.d("xll", "indexModel price not float");
                }
                target
                        .setStockCode(owner.itemDataList.get(i).name);
                target
                        .setPercentText(owner.itemDataList.get(i).ratioText);
                // The item's previous close goes with the position, as on the home index strip.
                target
                        .setPreviousClose(owner.itemDataList.get(i).previousClose);
                String talkingDataEnabled = AppContext.getInstance().getConfig()
                        .getString("talkigdata_enable");
                if (talkingDataEnabled.equals("1")) {
                    TCAgent
                            .onEvent(owner.getContext(), "100023",
                                    target.getStockCode());
                }
                // The owner's context must be an HsMainActivity or this cast throws; navigation
                // runs before setQuoteList below stores the list.
                Navigator.openStockDetailOrSelf(
                        (HsMainActivity) owner.context, target);
            }
        }
        AppContext.getInstance().setQuoteList(positions);
    }
}
