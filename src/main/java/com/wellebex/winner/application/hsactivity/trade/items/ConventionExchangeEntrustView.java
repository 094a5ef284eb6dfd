/*
 * Entry form for a position change order: the user enters a code and an amount and picks a date
 * and one of two conversions, shared position to order position or the reverse. Widgets are handed
 * out by field name through getTextView and findSpinner. canSubmit checks only the amount, and
 * onReset clears only the two text fields.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.trade.base.support.FieldName;
import com.wellebex.winner.helper.StringUtils;
import com.wellebex.winner.trades.R;

public class ConventionExchangeEntrustView extends TradeEntrustMainView {

	public ConventionExchangeEntrustView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ConventionExchangeEntrustView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.convention_exchange_entrust_view;
	}

	private EditText codeEdit;
	private Spinner dateSpinner;
	private Spinner typeSpinner;
	private EditText amountEdit;

	@Override
	protected void onInit() {
		super.onInit();
		codeEdit = (EditText) this.findViewById(R.id.trade_code);
		dateSpinner = (Spinner) this.findViewById(R.id.trade_date);
		typeSpinner = (Spinner) this.findViewById(R.id.trade_type);
		amountEdit = (EditText) this.findViewById(R.id.trade_amount);

		this.addTextWatcher(codeEdit, 3);
		this.addTextWatcher(amountEdit, 1);

		// 委托方式
		ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
				getContext(), R.layout.spinner_item_mktbuy, new String[] {
						"共用头寸变订单头寸", "订单头寸变共用头寸" });
		// Position 0 is shared-to-order and position 1 is order-to-shared; the dropdown uses the
		// platform's standard item layout.
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(typeAdapter);
	}

	@Override
	public TextView getTextView(FieldName type) {
		switch (type) {
		case code:
			return codeEdit;
		case amount:
			return amountEdit;			
		}
		// Any field name other than code and amount gets null, so callers have to handle it.
		return null;
	}

	@Override
	public Spinner findSpinner(FieldName type) {
		switch (type) {
		case date:
			return dateSpinner;
		case type:
			return typeSpinner;
		}

		// Only the date and type spinners are exposed; any other name gives null.
		return null;
	}

	@Override
	public boolean canSubmit() {
		// Only the amount is checked, so an empty code still passes.
		boolean valid = isValidAmount(amountEdit);
		if (!valid) {
			StringUtils.showToast("请输入正确的数量");
		}
		return valid;
	}

	@Override
	public void onReset() {
		// Spinners keep their current choice; only the code and amount fields are emptied here.
		super.onReset();
		codeEdit.setText("");
		amountEdit.setText("");
	}
}
