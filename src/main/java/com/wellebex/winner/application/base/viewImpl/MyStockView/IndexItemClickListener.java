/*
 * Opens the detail page for a tapped entry of the index grid, then stores the whole index list in
 * AppContext as the current quote list. The tap position indexes indexInfos directly, so the grid
 * must list entries in that same order, as StockIndexAdapter does.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

final class IndexItemClickListener implements AdapterView.OnItemClickListener {
    final MyStockView stockView;

    IndexItemClickListener(MyStockView stockView){
        this.stockView = stockView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Navigator.openStockDetailOrSelf((Activity)stockView.hostContext, (StockPosition)stockView.indexInfos.get(position));
        AppContext.getInstance().setQuoteList(stockView.indexInfos);
    }
}
