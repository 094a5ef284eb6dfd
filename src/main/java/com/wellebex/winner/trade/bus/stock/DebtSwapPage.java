/*
 * Sell-page variant with its own layout: it blanks the direction label, shows "--" as the price,
 * fixes the mode to "1" and labels the button "委托". Orders go through the inherited
 * `moreEntrustHelper` with type "7". Confirming skips the base delisting and risk checks and
 * starts the order directly.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.Context;

import com.wellebex.net.packet.ResponsePacket;
import com.wellebex.winner.trade.views.HsTradeNormalEntrustView;
import com.wellebex.winner.trades.R;

/**
 * 债券转股
 * 
 */
public class DebtSwapPage extends TradeStockEntrustSellPage {
    // ~ Constructors ==============================================================

    public DebtSwapPage(Context context) {
        super(context, null);
    }

    // ~ Methods ===================================================================

    @Override
    protected final void initViews() {
        super.initViews();
        tradeLabel = "";
        entrustView.setPrice("--");
        entrustMode = "1";
        setButtonStyle(0, "委托");
    }

    @Override
    protected final void sendEntrust(String amount) {
        // The value passed in as the price is used as the amount, while the price comes from the
        // input view.
        moreEntrustHelper.submitEntrust(responseCallback, (HsTradeNormalEntrustView) entrustView, entrustView.getDate(), entrustView.getPrice(), entrustView
                .getInputText(), "7", amount);
    }

    @Override
    protected final void initLayout() {
        inflate(getContext(), R.layout.trade_stock_debt_swap_activity, this);
    }

    @Override
    protected final void confirmOrder(ResponsePacket response) {
        // Replaces the base plate checks; the reply packet is not used, and the callback is
        // registered after the order starts.
        moreEntrustHelper.startEntrustAtPrice("7", entrustView.getInputText(), entrustView.getDate(), entrustView
                .getCode(), "1", entrustView.getPrice());
        moreEntrustHelper.setCompletionCallback(new DebtSwapCallback(this));
    }

    @Override
    protected final void restoreFocus() {
        super.restoreFocus();
    }
}
