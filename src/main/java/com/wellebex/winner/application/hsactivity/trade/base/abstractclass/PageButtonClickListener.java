/*
 * A click handler for the trade page's buttons, chosen by view id. The stock button closes the
 * popup for stock trade and investor types three and four. The more button closes it and opens
 * screen 1-21-32. The pop button shows the popup below the title widget.
 */
package com.wellebex.winner.application.hsactivity.trade.base.abstractclass;

import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.trades.R;

final class PageButtonClickListener implements View.OnClickListener {
	final AbstractTradePage page;

	PageButtonClickListener(AbstractTradePage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.trade_stock_button) {
			ClientSession session = AppContext.getInstance().getQuoteStore().getCurrentSession();
			if (session.isStockTrade()) {
				((AbstractTradePage)page).popupWindow.dismiss();
			} else if (session.isInvestorTypeThree()) {
				((AbstractTradePage)page).popupWindow.dismiss();
			}else if(session.isInvestorTypeFour()){
				((AbstractTradePage)page).popupWindow.dismiss();
			}
		} else if (id == R.id.trade_more_button) {
			((AbstractTradePage)page).popupWindow.dismiss();
			ActivityNavigator.openActivityById(page, "1-21-32");
		} else if (id == R.id.trade_pop_button) {
			// The popup is shown only when it exists and is hidden, so a tap while it is open does
			// nothing.
			if (((AbstractTradePage)page).popupWindow != null && !((AbstractTradePage)page).popupWindow.isShowing()) {
				((AbstractTradePage)page).popupWindow.showAsDropDown(page.titleWidget);
			}
		}
	}
}
