/*
 * Edit-list adapter for held stocks. Each row shows name, code and enable_amount from the query
 * result, a reference count derived from the target amount and last_price, and an input whose text
 * TotalAmountWatcher keeps in inputs. Rows are rebuilt from scratch on every call, restoring saved
 * input and the focused row, and one lazily created MySoftKeyBoard is attached to every input.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.winner.application.items.MySoftKeyBoard;
import com.wellebex.winner.trades.R;

public final class HoldItemAdapter extends AmountEditAdapter {

	/**
	 * Target amount parsed from the constructor string; it stays 0 with the one-argument
	 * constructor, which leaves every reference count at 0.
	 */
	double amount;

	public HoldItemAdapter(Activity context) {
		super(context);
	}

	public HoldItemAdapter(Activity context, String amount) {
		super(context);
		// A non-numeric string throws NumberFormatException out of the constructor.
		this.amount = Double.parseDouble(amount);
	}

	/**
	 * Row that should regain focus on rebuild; -1 means none.
	 */
	int focusedIndex = -1;

	@Override
	public final View getView(int index, View convertview, ViewGroup parent) {
		View view;

		view = View.inflate(context, R.layout.winner_trade_edit_hold_item,
				null);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.item);
		ll.setTag(index);
		if (itemClickListener != null) {
			ll.setOnClickListener(itemClickListener);
		}
		if (keyBoard == null) {
			keyBoard = new MySoftKeyBoard(activity, 0);
			if (scrollView != null) {
				keyBoard.setScrollView(scrollView);
			}
		}
		EditText et = (EditText) view.findViewById(R.id.trade_option);
		keyBoard.attachEditText(et);
		if (inputs.get(index) != null) {
			et.setText(inputs.get(index));
		}
		if (index == focusedIndex) {
			et.requestFocus();
		}

		if (queryResult != null) {
			// The list position is used directly as the record row, since this list has no date
			// bars.
			queryResult.setRowIndex(index);
			TextView name = (TextView) view.findViewById(R.id.name);
			TextView code = (TextView) view.findViewById(R.id.code);
			TextView kucun = (TextView) view.findViewById(R.id.kucun);
			name.setText(queryResult.getString("stock_name"));
			code.setText(queryResult.getString("stock_code"));
			kucun.setText(queryResult.getString("enable_amount"));

			// The count is rounded up so it covers the amount: amount 10000 with last_price 3.3
			// gives 3030.30, shown as 3031. A zero, negative or unparseable price leaves 0.
			int cankao = 0;
			String price = queryResult.getString("last_price");
			try {
				double p = Double.parseDouble(price);
				if (amount > 0 && p > 0) {
					cankao = (int) Math.ceil(amount
							/ Double.parseDouble(price));
				}
			} catch (Exception e) {

			}
			TextView cankaoTV = (TextView) view.findViewById(R.id.cankao);
			cankaoTV.setText(String.valueOf(cankao));
		}
		// The view is new on each call, so each EditText gets exactly one watcher.
		et.addTextChangedListener(new TotalAmountWatcher(this, index));

		return view;
	}
}
