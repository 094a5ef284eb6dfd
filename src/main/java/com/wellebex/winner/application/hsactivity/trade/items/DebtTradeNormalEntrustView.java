/*
 * Normal entrust form for debt trades with no price entry. init inflates its own layout and calls
 * initViews, which hides the price row. Because no price is entered, checkPrice always passes.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.wellebex.winner.trade.views.HsTradeNormalEntrustView;
import com.wellebex.winner.trades.R;

public class DebtTradeNormalEntrustView extends HsTradeNormalEntrustView {

	public DebtTradeNormalEntrustView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DebtTradeNormalEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DebtTradeNormalEntrustView(Context context) {
		super(context);
	}

	@Override
	protected final void init(Context context) {
		// The layout must be inflated before initViews, because initViews looks up the price row.
		inflate(context, R.layout.trade_debt_entrust_view,this);
		initViews();
	}

	@Override
	protected final void initViews() {
		super.initViews();
		findViewById(R.id.priceRow).setVisibility(View.GONE);
	}

	@Override
	public final boolean checkPrice() {
		return true;
	}
}
