/*
 * Timer task that asks the system input method to show the soft keyboard for its view.
 * SaleFocusListener creates one each time a field loses focus and runs it after 300 ms.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class SaleShowKeyboardTask extends TimerTask {
	final SaleFocusListener focusListener;
	final View view;

	SaleShowKeyboardTask(SaleFocusListener listener,
			View view) {
		focusListener = listener;
		this.view = view;
	}

	public final void run() {
		
		InputMethodManager imm = (InputMethodManager) view
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(view, 0);
	}
}
