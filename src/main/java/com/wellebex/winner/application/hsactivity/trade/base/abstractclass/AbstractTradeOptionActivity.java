/*
 * Option flow on a table page. createAdapter wraps the subclass's option adapter with one shared
 * listener. onOptionSelected shows a confirm dialog titled with the page title and carrying the
 * subclass's message for that row. OK passes the row index to a confirm listener. Cancel has no
 * listener, so the dialog just closes and nothing is submitted.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.app.AlertDialog;

import com.wellebex.winner.application.hsactivity.trade.base.items.OptionButtonAdapter;
import com.wellebex.winner.application.hsactivity.trade.base.items.OptionClickListener;
import com.wellebex.winner.application.hsactivity.trade.base.items.TradeInfoAdapter;

/**
 * Query page whose rows carry an operation button; a press asks for confirmation and then submits
 * the row.
 */
public abstract class AbstractTradeOptionActivity extends WinnerTradeTablePage {

	private OptionClickListener optionListener = new OptionPageListener(this);

	@Override
	protected final TradeInfoAdapter createAdapter() {
		// Final, so every subclass adapter gets the option listener attached.
		OptionButtonAdapter adapter = createOptionAdapter();
		adapter.setOptionListener(optionListener);
		return adapter;
	}

	protected abstract OptionButtonAdapter createOptionAdapter();

	/**
	 * 提交第 index 行的操作。
	 */
	protected abstract void submit(int index);

	protected abstract String getConfirmMessage(int index);

	final void onOptionSelected(int index) {
		new AlertDialog.Builder(this).setTitle(getCustomeTitle()).setMessage(getConfirmMessage(index))
				.setPositiveButton(android.R.string.ok, new OptionConfirmClickListener(this, index))
				.setNegativeButton(android.R.string.cancel, null).show();
	}
}
