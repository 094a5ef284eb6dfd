/*
 * Abstract TableLayout for stock list rows that render the StockPosition passed to setStock. It
 * does not extend BaseListItemView, so HsListAdapter cannot use it.
 */
package com.wellebex.winner.application.hsactivity.base.items;

import android.content.Context;
import android.widget.TableLayout;

import com.wellebex.winner.model.StockPosition;

/**
 * Stock列表Item基类
 *
 */
public abstract class BaseStockView extends TableLayout {

    public BaseStockView(Context context) {
        super(context);
    }

    public abstract void setStock(StockPosition stock);

}
