package com.wellebex.winner.trade.bus.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trades.R;

/**
 * 市价买入
 */
public class TradeStockMarketBuyPage extends TradeStockEntrustBuyPage {

    public TradeStockMarketBuyPage(Context context) {
        super(context, null);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        setButtonStyle(0, "市价买入");
    }

    @Override
    protected final void initLayout() {
        // The sell page inflates this same market layout.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.trade_stock_marketbuy_activity, this);
        TradeMarketEntrustView entrustView = (TradeMarketEntrustView) convertView.findViewById(R.id.tradenormalentrustview);
        entrustView.showError(View.GONE);
    }

    @Override
    protected final void onStockSelected(StockPosition position) {
        super.onStockSelected(position);
        // Selecting a stock sends the buy check (301) with price "1", whose reply fills the
        // amount; the order itself goes out only through the submit button and its confirm.
        sendEntrust("1");
    }

    @Override
    protected final String getPriceWarning(String direction) {
        // Market orders carry no user price, so no price warning is ever shown.
        return "";
    }
}
