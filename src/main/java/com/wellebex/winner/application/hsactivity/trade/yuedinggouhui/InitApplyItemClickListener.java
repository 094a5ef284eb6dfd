/*
 * Selects the clicked suggestion: it moves queryResult to the clicked row, makes that row
 * currentStock, sets marketType and the code hint, and reloads the account spinner for that
 * market.
 */
package com.wellebex.winner.application.hsactivity.trade.yuedinggouhui;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.model.StockPosition;

final class InitApplyItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
    final InitApplyActivity activity;
    
    InitApplyItemClickListener(final InitApplyActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // resetInput runs first because it nulls currentStock and refreshes the account spinner.
        // Running it afterwards would replace the market-specific adapter set below.
        this.activity.resetInput();
        this.activity.queryResult.setRowIndex(position);
        (this.activity.currentStock = new StockPosition()).setQuote(new ItemKey(this.activity.queryResult.getStockCode(), (short)this.activity.queryResult.getStockType()));
        this.activity.currentStock.setStockCode(this.activity.queryResult.getStockName());
        this.activity.marketType = this.activity.queryResult.getExchangeType();
        this.activity.codeEditText.setHintText(this.activity.queryResult.getStockName());
        // A blank name or market shows the code error for the row's stock type instead of
        // reloading the accounts.
        if (this.activity.queryResult.getStockName().trim().length() > 0 && this.activity.marketType.trim().length() > 0) {
            this.activity.refreshAccountAdapter();
        }
        else {
            this.activity.showCodeError((short)this.activity.queryResult.getStockType());
        }
    }
}
