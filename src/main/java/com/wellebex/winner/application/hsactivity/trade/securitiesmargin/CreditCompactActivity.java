/*
 * Lists credit contracts. Creation sets function id 730, an empty-list message, the layout and the
 * text key before the base setup runs. Each refresh shows the progress dialog and asks
 * TradeRequests2.queryCreditContracts to reply to the inherited responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.os.Bundle;

import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.TradeAbstractListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class CreditCompactActivity extends TradeAbstractListActivity {

        @Override
        public void onWellebexCreate(Bundle savedInstanceState) {
                currentIndex = 730;
                // This screen sets its own emptyMessage, and it does so before the base setup.
                emptyMessage = "没有信用合同！";
                setContentView(R.layout.trade_stocklist_activity);
                text = "1-21-9-5-2";
                
                super.onWellebexCreate(savedInstanceState);
        }

        @Override
        protected final boolean shouldRefresh() {
                showProgressDialog();               
                // The request is built inside queryCreditContracts; only the callback is passed
                // from here.
                TradeRequests2.queryCreditContracts(responseCallback);
                return true;
        }
        
        
}
