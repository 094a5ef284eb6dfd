/*
 * Shows one record as a detail list, built from a query with function id 705 and money_type "0".
 * Unlike the similar screens, it is sent through sendTypedRequest with type "04". Creation sets
 * the id, the layout and the text key before the base setup. handleResponse receives the reply
 * payload and either builds a detail adapter from it or clears the list and shows emptyMessage.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;
import android.widget.ListAdapter;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.helper.DetailViewFactory;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class CreditAllStocksActivity extends TradeAbstractListActivity {
	

        @Override
        public void onWellebexCreate(Bundle savedInstanceState) {
                // Set before super.onWellebexCreate so the base class sees this function id during
                // setup.
                currentIndex = 705;
                setContentView(R.layout.winner_detail_activity);
                text = "1-21-9-3-7";
                
                super.onWellebexCreate(savedInstanceState);
        }

        @Override
        protected final boolean shouldRefresh() {
                showProgressDialog();
                // The function id matches the currentIndex set in onWellebexCreate, and the
                // money_type field is fixed at "0".
                QueryResult qr = new QueryResult(112, 705);
		  		qr.setFieldValue("money_type", "0");               
                // sendTypedRequest takes only the packet, the callback and the type "04", with no
                // boolean flag.
                TradeRequests2.sendTypedRequest(qr, responseCallback, "04");
                return true;
        }

        @Override
        protected final void handleResponse(byte[] payload, int functionId) {
                QueryResult response = new QueryResult(payload);
                response.setFunctionId(functionId);
                // A payload with no dataset is dropped, and the list is left unchanged.
                if (response.getDataset() == null) {
                        return;
                }
				// An empty result clears the adapter and toasts emptyMessage, which this class
				// does not set, so the inherited value is shown.
				if (response.getRowCount() <= 0) {
					updateListAdapter((ListAdapter) null);
					showToast(emptyMessage);
				} else {
                            // The result is positioned at row index 1 before DetailViewFactory
                            // builds the list from it.
                            response.setRowIndex(1);
                            updateListAdapter(DetailViewFactory.buildDetailListFromCache(
                                            getApplicationContext(), response));
                }
        }
}
