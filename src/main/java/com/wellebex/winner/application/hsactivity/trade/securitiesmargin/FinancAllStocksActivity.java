/*
 * Queries all financing-eligible securities with money_type "0" and shows the first result row as
 * a detail list. The query index is set before the base setup. handleResponse parses the reply
 * and, when it has rows, builds the detail view from it.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class FinancAllStocksActivity extends TradeAbstractListActivity {

	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		currentIndex = 705;
		setContentView(R.layout.winner_detail_activity);

		text = "1-21-9-2-7";
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		QueryResult queryResult = new QueryResult(112, 705);
		queryResult.setString("money_type", "0");
		// Sent through the tagged send path with tag "03", not the flag-based one the sibling
		// screens use.
		TradeRequests2.sendRequestTagged(queryResult, responseCallback, "03");
		return true;
	}

	@Override
	protected final void handleResponse(byte[] data, int currentIndex) {
		QueryResult queryResult = new QueryResult(data);
		queryResult.setFunctionId(currentIndex);
		// A reply with no data set changes nothing on screen. An empty data set clears the list
		// and shows emptyMessage.
		if (queryResult.getDataSetRef() != null) {
			if (queryResult.getRowCount() <= 0) {
				setListAdapter((ListAdapter) null);
				showToast(emptyMessage);
			} else {
				// Only row 1 is made current before the detail list is built, so a single record's
				// fields fill the screen.
				queryResult.setRowIndex(1);
				setListAdapter(DetailViewFactory.buildDetailListFromCache(
						getApplicationContext(), queryResult));
			}
		}
	}

}
