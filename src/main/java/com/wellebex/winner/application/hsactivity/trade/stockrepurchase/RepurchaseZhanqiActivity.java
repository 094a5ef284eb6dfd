/*
 * Lists contracts that can be extended: each refresh sends a contract record query of type 34 with
 * no date range to the inherited responseCallback, and row buttons share one lazily created
 * ZhanqiClickListener.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase;

import android.os.Bundle;
import android.view.View;

import com.wellebex.client.core.net.packet.trade.repurchase.ContractRecordQuery;
import com.wellebex.winner.application.hsactivity.trade.items.SixInfoButtonViewBsName;
import com.wellebex.winner.application.hsactivity.trade.stock.TradeListActivity;
import com.wellebex.winner.network.TradeRequests2;
import com.wellebex.winner.trades.R;

public class RepurchaseZhanqiActivity extends TradeListActivity<SixInfoButtonViewBsName> {
    int index;

    @Override
    public void onWellebexCreate(Bundle bundle) {
        // currentIndex, emptyMessage and the layout are set before the parent's create runs; text
        // and useTradeButtons only after it.
        currentIndex = 7786;
        emptyMessage = "";
        setContentView(R.layout.trade_withdraw_activity);
        super.onWellebexCreate(bundle);
        text = "1-21-4-5";
        useTradeButtons = true;

    }

    @Override
    protected final boolean shouldRefresh() {

        showProgressDialog();
        ContractRecordQuery request = new ContractRecordQuery();
        // Type 34 with empty begin and end dates is the same query the extension entrust page
        // sends, there narrowed to one contract.
        request.setQueryType("34");
        request.setBeginDate("");
        request.setEndDate("");
        TradeRequests2.sendCommandLogged(request, responseCallback, true);
        return true;
    }

    @Override
    public CharSequence getCustomeTitle() {
        return "";
    }

    @Override
    public final String getExtraInfo() {
        return "展期";
    }

    private View.OnClickListener buttonClickListener;

    @Override
    public final View.OnClickListener getButtonClickListener() {
        // Created on first request and cached, so every row button gets the same listener
        // instance.
        if (buttonClickListener == null) {
            buttonClickListener = new ZhanqiClickListener(this);
        }
        return buttonClickListener;
    }
}
