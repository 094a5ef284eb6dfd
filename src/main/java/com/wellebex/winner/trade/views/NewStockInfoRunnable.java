/*
 * Fills the ration view from a stock-information reply and submits the entrust check when the
 * reply carries a usable price.
 */
package com.wellebex.winner.trade.views;

import android.widget.TextView;

import com.wellebex.winner.trades.R;

final class NewStockInfoRunnable implements Runnable {
    final NewStockHandler handler;
    final String price;
    final String stockName;
    final String exchangeType;

    NewStockInfoRunnable(NewStockHandler stockHandler, String newPrice,
            String name, String type) {
        super();
        handler = stockHandler;
        price = newPrice;
        stockName = name;
        exchangeType = type;
    }

    @Override
    public final void run() {
        handler.owner.fxPrice.setText(price);
        // A blank name or exchange type shows a fixed message instead of the name; the price is
        // shown either way.
        if(stockName.trim().length() > 0 && exchangeType.trim().length() > 0){
			if (handler.owner.findViewById(R.id.name_et) != null)
				((TextView) handler.owner.findViewById(R.id.name_et)).setText(stockName);
			// "0" and "" count as no price, so only a real price leads to submitEntrust.
			if (!price.equals("0") && !price.equals("")) {
				handler.owner.submitEntrust(price);
			}
		}else{
			TradeNewStockRationEntrustView.showMessage("无此新股代码");  
		}
		// In every case the cursor is moved to the end of the code field.
		handler.owner.codeEdit2.setSelection(handler.owner.codeEdit2.getText().length());
    }
}
