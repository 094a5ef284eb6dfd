/*
 * Shows credit limit details from a query with function id 28325. Creation sets the id, layout and
 * text key, runs the base setup, then calls shouldRefresh directly. handleResponse stores the
 * parsed reply in the inherited response field and builds a detail list from row 0 when rows
 * exist.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class CreditLimitActivity extends TradeAbstractListActivity {
	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		currentIndex = 28325;
		setContentView(R.layout.margin_credit_linit__activity);
		text = "1-21-9-5-8";
		
		super.onWellebexCreate(savedInstanceState);
		// Called right after the base setup, so a query is sent as soon as the screen is created.
		shouldRefresh();
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		QueryResult qr = new QueryResult(112, 28325);
		// This query sets money_type_key to "0", where the other screens in this package set
		// money_type.
		qr.setFieldValue("money_type_key", "0");
		TradeRequests2.sendRequest(qr, responseCallback, true);
		return true;
	}

	@Override
	protected final void handleResponse(byte[] payload, int functionId) {
		// The reply is kept in the inherited response field rather than in a local variable.
		response = new QueryResult(payload);
		response.setFunctionId(functionId);		
		if (response != null && response.getRowCount() > 0) {	
			// Row index 0 is used here, while the other detail screens in this package use 1.
			response.setRowIndex(0);
			updateListAdapter(DetailViewFactory.buildDetailListFromCache(getApplicationContext(),
					response));
		} else{
			// An empty result only shows a toast, and the previous adapter stays in place.
			showToast(emptyMessage);
		}
	}


}
