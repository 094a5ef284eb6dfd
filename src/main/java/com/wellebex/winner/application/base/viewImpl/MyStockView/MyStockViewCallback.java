/*
 * Callback for the my-stock view: open shows the given stock's detail page or the caller itself,
 * and init collapses the view's current page. isReady always reports false.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.Activity;

import com.wellebex.winner.trade2.EmptyTradeListener;
import com.wellebex.winner.helper.Navigator;
import com.wellebex.winner.model.StockPosition;

final class MyStockViewCallback extends EmptyTradeListener {
    final MyStockView stockView;

    MyStockViewCallback(MyStockView stockView){
        this.stockView = stockView;
    }

    @Override
    public final void open(Activity activity, StockPosition stockPosition){
        Navigator.openStockDetailOrSelf(activity, stockPosition);
    }

    @Override
    public final void init() {
        stockView.collapseCurrentPage();
    }

    @Override
    public final boolean isReady() {
        return false;
    }
}
