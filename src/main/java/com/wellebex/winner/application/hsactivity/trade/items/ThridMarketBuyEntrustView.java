/*
 * Entry form for buy orders, reusing the sale entry view with its own layout. It adds two
 * read-only rows, for the available buy amount and available funds. findTextView maps those field
 * names to their labels and getTextView to their value views, deferring to the parent for all
 * other names. Both applyDefaults and onReset report the buy action through notifyStep.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.trades.R;

public class ThridMarketBuyEntrustView extends ThridMarketSaleEntrustView {

	public ThridMarketBuyEntrustView(Context context) {
		super(context);
	}

	public ThridMarketBuyEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_thirdmarket_buy_entrust_view;
	}

	@Override
	protected void onInit() {
		super.onInit();
		availableBuyAmountLabel = (TextView) findViewById(R.id.trade_available_buy_amount_label);
		availableFundsLabel = (TextView) findViewById(R.id.trade_available_funds_label);

		availableBuyAmount = (TextView) findViewById(R.id.trade_available_buy_amount);
		availableFunds = (TextView) findViewById(R.id.trade_available_funds);
	}

	@Override
	public TextView findTextView(FieldName name) {
		return name == FieldName.available_buy_amount ? availableBuyAmountLabel : name == FieldName.available_funds ? availableFundsLabel
				: super.findTextView(name);
	}

	@Override
	public TextView getTextView(FieldName name) {
		return name == FieldName.available_buy_amount ? availableBuyAmount : name == FieldName.available_funds ? availableFunds : super
				.getTextView(name);
	}

	@Override
	protected final void applyDefaults() {
		super.applyDefaults();
		notifyStep(EntrustActionCodes.buy);
	}

	@Override
	public void onReset() {
		super.onReset();
		// Only the available buy amount is emptied; the available funds text is left as it is.
		availableBuyAmount.setText("");
		notifyStep(EntrustActionCodes.buy);
	}

	private TextView availableBuyAmountLabel;
	private TextView availableFundsLabel;
	private TextView availableBuyAmount;
	private TextView availableFunds;
}
