/*
 * Handles a tap on a stock row in the expandable quote list. It first rebuilds the list's shared
 * stockList from every record of the tapped group's DdxQueryResponse and publishes that list
 * through AppContext. It then opens the detail page for the tapped record. The group response is
 * found by looking up the group's title in quoteMap. Each record is selected with setIndex before
 * its values are read.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;

import com.wellebex.protocol.packet.DdxQueryResponse;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.helper.Navigator;

final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final MainQuoteExpandList expandList;

    ChildClickListener(MainQuoteExpandList list) {
        expandList = list;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v,
            int groupPosition, int childPosition, long id) {

        // Cleared first so that entries from an earlier tap do not stay in the list handed to
        // AppContext.
        expandList.stockList.clear();

        DdxQueryResponse gres = (DdxQueryResponse) expandList.quoteMap
        .get(expandList.groupTitles.get(groupPosition));

        for (int i = 0; i < gres.size2(); i++) {
            gres.setIndex(i);
            StockPosition et = new StockPosition();
            et.setStockCode(gres.getValueString((byte) 1));
            et.setQuote(gres.getCurrentRecord());

            try{
                // Prices arrive as strings scaled by 1000, so "12345" becomes 12.345. If the first
                // parse fails, neither price is set. If only the second fails, only the previous
                // close is set. The entry is added either way.
                float lastClosePrice = Float.parseFloat(gres.getValueString((byte) 2)) / 1000f;
                et.setPreviousClose(lastClosePrice);
                float lastBuyPrice = Float.parseFloat(gres.getValueString((byte) 49)) / 1000f;
                et.setCurrentPrice(lastBuyPrice);
            }catch(Exception e){}

            expandList.stockList.add(et);
        }

        AppContext.getInstance().setQuoteList(expandList.stockList);

        // The cursor is moved to the tapped child. The entry sent to the detail page gets only the
        // quote and the code, not the prices.
        gres.setIndex(childPosition);
        StockPosition et = new StockPosition();
        et.setQuote(gres.getCurrentRecord());
        et.setStockCode(gres.getValueString((byte) 1));
        Navigator.openStockDetail((Context) expandList.context, et);

        return false;
    }
}
