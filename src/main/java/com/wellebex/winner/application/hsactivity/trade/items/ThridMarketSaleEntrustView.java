/*
 * A sell-order entry panel on top of TradeEntrustMainView. onInit looks up label views and value
 * views from the layout and attaches text watchers to the three input boxes. findTextView and
 * getTextView then let the base class reach the label or the value view for each FieldName. Edits
 * flow through onTextChanged, which signals a price-change step. onReset empties every input.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.EntrustActionCodes;
import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

/**
 * 
 * 股转系统卖出输入模块
 * 
 *
 */
public class ThridMarketSaleEntrustView extends TradeEntrustMainView {
	
	private TextView codeLabel;
	private TextView nameLabel;
	private TextView priceLabel;
	private TextView availableSaleAmountLabel;
	private TextView amountLabel;

	private EditText codeEdit;
	private EditText priceEdit;
	private EditText amountEdit;

	private TextView nameText;
	//可转让数量
	private TextView availableSaleAmountText;

	public ThridMarketSaleEntrustView(Context context) {
		super(context);
	}

	public ThridMarketSaleEntrustView(Context context, AttributeSet set) {
		super(context, set);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.trade_thirdmarket_sale_entrust_view;
	}

	@Override
	protected void onInit() {
		codeLabel = (TextView) findViewById(R.id.trade_code_label);
		nameLabel = (TextView) findViewById(R.id.trade_name_label);
		priceLabel = (TextView) findViewById(R.id.trade_price_label);
		availableSaleAmountLabel = (TextView) findViewById(R.id.trade_available_sale_amount_label);
		amountLabel = (TextView) findViewById(R.id.trade_amount_label);

		codeEdit = (EditText) findViewById(R.id.trade_code);
		priceEdit = (EditText) findViewById(R.id.trade_price);
		amountEdit = (EditText) findViewById(R.id.trade_amount);

		nameText = (TextView) findViewById(R.id.trade_name);
		availableSaleAmountText = (TextView) findViewById(R.id.trade_available_sale_amount);

		// Watchers are attached only after every view lookup, so onTextChanged never sees an unset
		// field. The second argument goes to the base class unchanged.
		addTextWatcher(codeEdit, 3);
		addTextWatcher(priceEdit, 4);
		addTextWatcher(amountEdit, 4);
	}

	/**
	 * Returns the caption view for a field. Any FieldName not listed in the switch falls through
	 * and yields null, so callers must handle null.
	 */
	@Override
	public TextView findTextView(FieldName element) {
		TextView view = null;

		switch (element) {
		case code:
			view = codeLabel;
			break;
		case name:
			view = nameLabel;
			break;
		case price:
			view = priceLabel;
			break;
		case available_sale_amount:
			view = availableSaleAmountLabel;
			break;
		case amount:
			view = amountLabel;
			break;

		}

		return view;
	}

	/**
	 * Returns the view that holds the field's value. Code, price and amount are editable boxes,
	 * while name and available sale amount are display-only text. Unlisted fields give null.
	 */
	@Override
	public TextView getTextView(FieldName element) {
		TextView view = null;

		switch (element) {
		case code:
			view = codeEdit;
			break;
		case name:
			view = nameText;
			break;
		case price:
			view = priceEdit;
			break;
		case available_sale_amount:
			view = availableSaleAmountText;
			break;
		case amount:
			view = amountEdit;
			break;
		}

		return view;
	}

	@Override
	protected final void onTextChanged(EditText editText, CharSequence s) {
		// The base handling runs first, so the step notification below sees whatever the base
		// class has already updated.
		super.onTextChanged(editText, s);

		// Only the price box counts, and only when it holds text. Clearing the price, for example
		// during onReset, sends no PRICE_CHANGED step.
		if (editText.getId() == R.id.trade_price && !StringUtils.isEmpty((CharSequence) getValue(FieldName.price))) {
			notifyStep(EntrustActionCodes.PRICE_CHANGED);
		}
	}

	@Override
	public void onReset() {
		// Base state is reset before the fields are emptied here.
		super.onReset();

		codeEdit.setText("");
		nameText.setText("");
		priceEdit.setText("");
		// findViewById returns null when the layout has no view with that id, so this one view is
		// guarded.
		if(availableSaleAmountText!=null){
			availableSaleAmountText.setText("");
		}
		amountEdit.setText("");
	}
}
