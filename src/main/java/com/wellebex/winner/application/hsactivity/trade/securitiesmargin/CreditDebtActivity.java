/*
 * Shows one credit record as a detail list, requested through TradeRequests2.queryCreditInfo with
 * type "01". Creation sets function id 705, the layout and the text key before the base setup.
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

public class CreditDebtActivity extends TradeAbstractListActivity {

        @Override
        public void onWellebexCreate(Bundle savedInstanceState) {
                // Set before super.onWellebexCreate, so the base class sees 705 during its setup.
                currentIndex = 705;
                setContentView(R.layout.winner_detail_activity);
                text = "1-21-9-5-6";
                
                super.onWellebexCreate(savedInstanceState);
        }

        @Override
        protected final boolean shouldRefresh() {
                // Type "01" is the only parameter this screen adds; the reply goes to the
                // inherited responseCallback.
                TradeRequests2.queryCreditInfo(responseCallback, "01");
                return true;
        }

        @Override
        protected final void handleResponse(byte[] payload, int functionId) {
                QueryResult response = new QueryResult(payload);
                response.setFunctionId(functionId);
                // A payload with no dataset is ignored, and the list stays unchanged.
                if (response.getDataset() == null) {
                        return;
                }
                // An empty result clears the adapter and toasts the inherited emptyMessage.
                if (response.getRowCount() <= 0) {
                        updateListAdapter((ListAdapter) null);
                        showToast(emptyMessage);
                } else {
                        // The result is positioned at row index 1 before DetailViewFactory reads
                        // it.
                        response.setRowIndex(1);
                        updateListAdapter(DetailViewFactory.buildDetailListFromCache(getApplicationContext(), response));
                }
        }      
}
