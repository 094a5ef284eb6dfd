/*
 * Limit-price buy page that reuses the fixed-price buy flow. It sets quote type "d" and its label
 * before the parent's initViews, which applies quoteType.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.content.Context;

public class ShareTransferLimitBuyPage extends NewthridmarketFixPricePage {
    public ShareTransferLimitBuyPage(Context context) {
        super(context);
    }

    @Override
    protected final void initViews() {
        quoteType = "d";
        tradeLabel = "限价买入";
        super.initViews();
    }
}
