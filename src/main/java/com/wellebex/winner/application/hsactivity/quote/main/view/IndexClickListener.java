package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import com.wellebex.hybrid.api.LOG;
import com.wellebex.packet.ItemKey;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.QuoteItem;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the detail page for the clicked index and publishes the whole index list as the current
 * quote list.
 */
final class IndexClickListener implements View.OnClickListener {

    final ZhiShuQutoView owner;

    IndexClickListener(ZhiShuQutoView owner) {
        this.owner = owner;
    }

    public final void onClick(View paramView) {
        // The clicked view's tag must hold the index name, matched against each ItemKey name.
        String str = paramView.getTag().toString();
        StockPosition localStockPosition = new StockPosition();

        List localArrayList = new ArrayList();
        // quoteList and itemDataList are read by the same index, so both must have equal length
        // and order.
        for (int i = 0; i < owner.quoteList.size(); i++) {
            ItemKey localItemKey = (ItemKey) owner.quoteList.get(i);
            StockPosition localStockPosition2 = new StockPosition();
            localStockPosition2.setQuote(localItemKey);
            localStockPosition2
                    .setStockCode(((QuoteItem) owner.itemDataList.get(i)).name);
            localArrayList.add(localStockPosition2);

            if (localItemKey.getName().equals(str)) {
                localStockPosition.setQuote(localItemKey);

                // A price that is not a float is only logged. The position is still opened without
                // a current price.
                try {
                    if ((((QuoteItem) owner.itemDataList.get(i)).volumeText != null)
                            && (!((QuoteItem) owner.itemDataList.get(i)).volumeText
                            .equals("--")))
                        localStockPosition
                                .setCurrentPrice(Float
                                        .parseFloat(((QuoteItem) owner.itemDataList
                                                .get(i)).volumeText));
                } catch (Exception localException) {

                    LOG.d("xll", "indexModel price not float");
                }
                localStockPosition
                        .setStockCode(((QuoteItem) owner.itemDataList.get(i)).name);
                localStockPosition
                        .setPercentText(((QuoteItem) owner.itemDataList.get(i)).ratioText);
                // The item's previous close goes with the position, as on the home index strip.
                localStockPosition
                        .setPreviousClose(((QuoteItem) owner.itemDataList.get(i)).previousClose);
                String str2 = AppContext.getInstance().getConfig()
                        .getString("talkigdata_enable");
                // The config value must be present, or equals throws a NullPointerException.
                if (str2.equals("1")) {
                    TCAgent
                            .onEvent(owner.getContext(), "100023",
                                    localStockPosition.getStockCode());
                }
                // Navigation happens inside the loop, so every ItemKey whose name matches triggers
                // its own open.
                Navigator.openStockDetailOrSelf(
                        (HsMainActivity) owner.context, localStockPosition);
            }
        }
        // Runs after the loop, so the full list is set even when no item matched.
        AppContext.getInstance().setQuoteList(localArrayList);
    }
}
