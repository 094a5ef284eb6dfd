/*
 * Swaps between the entrust page's own keyboard and the system input method as a buy-screen field
 * gains or loses focus. Gaining focus dismisses the page keyboard if there is one. Losing focus
 * toggles the system keyboard, hides it from the view's window, and, when the input method was
 * active, schedules BuyShowKeyboardTask to show it on the same view 300 ms later.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;

final class BuyFocusListener implements View.OnFocusChangeListener {
	final SecuritiesIntentionBuy intentionBuy;
	
	
	BuyFocusListener(final SecuritiesIntentionBuy buy) {
		intentionBuy = buy;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus){
			if (intentionBuy.getEntrustPage().getSoftKeyBoard() != null) {
				intentionBuy.getEntrustPage().getSoftKeyBoard().dismiss();
			}
		}else {
			InputMethodManager imm = (InputMethodManager) intentionBuy.getEntrustPage().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
						InputMethodManager.HIDE_NOT_ALWAYS);
				Timer timer = new Timer();
				timer.schedule(new BuyShowKeyboardTask(this, view), 300);
			}
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		
	}
}
