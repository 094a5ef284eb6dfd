/*
 * Events the entrust view reports to its host; listeners in this package fire onReset and
 * onDropDownShow.
 */
package com.wellebex.winner.trade.views;

import com.wellebex.winner.model.StockPosition;

public interface EntrustViewCallback {
    void onReset();

    void onSelectStock(StockPosition stockposition);

    void onInputChanged(String s);

    void onDropDownShow();

    void onDropDownHide();
}
