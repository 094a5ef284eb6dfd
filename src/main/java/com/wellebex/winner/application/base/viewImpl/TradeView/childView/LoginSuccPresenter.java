/*
 * Loads data for LoginSuccFragment and opens the transfer screen. refresh queries holdings through
 * handler, whose replies fill floatProfit and then the fragment's assets. accountModel,
 * floatProfit and fragment are package-visible so that LoginSuccHandler can read and write them.
 */
package com.wellebex.winner.application.base.viewImpl.TradeView.childView;

import android.content.Intent;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.ResponseHandler;
import com.wellebex.winner.model.ClientSession;
import com.wellebex.winner.network.TradeRequests2;

public final class LoginSuccPresenter {
    ClientSession accountModel;
    double floatProfit;
    LoginSuccFragment fragment;
    protected ResponseHandler handler = new LoginSuccHandler(this);

    public LoginSuccPresenter(LoginSuccFragment fragment) {
        accountModel = AppContext.getInstance().getQuoteStore().getCurrentSession();
        this.fragment = fragment;
    }

    public final void refresh() {
        // The session is re-read on every refresh; when there is none, no request is sent.
        accountModel = AppContext.getInstance().getQuoteStore().getCurrentSession();
        
        if (accountModel != null) {
            TradeRequests2.queryHoldingsByCode(this.handler, null, accountModel.isInvestorTypeThree());
        }
        
    }

    public final void openSilverTransfer() {
        Intent intent = new Intent();
        
        // accountModel must be non-null here, since it is dereferenced without a check.
        intent.putExtra("tradeType", accountModel.getInvestorType().getTradeType());
        intent.putExtra("function_id", "1-21-6");
        intent.putExtra("title_name", "银证转账");
        ActivityNavigator.openActivity(this.fragment.getActivity(), "1-21-63", intent);
    }
}
