/*
 * Reacts to each submitted stock-code text by resetting the lookup state in RZDXTradeBaseActivity
 * and sending a code query whose result goes to the activity's networkCallback. It shares the
 * skipTextWatch, clearingName, awaitingQuery and currentStock flags with that activity. A
 * full-length code sets awaitingQuery so that handleStockQuery fills in a single match; a partial
 * code only re-opens the suggestion drop-down.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.text.TextUtils;
import android.widget.TextView;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trade2.TradeDispatcher;

final class CodeInputListener implements TextSubmitListener {
	final RZDXTradeBaseActivity activity;
	
	CodeInputListener(RZDXTradeBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextSubmit(CharSequence code) {
		// DashInputListener sets this flag when the text is exactly "-"; the one submit that
		// follows is swallowed and the flag is reset.
		if (activity.skipTextWatch) {
			activity.skipTextWatch = false;
			return;
		}
		if (!activity.clearingName) {
			// 更换了代码
			if((activity.currentStock == null || (!activity.currentStock.getQuoteSymbol().equals(code.toString())))) {
				if (code.toString().trim().length() > activity.codeLength)
					return;
				// With codeLength 6, "600000" takes this branch and "600" takes the else branch.
				// Only the full-length case clears the old stock and name and marks the reply as a
				// lookup for a single stock.
				if (code.length() == activity.codeLength) {
					activity.awaitingQuery = true;
					
					activity.codeEditText.setAdapter(null);
					activity.codeEditText.setDropDownHeight(0);
					// clearingName stays true while the name view is emptied, so any submit that
					// arrives during that time skips the whole handler.
					activity.clearingName = true;
					activity.currentStock = null;
					
					final TextView stockNameView = activity.nameTextView;
					if (!TextUtils.isEmpty(stockNameView.getText())) {
						stockNameView.setText("");
					}
					activity.clearingName = false;
					activity.stockCode = "";
				} else {
					if (code.length() == 0) {
					} else {
						activity.codeEditText.setDropDownHeight(TradeDispatcher.mode / 4);
					}
				}
				// An empty code sends no query. Any non-empty code up to codeLength characters
				// sends a query of type 4.
				if (code.length() > 0) {
					TradeRequests2.queryHistoryByType(activity.networkCallback, 4, code.toString());
				}
			}
		}
	}
}
