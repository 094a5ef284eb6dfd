/*
 * Shows one credit money record as a detail list. shouldRefresh shows progress and calls
 * TradeRequests2.queryCreditMoney with the inherited responseCallback. Creation sets function id
 * 705, the layout and the text key before the base setup. handleResponse receives the reply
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

public class CreditMoneyActivity extends TradeAbstractListActivity {

        @Override
        protected final boolean shouldRefresh() {
                showProgressDialog();
                // The request is built inside queryCreditMoney; this screen supplies only the
                // callback.
                TradeRequests2.queryCreditMoney(responseCallback);
                return true;
        }

        @Override
        public void onWellebexCreate(Bundle savedInstanceState) {
                // Set before super.onWellebexCreate so the base class sees this function id during
                // setup.
                currentIndex = 705;
                setContentView(R.layout.winner_detail_activity);
                text = "1-21-9-5-9";
                
                super.onWellebexCreate(savedInstanceState);
        }

        @Override
        protected final void handleResponse(byte[] payload, int functionId) {
                QueryResult response = new QueryResult(payload);
                response.setFunctionId(functionId);
                // A payload with no dataset returns early and leaves the current list untouched.
                if (response.getDataset() == null) {
                        return;
                }
                // Zero rows clear the adapter with null and toast the inherited emptyMessage.
                if (response.getRowCount() <= 0) {
                        updateListAdapter((ListAdapter) null);
                        showToast(emptyMessage);
                } else {
                        // The result is moved to row index 1 before DetailViewFactory builds the
                        // list.
                        response.setRowIndex(1);
                        updateListAdapter(DetailViewFactory.buildDetailListFromCache(getApplicationContext(), response));
                }
        }
}
