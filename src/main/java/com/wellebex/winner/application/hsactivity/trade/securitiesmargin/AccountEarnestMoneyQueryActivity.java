/*
 * Shows one record as a detail list, built from a query with function id 705 and money_type 0 that
 * is sent with type "02". onWellebexCreate sets the id, the layout and the text key before the
 * base setup runs. shouldRefresh sends the query with the inherited responseCallback.
 * handleResponse receives the reply payload and either fills the list from it or clears the list
 * and shows emptyMessage.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class AccountEarnestMoneyQueryActivity extends TradeAbstractListActivity {


	@Override
	public void onWellebexCreate(Bundle savedInstanceState) {
		// Set before super.onWellebexCreate so the base class sees this function id during setup.
		currentIndex = 705;
		setContentView(R.layout.winner_detail_activity);
		text = "1-21-9-5-7";
		
		super.onWellebexCreate(savedInstanceState);
	}

	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		QueryResult qr = new QueryResult(112, 705);
        qr.setFieldValue("money_type", Integer.toString(0));
        // The true flag and the "02" type go to sendRequestWithType along with the shared
        // callback.
        TradeRequests2.sendRequestWithType(qr, responseCallback, true, "02");
		return true;

	}

	@Override
	protected final void handleResponse(byte[] payload, int functionId) {
		QueryResult response = new QueryResult(payload);
		response.setFunctionId(functionId);
		// A payload without a dataset is ignored, so the list keeps whatever it showed before.
		if (response.getDataset() == null) {
			return;
		}
		if (response.getRowCount() <= 0) {
			updateListAdapter((ListAdapter) null);
			showToast(emptyMessage);
		} else {
			// The result is moved to row index 1 before DetailViewFactory reads it.
			response.setRowIndex(1);
			updateListAdapter(DetailViewFactory.buildDetailListFromCache(
					getApplicationContext(), response));
		}
	}
}
