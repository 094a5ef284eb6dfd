/*
 * Queries financing quota data with function id 724 on top of the date-query screen, with that
 * screen's date input hidden. The base class starts the query through doQuery, which sends a
 * request with no extra fields. getCustomeTitle returns the string resource held in titleResId.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeWithDateActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

/**
 * 融资额度查询
 */
public class CredirEDuQuery extends TradeWithDateActivity  {
	/**
	 * getCustomeTitle reads this resource id, and a subclass can replace it because the field is
	 * protected.
	 */
	protected int titleResId = R.string.rr_crediteduquery;
	
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Set before super.onWellebexCreate so the base class sees 724 during setup.
		currentIndex = 724;
		super.onWellebexCreate(savedInstanceState);
		// Looked up only after super.onWellebexCreate, since this class sets no layout of its own;
		// doQuery sends no date, so the input row is hidden.
		dateInputLayout = (LinearLayout) findViewById(R.id.date_input);
		dateInputLayout.setVisibility(View.GONE);
	}
	
	/**
	 * query detail
	 */
	@Override
	protected final boolean doQuery() {
		showProgressDialog();
		QueryResult qr = new QueryResult(112, 724);
		TradeRequests2.sendRequest(qr, responseCallback, true);
		return true;
	}
	@Override
	public CharSequence getCustomeTitle() {
		return getResources().getString(titleResId);
	}
}
