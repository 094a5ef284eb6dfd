/*
 * Margin rate query shown as a detail list: a refresh sends a RateQueryRequest, and handleResponse
 * parses the reply bytes into a QueryResult. An empty result clears the list and shows
 * emptyMessage, a result with rows is turned into a detail list, and a reply with no data set
 * leaves the screen unchanged.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.sdk.common.packet.trade.margin.RateQueryRequest;
import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;
import com.wellebex.winner.helper.DetailViewFactory;

public class RateQueryActivity extends TradeAbstractListActivity {
	
	@Override
	public void onWellebexCreate(Bundle icicle) {
        currentIndex = 0x2D9;
        setContentView(R.layout.winner_detail_activity);
        activityId = "1-21-9-5-11";
		super.onWellebexCreate(icicle);
	}
	
	@Override
	protected final boolean shouldRefresh() {
		showProgressDialog();
		TradeRequests2.sendCommandLogged(new RateQueryRequest(), responseCallback, true);
		return true;
	}
	
	@Override
	protected final void handleResponse(byte[] data, int success) {
		QueryResult result = new QueryResult(data);
		// The second argument is stored as the result's function id.
		result.setFunctionId(success);
		// A reply with no data set falls into the empty branch, so the list and toast stay as they
		// were.
		if (result.getDataSetRef() == null) {
			
		}else{
			int rowCount = result.getRowCount();
			// Zero or fewer rows clears the adapter and shows the empty message.
			if(rowCount<=0){
				setListAdapter((ListAdapter) null);
				showToast(emptyMessage);
			}else{
				// The row cursor is moved to 1 before the detail list is built from the result.
				result.setRowIndex(1);
				setListAdapter(DetailViewFactory.buildDetailListFromCache(getApplicationContext(), result));
			}
		}

	}
	
}
