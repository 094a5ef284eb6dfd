/*
 * A fixed-price sell page variant that sets quote type "d" after construction and sets its trade
 * label after the parent's view setup.
 */
package com.wellebex.winner.trade.bus.geguqiquan;

import android.content.Context;

public class ShareTransferLimitSellPage extends
		NewthridmarketFixPriceSellPage {

	public ShareTransferLimitSellPage(Context context) {
		super(context);
		quoteType = "d";
	}

	@Override
	protected final void initViews() {
		super.initViews();
		tradeLabel = "限价卖出";
	}

}
