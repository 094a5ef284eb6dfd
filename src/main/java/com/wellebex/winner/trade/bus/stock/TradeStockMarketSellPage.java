/*
 * Market-order sell page built on the regular sell page. It inflates the market entrust layout
 * with its error display hidden, labels the submit button for a market sale, and returns no price
 * warning text. On confirm, it starts the entrust straight from the fields entered in the entrust
 * view.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.application.hsactivity.trade.items.TradeMarketEntrustView;
import com.wellebex.winner.trades.R;

/**
 * 市价卖出
 */
public class TradeStockMarketSellPage extends TradeStockEntrustSellPage {

    public TradeStockMarketSellPage(Context context) {
        super(context, null);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        // Style 1 with the market sell label; the market buy page uses style 0.
        setButtonStyle(1, "市价卖出");
    }

    @Override
    protected final void initLayout() {
        // Inflated into this page itself without calling super, so this layout, which the market
        // buy page also uses, takes the place of the parent's.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.trade_stock_marketbuy_activity, this);
        TradeMarketEntrustView entrustView = (TradeMarketEntrustView) convertView.findViewById(R.id.tradenormalentrustview);
        entrustView.showError(View.GONE);
    }

    @Override
    protected final void confirmOrder(ResponsePacket packet) {
        // Starts the entrust with the entered order fields, then attaches the listener.
        moreEntrustHelper.startEntrust(entrustView.getExchangeType(), entrustView.getStockCode(), entrustView.getEntrustAmount(), entrustView.getEntrustPrice(), entrustView.getStockAccount());
        // Attached only after startEntrust has been called; completion then reaches a listener
        // built on this page.
        moreEntrustHelper.setCompletionCallback(new TradeStockMarketSellListener(this));
    }

    @Override
    protected final String getPriceWarning(String direction) {
        return "";
    }
}
