/*
 * Handles the previous and next buttons of the landscape stock detail screen by finding the
 * current stock in the login state's list and passing its neighbour to
 * StockDetailLandscapeActivity.setStock, wrapping around at both ends.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import android.view.View;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.model.StockPosition;

import java.util.List;

final class StockSwitchClickListener implements View.OnClickListener {
    final QuoteObjectStockView owner;

    StockSwitchClickListener(QuoteObjectStockView view) {
        this.owner = view;
    }

    @Override
    public final void onClick(View v) {
        List<StockPosition> stockPositions = AppContext.getInstance().getLoginState().items;
        // If the current stock is not found, or either the list or the stock is null, position
        // stays 0 and moves start from the first entry.
        int position = 0;
        if (stockPositions != null && owner.stock != null) {
            for (int i = 0; i < stockPositions.size(); ++i) {
                if (stockPositions.get(i).getQuote().sameAs(owner.stock.getQuote())) {
                    position = i;
                    break;
                }
            }
        }
        StockPosition nextStock = owner.stock;
        if (stockPositions != null && !stockPositions.isEmpty()) {
            // Any other view id leaves nextStock as the current stock, which is still passed to
            // setStock.
            switch (v.getId()) {
                case R.id.left_forward_btn:
                    //上一只股票
                    nextStock = stockPositions.get((stockPositions.size() + position - 1) % stockPositions.size());
                    break;
                case R.id.right_forward_btn:
                    //下一只股票
                    nextStock = stockPositions.get(((position + 1) % stockPositions.size()));
                    break;
            }
            ((StockDetailLandscapeActivity) owner.context).setStock(nextStock);
        }
    }
}
